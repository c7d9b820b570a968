/*
 * Shows the about screen: onCreate fills in the comp_name string and a fixed version text, enables
 * each clear-favorites button only when MainActivity's static favorite lists hold entries, and
 * attaches click listeners. The options menu opens a credits dialog, hands the terms or privacy
 * address to another app, or shows a privacy dialog whose accept and reject listeners get this
 * activity. Analytics events are logged only while MainActivity.analyticsEnabled is set, through
 * the FirebaseAnalytics instance stored in onCreate.
 */
package com.bs.brilliantseasons2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;

import ui.AboutAcceptListener;
import app.listeners.AboutDialogListener;
import ui.ActivityClickListener;
import app.listeners.NavigateClickListener;
import app.listeners.NoOpDialogListener;

import kotlin.jvm.internal.Intrinsics;

public final class AboutActivity extends AppCompatActivity {
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Maps boxed view ids to the views found by findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public final String favoriteColors = "brilliantseasons.favoritecolors";
    public final String favoriteMakeupLsColors = "brilliantseasons.favoritemakeuplscolors";
    public final String favoriteMakeupEsColors = "brilliantseasons.favoritemakeupescolors";
    public final String favoriteMakeupEpColors = "brilliantseasons.favoritemakeupepcolors";
    public final String favoriteMakeupBlColors = "brilliantseasons.favoritemakeupblcolors";
    public final String favoriteMakeupFoColors = "brilliantseasons.favoritemakeupfocolors";
    public final String privacyApproval = "brilliantseasons.ppAppr";
    public static final int DEFAULT_VALUE = 0;

    /**
     * Returns the cached view for id, or looks it up with findViewById and caches it; a missing
     * view is not cached, so each call searches again and returns null.
     */
    public final View findCachedView(int id) {
        LinkedHashMap linkedHashMap = viewCache;
        View view = (View) linkedHashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                linkedHashMap.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Starts an ACTION_VIEW intent for the URL; if no installed app can handle it, startActivity
     * throws ActivityNotFoundException, which propagates from here.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before the view lookups below, since findViewById finds nothing until the
        // layout is set and the calls on the returned views would then throw NullPointerException.
        setContentView(R.layout.activity_about);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(this)");
        // Kept for onOptionsItemSelected, which throws if this field is still null.
        this.firebaseAnalytics = firebaseAnalytics;
        TextView textView = (TextView) findCachedView(R.id.textViewCompName);
        String string = getString(R.string.comp_name);
        textView.setText(string);
        TextView versionView = (TextView) findCachedView(R.id.textViewVersionNumber);
        versionView.setText("1.34");
        // Otherwise the button keeps whatever enabled state and color the layout gives it.
        if (!MainActivity.favoriteColors.isEmpty()) {
            ((TextView) findCachedView(R.id.button_ClearOutfitFav)).setEnabled(true);
            ((TextView) findCachedView(R.id.button_ClearOutfitFav)).setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
        // Any one of the five makeup favorite lists being non-empty is enough to enable the makeup
        // clear button.
        if (!MainActivity.favoriteMakeupLsColors.isEmpty() || !MainActivity.favoriteMakeupEsColors.isEmpty()
                || !MainActivity.favoriteMakeupEpColors.isEmpty() || !MainActivity.favoriteMakeupBlColors.isEmpty()
                || !MainActivity.favoriteMakeupFoColors.isEmpty()) {
            ((TextView) findCachedView(R.id.button_ClearMakeupFav)).setEnabled(true);
            ((TextView) findCachedView(R.id.button_ClearMakeupFav)).setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
        ((TextView) findCachedView(R.id.button_Feedback)).setOnClickListener(new ActivityClickListener(this, 0));
        ((TextView) findCachedView(R.id.button_ClearOutfitFav)).setOnClickListener(new NavigateClickListener(0, this));
        ((TextView) findCachedView(R.id.button_ClearMakeupFav)).setOnClickListener(new ActivityClickListener(this, 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.about, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Every branch, and an unmatched item, ends by returning the superclass result rather than
        // true.
        if (menuItem.getItemId() == R.id.about_credits) {
            if (MainActivity.analyticsEnabled) {
                Bundle creditParams = new Bundle();
                // The event name and its single parameter value are the same string.
                creditParams.putString("about_credit_info", "AboutCreditInfo");
                FirebaseAnalytics analytics = this.firebaseAnalytics;
                // The field is set in onCreate; if it is still null, an
                // UninitializedPropertyAccessException is thrown.
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                analytics.logEvent("AboutCreditInfo", creditParams);
            }
            // Title and message come from string resources, so the text follows the device locale.
            AlertDialog.Builder creditsDialog = new AlertDialog.Builder(this);
            String title = getString(R.string.about_credits);
            creditsDialog.setTitle(title);
            String message = getString(R.string.credit_shutter);
            creditsDialog.setMessage(message);
            // The OK listener is built with 0; an AlertDialog closes on a button tap by default.
            creditsDialog.setPositiveButton(R.string.button_OK, new NoOpDialogListener(0));
            creditsDialog.show();
        } else if (menuItem.getItemId() == R.id.about_termsandconditions) {
            // Both link items hand a fixed address to openUrl.
            openUrl("http://app-site.example/terms-and-conditions/");
        } else if (menuItem.getItemId() == R.id.about_privacy) {
            openUrl("http://app-site.example/privacy-policy/");
        } else if (menuItem.getItemId() == R.id.about_privacy_settings) {
            // Same analytics guard as the credits branch, under a different event name.
            if (MainActivity.analyticsEnabled) {
                Bundle privacyParams = new Bundle();
                privacyParams.putString("about_pp_info", "AboutPPInfo");
                FirebaseAnalytics analytics = this.firebaseAnalytics;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                analytics.logEvent("AboutPPInfo", privacyParams);
            }
            AlertDialog.Builder privacyDialog = new AlertDialog.Builder(this);
            String title = getString(R.string.about_privacy_share_title);
            privacyDialog.setTitle(title);
            String message = getString(R.string.about_privacy_share_text);
            privacyDialog.setMessage(message);
            // The accept and reject listeners both receive this activity.
            privacyDialog.setPositiveButton(R.string.about_accept, new AboutAcceptListener(this));
            AboutDialogListener rejectListener = new AboutDialogListener(this, 0);
            // Negative button: text and listener set directly on the dialog parameters
            privacyDialog.setNegativeButton(R.string.about_reject, rejectListener);
            privacyDialog.show();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
