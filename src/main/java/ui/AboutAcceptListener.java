/*
 * Runs when the privacy dialog's positive button is pressed. If analytics sharing is off, it sets
 * the static MainActivity.analyticsEnabled, stores that value in default preferences under the
 * activity's privacyApproval key, and logs an event through the activity's analytics instance. The
 * toast after the if shows on every press, including when sharing was already on.
 */
package ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.bs.brilliantseasons2.AboutActivity;
import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;

/**
 * Accept of the About screen's privacy settings: turns analytics sharing on and saves it under
 * privacyApproval. The counterpart of AboutDialogListener action 0 (Reject).
 */
public final class AboutAcceptListener implements DialogInterface.OnClickListener {
    public final AboutActivity activity;

    public AboutAcceptListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only acts while sharing is off; the toast shows every time.
        if (!MainActivity.analyticsEnabled) {
            MainActivity.analyticsEnabled = true;
            // The flag is set before the write and the log, so the stored value is always true
            // here and the event is logged with sharing already on. apply writes to disk in the
            // background.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(activity.privacyApproval, MainActivity.analyticsEnabled).apply();
            Bundle bundle = new Bundle();
            bundle.putString("PPAppr_A", "PPApprA");
            activity.firebaseAnalytics.logEvent("PPApprA", bundle);
        }
        Toast.makeText(activity, activity.getString(R.string.about_privacy_share_title) + " - " + activity.getString(R.string.privacy_share_enabled), Toast.LENGTH_LONG).show();
    }
}
