/*
 * Sets the quiz layout and, on a first creation only, fills quiz_container with a new
 * QuizFragment. Using replace leaves a single fragment in that container; the activity itself
 * keeps no fields and handles no input.
 */
package com.bs.brilliantseasons2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen of the drawer's Check seasons item and the toolbar's quiz item: hosts the quiz.
 */
public final class QuizActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // After a recreation the fragment manager restores the fragment it already holds.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.quiz_container, new QuizFragment())
                    .commit();
        }
    }
}
