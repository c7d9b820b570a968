package com.bs.brilliantseasons2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SeasonsFragment;

/**
 * Screen of the drawer's Seasons item: hosts the list of the twelve season cards.
 */
public final class SeasonListActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season_list);
        // After a recreation the fragment manager restores the fragment it already holds.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.season_list_container, new SeasonsFragment())
                    .commit();
        }
    }
}
