/*
 * Tests the launch gate by starting whatever activity the manifest marks as launcher through
 * Launch.start, then checking which panels are visible, what the "Agreement" preferences hold and
 * whether control passes to MainActivity. Acceptance is recorded by storing "isRead" as false, and
 * a missing key means the agreement is still shown.
 */
package com.WelvaRio.GoToWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch gate, started as the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class HorizonSplashAdActivityTest {

    /**
     * Opens the preferences file and mode that the tests expect the gate to write, so a test can
     * seed or inspect the flag.
     */
    private static SharedPreferences agreement() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Agreement", Context.MODE_PRIVATE);
    }

    /**
     * Whichever panel is expected, the splash ad container must stay GONE.
     */
    private static void assertShows(Activity gate, int agreementPanel, int qinmanLayout) {
        assertEquals(agreementPanel, gate.findViewById(R.id.qinman_agreement).getVisibility());
        assertEquals(qinmanLayout, gate.findViewById(R.id.qinman_layout).getVisibility());
        assertEquals(View.GONE, gate.findViewById(R.id.splash_ad_container).getVisibility());
    }

    /**
     * Returns the started intent so a caller can launch MainActivity with it; Robolectric removes
     * it from the queue when read.
     */
    private static Intent assertForwardsToMain(Activity gate) {
        Intent next = shadowOf(gate).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(gate.isFinishing());
        return next;
    }

    @Test
    public void firstLaunchShowsTheBundledAgreement() throws Exception {
        Activity gate = Launch.start();

        assertTrue(gate instanceof HorizonSplashAdActivity);
        assertShows(gate, View.VISIBLE, View.GONE);
        WebView page = gate.findViewById(R.id.wv_agreement);
        assertEquals("file:///android_asset/agreement.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset fails with an exception if agreement.html is missing from the assets,
        // so the loaded URL must point at a real file.
        gate.getAssets().open("agreement.html").close();
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertFalse(gate.isFinishing());
    }

    @Test
    public void acceptingStoresTheFlagAndOpensMainActivity() throws Exception {
        Activity gate = Launch.start();
        gate.findViewById(R.id.tv_have_Read).performClick();

        // The default is true, so this passes only if the click actually wrote false.
        assertFalse(agreement().getBoolean("isRead", true));
        assertShows(gate, View.GONE, View.VISIBLE);
        Intent next = assertForwardsToMain(gate);
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        // One child under content shows that MainActivity set its layout.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void laterLaunchSkipsTheAgreement() throws Exception {
        // Seeds the accepted state before launch.
        agreement().edit().putBoolean("isRead", false).commit();
        Activity gate = Launch.start();

        assertShows(gate, View.GONE, View.VISIBLE);
        assertForwardsToMain(gate);
    }

    @Test
    public void nothingIsStoredBeforeAcceptance() throws Exception {
        Launch.start();

        assertFalse(agreement().contains("isRead"));
        // A second launch still shows the agreement, since the first stored nothing.
        assertShows(Launch.start(), View.VISIBLE, View.GONE);
    }
}
