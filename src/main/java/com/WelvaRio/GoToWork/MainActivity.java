package com.WelvaRio.GoToWork;

import android.app.Activity;
import android.os.Bundle;

/**
 * Main screen, reached from the launch gate once the agreement is accepted.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its layout becomes the single child of the content frame, which the gate test checks.
        setContentView(R.layout.activity_main);
    }
}
