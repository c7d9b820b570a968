/*
 * One listener class serves two About buttons, told apart by action. Action 0 builds the feedback
 * mail itself: it encodes the purchase flags, season index, run number and total favorites count
 * into the subject, then wraps a mailto intent in a chooser. Any other action opens the
 * confirmation dialog, whose OK button is handled by AboutDialogListener.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bs.brilliantseasons2.AboutActivity;
import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;

import app.listeners.AboutDialogListener;
import app.listeners.NoOpDialogListener;

/**
 * Buttons of the About screen. Action 0 is Feedback: the same e-mail as the drawer's Feedback
 * (MainActivity.sendFeedbackEmail). Action 1 asks before the makeup favorites are cleared; the
 * clearing itself is AboutDialogListener action 1.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final int action;

    public ActivityClickListener(AboutActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Every action other than 0 opens the clear dialog, not only action 1.
        if (action == 0) {
            sendFeedbackEmail();
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.about_clear_makeup)
                    .setMessage(R.string.clear_makeup_message)
                    .setPositiveButton(R.string.button_OK, new AboutDialogListener(activity, 1))
                    .setNegativeButton(android.R.string.cancel, new NoOpDialogListener(1))
                    .show();
        }
    }

    // As MainActivity.sendFeedbackEmail(true), the drawer's call, with this screen as context
    private void sendFeedbackEmail() {
        // The code is 0 for no purchase, 1 for outfit only, 2 for makeup only and 3 for both. The
        // outfit flag contributes 1 and the makeup flag 2.
        int purchaseState;
        if (MainActivity.hasOutfitPurchase && !MainActivity.hasMakeupPurchase) {
            purchaseState = 1;
        } else if (!MainActivity.hasOutfitPurchase && MainActivity.hasMakeupPurchase) {
            purchaseState = 2;
        } else if (MainActivity.hasOutfitPurchase && MainActivity.hasMakeupPurchase) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        String dash = "\u2013";
        // Sum of all six favorites lists. For example, two outfit favorites and one lipstick give
        // 3.
        int favoriteCount = MainActivity.favoriteColors.size() + MainActivity.favoriteMakeupLsColors.size()
                + MainActivity.favoriteMakeupEsColors.size() + MainActivity.favoriteMakeupEpColors.size()
                + MainActivity.favoriteMakeupBlColors.size() + MainActivity.favoriteMakeupFoColors.size();
        String subject = new StringBuilder()
                .append(activity.getResources().getString(R.string.app_name)).append(" 1.34 ")
                .append(dash).append(' ')
                .append(activity.getString(R.string.feedback_email_subject)).append(' ')
                .append(dash).append(" API ").append(Build.VERSION.SDK_INT).append(' ')
                .append(MainActivity.seasonIndex(MainActivity.appSeason)).append('.').append(MainActivity.runNumber).append('.')
                .append(favoriteCount).append('.').append(purchaseState).toString();
        // The address and the subject each go through Uri.encode, so spaces and the dash become
        // percent escapes inside the mailto URI.
        Uri uri = Uri.parse("mailto:" + Uri.encode("info@app.example") + "?subject=" + Uri.encode(subject));
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail links.
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.choose_email_client)));
        } catch (Exception e) {
            // No app is available to send the e-mail
        }
    }
}
