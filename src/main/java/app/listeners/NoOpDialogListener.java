/*
 * Dialog button listener in which every action value, 0 through 4 or any other int, returns
 * immediately, so the dialog closes through AlertDialog's own default dismissal.
 */
package app.listeners;

import android.content.DialogInterface;

import com.bs.brilliantseasons2.AboutActivity;

// Buttons that only close the dialog
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * action picks a switch case, but since every case returns at once, the value never changes
     * behaviour.
     */
    public final int action;

    public NoOpDialogListener(int i) {
        this.action = i;
    }

    @Override
    // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cases 0 to 2 only read AboutActivity.DEFAULT_VALUE into a local, which has no visible
        // effect.
        switch (this.action) {
            case 0: {
                int defaultValue = AboutActivity.DEFAULT_VALUE;
                return;
            }
            case 1: {
                int defaultValue = AboutActivity.DEFAULT_VALUE;
                return;
            }
            case 2: {
                int defaultValue = AboutActivity.DEFAULT_VALUE;
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
