package com.zaldador.carwash.view.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public class AppActivity extends AppCompatActivity {
}
