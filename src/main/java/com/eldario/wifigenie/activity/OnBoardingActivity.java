/*
 * Routes launch between onboarding and the main screen by a saved flag. When
 * ON_BOARDING_FRAGMENT_PREF is false or missing it puts an OnboardingFragment in
 * fragmentContainer; otherwise it starts MainActivity and finishes, so Back does not return here.
 */
package com.eldario.wifigenie.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import b.t.w;

import app.screens.OnboardingFragment;

import com.eldario.wifigenie.R;

public class OnBoardingActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_on_boarding);

        SharedPreferences prefs = w.a(this);
        boolean displayed =
                prefs.getBoolean("ON_BOARDING_FRAGMENT_PREF", false);
        // Nothing in this file sets the flag to true.
        if (!displayed) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, new OnboardingFragment())
                    .commit();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }


}
