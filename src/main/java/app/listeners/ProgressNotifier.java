/*
 * Shows a ProgressDialog with the given message that a back press or an outside tap cannot
 * dismiss, and keeps it in dialog so the caller can dismiss it later through getDialog.
 */
package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows the non-cancelable progress dialog of a long step (e.g. "creating palettes") and keeps it,
 * so the screen that opened it can dismiss it later.
 */
public final class ProgressNotifier {
    public Dialog dialog;

    public final void show(Context context, String text) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(false);
        progressDialog.show();
        dialog = progressDialog;
    }

    public final Dialog getDialog() {
        // Returns null until show has run at least once.
        return dialog;
    }
}
