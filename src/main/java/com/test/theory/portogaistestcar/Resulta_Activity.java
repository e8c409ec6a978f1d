/*
 * Turns the dash-separated entries of a finished test into a score line and one list row per
 * question. A tapped row reopens page_test_marthon in review mode, with that entry's fields sent
 * as extras.
 */
package com.test.theory.portogaistestcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Shows the score of a finished test and a row a question. Each entry of the extra
 * "Question_number" is id-index-correct(1/0)-chosen-answer; tapping a row reviews that question.
 */
public class Resulta_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resulta);
        final ArrayList<String> entries = getIntent().getStringArrayListExtra("Question_number");
        final ArrayList<String> rows = new ArrayList<>();
        int right = 0;
        for (String entry : entries) {
            // For "4-3-0-1-3", e[1]=3 is the zero-based index and e[2]=0 marks a wrong answer, so
            // right stays unchanged and the row reads "Questão 4: errada".
            String[] e = entry.split("-");
            // The score is the sum of the flags, so each flag must be exactly 0 or 1.
            right += Integer.parseInt(e[2]);
            rows.add("Questão " + (Integer.parseInt(e[1]) + 1) + (e[2].equals("1") ? ": certa" : ": errada"));
        }
        ((TextView) findViewById(R.id.score)).setText(right + "/" + entries.size() + " certas");
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows and entries share positions because both lists are filled in the same loop.
                String[] e = entries.get(position).split("-");
                Intent review = new Intent(Resulta_Activity.this, page_test_marthon.class);
                // For "4-3-0-1-3" the review receives position 4, Question_number 3, QuestionClike
                // 1 and Answerchekd 3.
                review.putExtra("position", Integer.parseInt(e[0]));
                review.putExtra("Question_number", Integer.parseInt(e[1]));
                review.putExtra("QuestionClike", Integer.parseInt(e[3]));
                review.putExtra("Answerchekd", Integer.parseInt(e[4]));
                review.putExtra("titre", "Questão " + (Integer.parseInt(e[1]) + 1));
                startActivity(review);
            }
        });
    }
}
