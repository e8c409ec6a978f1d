/*
 * Puts QandAnswerFragment in place as the whole content of the launcher screen.
 */
package com.test.theory.portogaistestcar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.test.theory.portogaistestcar.Fragment.QandAnswerFragment;

/**
 * The launcher: shows the marathon list.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, and adding another
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new QandAnswerFragment()).commit();
        }
    }
}
