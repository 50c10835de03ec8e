/*
 * Each public method takes a View so the layout can bind it as a click handler. start opens
 * MainActivity, and share and rate pass through Common.
 */
package com.cyterex.onetapheadshot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First screen after the splash: start, share and rate. Back leads to the exit screen.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    public void start(View view) {
        startActivity(new Intent(StartActivity.this, MainActivity.class));
    }

    public void share(View view) {
        Common.ShareApp(this);
    }

    public void rate(View view) {
        Common.rateUs(this);
    }

    @Override
    public void onBackPressed() {
        // The exit screen is started without finishing this one.
        startActivity(new Intent(StartActivity.this, ExitActivity.class));
    }
}
