/*
 * Launch screen that shows a bundled agreement page the first time the app runs and afterwards
 * goes straight to MainActivity. A boolean in the private "Agreement" preferences file records
 * acceptance: onCreate reads it, and only the Read button writes it. Accepting stores the flag and
 * forwards through ToMain, declining ends the process, and the ad container stays hidden on both
 * paths.
 */
package com.WelvaRio.GoToWork;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class HorizonSplashAdActivity extends Activity {
    private static final String TAG = "HorizonSplashAdActivity";
    // 拉取广告的超时时长
    private static final int FETCH_TIME_OUT = 3 * 1000;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private ViewGroup mContainer;

    private WebView mWebView;
    private LinearLayout llAgreement;
    private Button Cancel;
    private Button Read;
    private FrameLayout qinman_layout;
    private boolean mCanJump = false;
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashad);

        // 隐藏状态栏和导航栏，沉浸式全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The layout flags draw content behind the system bars, the hide flags remove the
            // status and navigation bars, and IMMERSIVE_STICKY lets a swipe show them briefly
            // before they hide again.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        mContainer = this.findViewById(R.id.splash_ad_container);

        mWebView = findViewById(R.id.wv_agreement);
        // The agreement text comes from agreement.html in the app's assets folder, not from the
        // network.
        mWebView.loadUrl("file:///android_asset/agreement.html");
        llAgreement = this.findViewById(R.id.qinman_agreement);
        qinman_layout = this.findViewById(R.id.qinman_layout);
        Cancel = findViewById(R.id.tv_have_unRead);
        Read = findViewById(R.id.tv_have_Read);

        // The file and key names must match the ones written in the Read handler.
        SharedPreferences settings = getSharedPreferences("Agreement", MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install or cleared app data counts as a first
        // run until Read stores false.
        boolean isFirstRun = settings.getBoolean("isRead", true);

        if (isFirstRun) {

            // First run: show the agreement page
            llAgreement.setVisibility(View.VISIBLE);
            qinman_layout.setVisibility(View.GONE);
            mContainer.setVisibility(View.GONE);

            Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining ends the whole process without writing the flag, so the agreement
                    // appears again on the next launch.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            });

            Read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //取消协议界面
                    llAgreement.setVisibility(View.GONE);
                    // These are the same visibilities the later-launch branch sets, so both paths
                    // leave the screen in one state before forwarding.
                    qinman_layout.setVisibility(View.VISIBLE);
                    mContainer.setVisibility(View.GONE);
                    // Mark this "page" as already completed
                    // Writing false skips the agreement on later launches. commit() writes
                    // synchronously, so the flag is stored before ToMain() finishes this activity.
                    getSharedPreferences("Agreement", MODE_PRIVATE).edit().putBoolean("isRead", false).commit();
                    ToMain();
                }
            });
        } else {
        // logic code to run after first run
            llAgreement.setVisibility(View.GONE);
            qinman_layout.setVisibility(View.VISIBLE);
            mContainer.setVisibility(View.GONE);
            // Later launches forward at once, so the agreement page and its buttons never appear.
            ToMain();
        }

    }
    /**
     * finish() after startActivity takes this screen off the back stack, so Back from MainActivity
     * does not return to it.
     */
    public void ToMain(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
