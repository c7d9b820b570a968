/*
 * Counterpart to FeedbackPromptListener for the same dialog_feedback layout. Action 0 answers the
 * like question with no. It logs, dismisses, stores needRate false, like=0 and the current time,
 * then opens a feedback dialog. That dialog's OK button goes to FeedbackPromptListener action 1,
 * which sends email, and its no button goes back to this class with action 1. Action 1 logs a
 * feedback decline and dismisses, while any other action logs a rate acceptance, dismisses and
 * opens the app's store listing. Event names end in P when either purchase flag is set, otherwise
 * NP.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.preference.PreferenceManager;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class RatePromptListener implements View.OnClickListener {
    /**
     * 0 means the like answer was no, 1 means the feedback answer was no, and every other value
     * means the rate answer was yes.
     */
    public final int action;
    public final MainActivity activity;
    /**
     * This is the dialog holding the clicked button, and every branch dismisses it before doing
     * anything else visible.
     */
    public final AlertDialog dialog;

    public RatePromptListener(MainActivity mainActivity, AlertDialog alertDialog, int i) {
        this.action = i;
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        int paid = 0;
        // Event suffix: "P" once a purchase was made, otherwise "NP"
        String str = "NP";
        switch (i) {
            case 0:
                MainActivity mainActivity = this.activity;
                AlertDialog dialog = this.dialog;
                int screenHeight = MainActivity.screenHeight;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (MainActivity.analyticsEnabled) {
                    int likePaid;
                    // Example: neither purchase flag set gives likePaid 0, so the event is
                    // R_Like_No_NP.
                    if (!MainActivity.hasOutfitPurchase && !MainActivity.hasMakeupPurchase) {
                        likePaid = 0;
                    } else {
                        likePaid = 1;
                    }
                    String likeSuffix;
                    if (likePaid == 0) {
                        likeSuffix = "NP";
                    } else {
                        if (likePaid != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        likeSuffix = "P";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("r_like_no", "R_Like_No_" + likeSuffix);
                    // analytics is late-initialized, so an unset instance throws
                    // UninitializedPropertyAccessException.
                    FirebaseAnalytics firebase = mainActivity.analytics;
                    if (firebase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebase.logEvent("R_Like_No_" + likeSuffix, bundle);
                }
                dialog.dismiss();
                // Writes the same keys as the yes path in FeedbackPromptListener, but with
                // likeFeedbackKey 0, so the stored answer is the only thing that records which way
                // the user replied.
                PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putBoolean(mainActivity.needRateKey, false).apply();
                PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt(mainActivity.likeFeedbackKey, 0).apply();
                // startDate is updated in memory and then its millisecond value is persisted under
                // dateLastRateKey.
                MainActivity.startDate = new Date(System.currentTimeMillis());
                PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putLong(mainActivity.dateLastRateKey, MainActivity.startDate.getTime()).apply();
                View inflate = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_feedback, null);
                AlertDialog.Builder custom_feedback = new AlertDialog.Builder(mainActivity);
                custom_feedback.setView(inflate);
                custom_feedback.setTitle("");
                // show() returns the dialog used for the view lookups, which only resolve after
                // the content view is installed.
                AlertDialog feedbackDialog = custom_feedback.show();
                if (MainActivity.analyticsEnabled) {
                    // The suffix for the feedback-show event is recomputed from the same two flags
                    // into the method-level str.
                    if (MainActivity.hasOutfitPurchase || MainActivity.hasMakeupPurchase) {
                        paid = 1;
                    }
                    if (paid != 0) {
                        if (paid != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        str = "P";
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("r_feedback_show", "R_Feedback_Show_" + str);
                    FirebaseAnalytics firebase2 = mainActivity.analytics;
                    if (firebase2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebase2.logEvent("R_Feedback_Show_" + str, bundle2);
                }
                ((TextView) feedbackDialog.findViewById(R.id.textView_Title_Feedback)).setText(mainActivity.getString(R.string.rate_DialogTitle3));
                // Both button labels are uppercased with the default locale before being set.
                TextView textView = (TextView) feedbackDialog.findViewById(R.id.textView_RateNo_Feedback);
                String string = mainActivity.getString(R.string.rate_Button_NoThanks);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.rate_Button_NoThanks)");
                String upperCase = string.toUpperCase();
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
                textView.setText(upperCase);
                TextView textView2 = (TextView) feedbackDialog.findViewById(R.id.textView_RateIt_Feedback);
                String string2 = mainActivity.getString(R.string.rate_Button_OK);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.rate_Button_OK)");
                String upperCase2 = string2.toUpperCase();
                Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase()");
                textView2.setText(upperCase2);
                MainActivity.applyFeedbackColors(feedbackDialog);
                ((TextView) feedbackDialog.findViewById(R.id.textView_RateIt_Feedback)).setOnClickListener(new FeedbackPromptListener(mainActivity, feedbackDialog, 1));
                ((TextView) feedbackDialog.findViewById(R.id.textView_RateNo_Feedback)).setOnClickListener(new RatePromptListener(mainActivity, feedbackDialog, 1));
                return;
            // Reached from the no button wired in case 0; it only logs R_Feedback_No_ and closes
            // the dialog.
            case 1:
                MainActivity mainActivity2 = this.activity;
                AlertDialog dialog2 = this.dialog;
                int screenHeight2 = MainActivity.screenHeight;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                if (MainActivity.analyticsEnabled) {
                    if (MainActivity.hasOutfitPurchase || MainActivity.hasMakeupPurchase) {
                        paid = 1;
                    }
                    if (paid != 0) {
                        if (paid != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        str = "P";
                    }
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("r_feedback_no", "R_Feedback_No_" + str);
                    FirebaseAnalytics firebase3 = mainActivity2.analytics;
                    if (firebase3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebase3.logEvent("R_Feedback_No_" + str, bundle3);
                }
                dialog2.dismiss();
                return;
            // Any action other than 0 or 1, in practice 2 from the OK button wired in
            // FeedbackPromptListener case 0.
            default:
                MainActivity mainActivity3 = this.activity;
                AlertDialog dialog3 = this.dialog;
                int screenHeight3 = MainActivity.screenHeight;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                if (MainActivity.analyticsEnabled) {
                    if (MainActivity.hasOutfitPurchase || MainActivity.hasMakeupPurchase) {
                        paid = 1;
                    }
                    if (paid != 0) {
                        if (paid != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        str = "P";
                    }
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("r_rate_yes", "R_Rate_Yes_" + str);
                    FirebaseAnalytics firebase4 = mainActivity3.analytics;
                    if (firebase4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebase4.logEvent("R_Rate_Yes_" + str, bundle4);
                }
                dialog3.dismiss();
                // Open the store app, falling back to the web page when no store app is installed
                try {
                    // The market: URI is built from this app's own package name, so the listing
                    // shown is always for the running app.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mainActivity3.getPackageName()));
                    mainActivity3.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    // This is reached only when no activity handles the market: scheme. It builds
                    // the web listing URL for the same package name.
                    StringBuilder url = new StringBuilder("https://play.google.com/store/apps/details?id=");
                    url.append(mainActivity3.getPackageName());
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url.toString()));
                    mainActivity3.startActivity(intent2);
                    return;
                }
        }
    }
}
