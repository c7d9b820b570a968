package ui;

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

    public ActivityClickListener(AboutActivity aboutActivity, int i) {
        this.activity = aboutActivity;
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            MainActivity.sendFeedbackEmail(activity, true);
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.about_clear_makeup)
                    .setMessage(R.string.clear_makeup_message)
                    .setPositiveButton(R.string.button_OK, new AboutDialogListener(activity, 1))
                    .setNegativeButton(android.R.string.cancel, new NoOpDialogListener(1))
                    .show();
        }
    }
}
