/*
 * Handles clicks in the custom dialog_feedback dialog shown by MainActivity, with the action
 * chosen at construction. Action 0 answers the like question with yes. It logs, dismisses, stores
 * that no rating prompt is needed, records like=1 and the current time, and then opens a rate
 * dialog. That dialog's OK button goes to RatePromptListener action 2, which opens the store, and
 * its no button goes back to this class with action 2. Action 1 logs and sends a feedback email,
 * while any other action logs a rate decline and dismisses. Analytics events end in P when either
 * purchase flag is set, otherwise NP.
 */
package app.listeners;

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

public final class FeedbackPromptListener implements View.OnClickListener {
    /**
     * 0 means the like answer was yes, 1 means the feedback answer was yes, and every other value
     * means the rate answer was no.
     */
    public final int action;
    public final MainActivity activity;
    /**
     * This is the dialog holding the clicked button, and it is dismissed on every path.
     */
    public final AlertDialog dialog;

    public FeedbackPromptListener(MainActivity mainActivity, AlertDialog alertDialog, int i) {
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
                    // Example: hasOutfitPurchase false and hasMakeupPurchase true give likePaid 1,
                    // so the suffix is "P" and the event name is R_Like_Yes_P.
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
                    bundle.putString("r_like_yes", "R_Like_Yes_" + likeSuffix);
                    // analytics is late-initialized on MainActivity, so an unset instance throws
                    // rather than skipping the event.
                    FirebaseAnalytics firebase = mainActivity.analytics;
                    if (firebase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebase.logEvent("R_Like_Yes_" + likeSuffix, bundle);
                }
                // The first dialog is dismissed before the next one is built, so only one prompt
                // is on screen at a time.
                dialog.dismiss();
                // Stores needRateKey false and likeFeedbackKey 1, where RatePromptListener stores
                // 0 for a no. Each value goes through its own apply().
                PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putBoolean(mainActivity.needRateKey, false).apply();
                PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt(mainActivity.likeFeedbackKey, 1).apply();
                // The static startDate is refreshed first, and its millisecond value is what gets
                // persisted, so memory and storage hold the same instant.
                MainActivity.startDate = new Date(System.currentTimeMillis());
                PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putLong(mainActivity.dateLastRateKey, MainActivity.startDate.getTime()).apply();
                // The layout is inflated with no parent. The view lookups below come after show(),
                // once the dialog's content view exists.
                View inflate = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_feedback, null);
                AlertDialog.Builder custom_rate = new AlertDialog.Builder(mainActivity);
                custom_rate.setView(inflate);
                custom_rate.setTitle("");
                AlertDialog rateDialog = custom_rate.show();
                if (MainActivity.analyticsEnabled) {
                    // This reuses the method-level paid and str, which start at 0 and "NP", so the
                    // rate-show event gets its suffix from the same two flags.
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
                    bundle2.putString("r_rate_show", "R_Rate_Show_" + str);
                    FirebaseAnalytics firebase2 = mainActivity.analytics;
                    if (firebase2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebase2.logEvent("R_Rate_Show_" + str, bundle2);
                }
                ((TextView) rateDialog.findViewById(R.id.textView_Title_Feedback)).setText(mainActivity.getString(R.string.rate_DialogTitle2));
                // Button labels are uppercased with the default locale, since toUpperCase() takes
                // no argument here.
                TextView textView = (TextView) rateDialog.findViewById(R.id.textView_RateNo_Feedback);
                String string = mainActivity.getString(R.string.rate_Button_NoThanks);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.rate_Button_NoThanks)");
                String upperCase = string.toUpperCase();
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
                textView.setText(upperCase);
                TextView textView2 = (TextView) rateDialog.findViewById(R.id.textView_RateIt_Feedback);
                String string2 = mainActivity.getString(R.string.rate_Button_OK);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.rate_Button_OK)");
                String upperCase2 = string2.toUpperCase();
                Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase()");
                textView2.setText(upperCase2);
                MainActivity.applyFeedbackColors(rateDialog);
                ((TextView) rateDialog.findViewById(R.id.textView_RateIt_Feedback)).setOnClickListener(new RatePromptListener(mainActivity, rateDialog, 2));
                ((TextView) rateDialog.findViewById(R.id.textView_RateNo_Feedback)).setOnClickListener(new FeedbackPromptListener(mainActivity, rateDialog, 2));
                return;
            // sendFeedbackEmail is called with false after the dialog closes; the meaning of that
            // flag lives in MainActivity.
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
                    bundle3.putString("r_feedback_yes", "R_Feedback_Yes_" + str);
                    FirebaseAnalytics firebase3 = mainActivity2.analytics;
                    if (firebase3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebase3.logEvent("R_Feedback_Yes_" + str, bundle3);
                }
                dialog2.dismiss();
                mainActivity2.sendFeedbackEmail(false);
                return;
            // Any action other than 0 or 1, in practice 2 from the no button wired in case 0, only
            // logs and dismisses without touching preferences.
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
                    bundle4.putString("r_rate_no", "R_Rate_No_" + str);
                    FirebaseAnalytics firebase4 = mainActivity3.analytics;
                    if (firebase4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebase4.logEvent("R_Rate_No_" + str, bundle4);
                }
                dialog3.dismiss();
                return;
        }
    }
}
