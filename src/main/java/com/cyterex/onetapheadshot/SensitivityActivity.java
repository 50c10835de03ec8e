/*
 * Screen that only inflates activity_sensitivity and keeps the default back handling, which
 * finishes it.
 */
package com.cyterex.onetapheadshot;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SensitivityActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensitivity);
    }
}
