package com.test.theory.portogaistestcar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.test.theory.portogaistestcar.Fragment.Page_Test_fragment;

/**
 * Hosts Page_Test_fragment: the whole test when only "position" and "titre" are given, the review
 * of one answered question when "Question_number" is given too.
 */
public class page_test_marthon extends AppCompatActivity {
    Page_Test_fragment page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        page = (Page_Test_fragment) Page_Test_fragment.getInstance(b.getInt("position"), b.getInt("Question_number", -1),
                b.getInt("QuestionClike", -1), b.getInt("Answerchekd", -1), b.getString("titre"));
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commit();
    }

    @Override
    public void onBackPressed() {
        page.Exitfrom();
    }
}
