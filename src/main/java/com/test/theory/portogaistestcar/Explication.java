/*
 * Displays the Questionnum, explicationImage and explicationdesc string extras in the TextViews of
 * the same names.
 */
package com.test.theory.portogaistestcar;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the explanation of a reviewed question.
 */
public class Explication extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explication);
        // getExtras returns null for an intent without extras, so the caller must supply all
        // three.
        Bundle b = getIntent().getExtras();
        ((TextView) findViewById(R.id.Questionnum)).setText(b.getString("Questionnum"));
        ((TextView) findViewById(R.id.explicationImage)).setText(b.getString("explicationImage"));
        ((TextView) findViewById(R.id.explicationdesc)).setText(b.getString("explicationdesc"));
    }
}
