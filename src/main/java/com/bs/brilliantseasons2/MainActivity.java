/*
 * Holds the app's main screen and much of its shared state in static fields that other classes
 * read and write. onCreate copies saved preferences into those statics, then shows either the
 * first-run layout or the main layout; the main layout gets a drawer, a toolbar and a billing
 * connection. Each onResume on the main layout puts in a new CardsFragment, recolours the screen
 * for the current season, logs usage events, may show a rating dialog, raises the run counter and
 * reconnects billing. Purchase results reach onPurchasesUpdated, which hands them to
 * processPurchases to acknowledge or record. Favourite colour lists are saved as '|'-separated
 * strings; splitColors turns such a string back into a list, and joinColors builds one.
 */
package com.bs.brilliantseasons2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.android.billingclient.api.PurchasesUpdatedListener;

import app.listeners.BillingCallbacks;
import app.listeners.BillingSetupListener;
import app.listeners.CardsFragment;
import app.listeners.FeedbackPromptListener;
import app.listeners.PurchaseAckListener;
import app.listeners.RatePromptListener;
import app.listeners.SeasonsFragment;

import app.model.Season;

import data.CardRepository;

/**
 * Serves as its own drawer listener and billing listener. Most state is static, so a new instance
 * of this activity sees the values left by the previous one until onCreate reloads them from
 * preferences.
 */
public final class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, PurchasesUpdatedListener {
    /* Fields */
    public static int screenWidth = 800;
    public static int screenHeight = 1200;
    /**
     * Loaded from analyticsOptInKey in onCreate, and true when nothing is saved; every
     * analytics.logEvent call in this class is inside a check of this flag.
     */
    public static boolean analyticsEnabled = true;
    /**
     * Set to true in onCreate only when a non-empty season name was saved; while it stays false,
     * onResume, the options menu handler and the drawer handling in onBackPressed do nothing.
     */
    public static boolean seasonSelected;
    /**
     * Holds one of the twelve upper-case names that seasonIndex matches. The empty string means no
     * season has been chosen, and it maps to index 0 wherever the colours or the title are looked
     * up.
     */
    public static String appSeason = "";
    /**
     * Loaded in onResume with a default of 1, then increased and saved at the end of the same
     * pass, so each check in onResume sees the count from before this run.
     */
    public static int runNumber;
    public static boolean repV12;
    public static boolean specOfferShowed;
    public static boolean dTypeCorrectionPending;
    /**
     * Raw lists of colour strings. onCreate replaces each one with a new list rather than clearing
     * it, so any reference taken earlier keeps the old contents.
     */
    public static ArrayList favoriteColors = new ArrayList<>();
    public static ArrayList favoriteMakeupLsColors = new ArrayList<>();
    public static ArrayList favoriteMakeupEsColors = new ArrayList<>();
    public static ArrayList favoriteMakeupBlColors = new ArrayList<>();
    public static ArrayList favoriteMakeupEpColors = new ArrayList<>();
    public static ArrayList favoriteMakeupFoColors = new ArrayList<>();
    // Custom outfit color groups read by ColorPageActivityOutfitPlus (six colors each)
    public static ArrayList firstCustomColors = new ArrayList<>();
    public static ArrayList secondCustomColors = new ArrayList<>();
    public static ArrayList thirdCustomColors = new ArrayList<>();
    /**
     * Both rating flags are reloaded from preferences on each onResume; needRateSecond is also
     * cleared and saved there once the second prompt has been shown.
     */
    public static boolean needRate = true;
    public static boolean needRateSecond = true;
    /**
     * Preference keys for the default SharedPreferences. Renaming any of these strings leaves the
     * value saved under the old key out of reach, and that key's default is used instead.
     */
    public final String appSeasonKey = "brilliantseasons.appseason";
    public final String favoriteColorsKey = "brilliantseasons.favoritecolors";
    public final String favoriteMakeupLsKey = "brilliantseasons.favoritemakeuplscolors";
    public final String favoriteMakeupEsKey = "brilliantseasons.favoritemakeupescolors";
    public final String favoriteMakeupEpKey = "brilliantseasons.favoritemakeupepcolors";
    public final String favoriteMakeupBlKey = "brilliantseasons.favoritemakeupblcolors";
    public final String favoriteMakeupFoKey = "brilliantseasons.favoritemakeupfocolors";
    /**
     * A stored false turns off every analytics event in this class on the next onCreate.
     */
    public final String analyticsOptInKey = "brilliantseasons.ppAppr";
    /**
     * The first card in each group (outfit and makeup) is read with a default of true and all the
     * others with false, so on a fresh install only card 01 starts expanded.
     */
    public final String expandedCard01Key = "brilliantseasons.isExpandedCard01";
    public final String expandedCard02Key = "brilliantseasons.isExpandedCard02";
    public final String expandedCard03Key = "brilliantseasons.isExpandedCard03";
    public final String expandedCard04Key = "brilliantseasons.isExpandedCard04";
    public final String expandedCard05Key = "brilliantseasons.isExpandedCard05";
    public final String expandedCard06Key = "brilliantseasons.isExpandedCard06";
    public final String expandedMakeupCard01Key = "brilliantseasons.isExpandedMakeupCard01";
    public final String expandedMakeupCard02Key = "brilliantseasons.isExpandedMakeupCard02";
    public final String expandedMakeupCard03Key = "brilliantseasons.isExpandedMakeupCard03";
    public final String expandedMakeupCard04Key = "brilliantseasons.isExpandedMakeupCard04";
    public final String expandedMakeupCard05Key = "brilliantseasons.isExpandedMakeupCard05";
    public final String expandedMakeupCard06Key = "brilliantseasons.isExpandedMakeupCard06";
    /**
     * runNumberSecond only starts to grow once runNumber is above 100; its value gates the 28-day
     * second rating prompt in onResume.
     */
    public final String runNumberKey = "brilliantseasons.runNumber";
    public final String runNumberSecondKey = "brilliantseasons.runNumberSecond";
    public final String dateLastRateKey = "brilliantseasons.dateLastRate";
    public final String premiumCardRunNumberKey = "brilliantseasons.premiumCardRunNumber";
    /**
     * Read with a default of true, so the first onResume that finds a purchase flag set goes into
     * the one-time purchase block, which then stores false here.
     */
    public final String justPurchasedKey = "brilliantseasons.justPurchased";
    public final String runNumberAtPurchaseKey = "brilliantseasons.runNumberAtPurchase";
    public final String runNumberAtLastPromptKey = "brilliantseasons.runNumberAtPurchase";
    public final String seasonChangeNumberKey = "brilliantseasons.seasonChangeNumber";
    /**
     * Each of these period counters is paired with a time key; bumpCounterIfElapsed raises the
     * counter and stores the time together, at most once per four-hour window.
     */
    public final String appRunNumberPeriodKey = "brilliantseasons.appRunNumberPeriod";
    public final String appRunNumberPeriodTimeKey = "brilliantseasons.appRunNumberPeriodTime";
    public final String seasonChangeNumberPeriodKey = "brilliantseasons.seasonChangeNumberPeriod";
    public final String seasonChangeNumberPeriodTimeKey = "brilliantseasons.seasonChangeNumberPeriodTime";
    public final String likeFeedbackKey = "brilliantseasons.likeFeedback";
    public final String needRateKey = "brilliantseasons.needRate";
    public final String needRateSecondKey = "brilliantseasons.needRateSecond";
    public final String repV12Key = "brilliantseasons.isRepV12";
    public final String actKey = "brilliantseasons.act";
    public final String actMakeupKey = "brilliantseasons.actMakeup";
    public final String dateSpecOfferKey = "brilliantseasons.dateSpecOffer";
    public final String specOfferShowedKey = "brilliantseasons.specOfferShowed";
    public final String selectedPalettesKey = "brilliantseasons.selectedPalettes";
    public final String dTypeCorrectionKey = "brilliantseasons.dTypeCorrection";
    /**
     * processPurchases sets revarKey and revmrKey; revastKey and revmstKey record that onResume
     * has already logged the matching RevA or RevM event, so each is logged only once.
     */
    public final String revarKey = "brilliantseasons.revar";
    public final String revmrKey = "brilliantseasons.revmr";
    public final String revastKey = "brilliantseasons.revast";
    public final String revmstKey = "brilliantseasons.revmst";
    public final String seasonImageVisibleIndexKey = "brilliantseasons.seasonImageVisibleIndex";
    public final String seasonImageViewPager2DefaultIndexKey = "brilliantseasons.seasonImageViewPager2DefaultIndex";
    /**
     * The same three product ids also appear as literals in processPurchases, which is where they
     * are checked.
     */
    public final List<String> premiumProductIds = Arrays.asList("advanced_functions", "advanced_functions_sale", "advanced_functions_makeup");
    public static String firstSeasonName;
    public static String secondSeasonName;
    /**
     * The drawer handlers set 0 for outfit palettes and 1 for makeup palettes. The static block
     * starts this at 2, but onCreate replaces it with the saved value, which defaults to 0; in
     * onResume, values other than 0 and 1 log no run-mode event.
     */
    public static int paletteMode;
    public static Date startDate;
    /**
     * Loaded in onCreate from actKey and actMakeupKey, and set to true again by processPurchases
     * when it finds an acknowledged purchase. Together they choose the P/NP and purchase-state
     * labels in analytics and in the feedback subject.
     */
    public static boolean hasOutfitPurchase;
    public static boolean hasMakeupPurchase;
    /**
     * Rebuilt and reconnected in onCreate on the main layout and again in every onResume, each
     * time with a new BillingSetupListener.
     */
    public BillingClient billingClient;
    public static int runNumberSecond;
    public FirebaseAnalytics analytics;

    static {
        try {
            startDate = new SimpleDateFormat("yyyy.MM.dd").parse("2020.01.01");
            firstSeasonName = "";
            secondSeasonName = "";
            new SimpleDateFormat("yyyy.MM.dd").parse("2020.01.01");
            paletteMode = 2;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the elements in list order with a '|' between neighbours and none at either end. For
     * example, ["#aa", "#bb"] becomes "#aa|#bb". An empty list gives "", and so does a list
     * holding one empty string. A null element becomes the text "null" because StringBuilder
     * appends a null CharSequence that way.
     */
    public static String joinColors(ArrayList colorList) {
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (Object color : colorList) {
            // The counter goes up before the test, so the separator is added before every element
            // except the first.
            if (++count > 1) {
                builder.append("|");
            }
            if (color == null || color instanceof CharSequence) {
                builder.append((CharSequence) color);
            } else if (color instanceof Character) {
                builder.append(((Character) color).charValue());
            } else {
                builder.append(String.valueOf(color));
            }
        }
        return builder.toString();
    }

    /**
     * ArrayList.contains compares with equals, so the match is exact and case-sensitive; "#AABBCC"
     * does not match a saved "#aabbcc".
     */
    public static boolean isFavoriteColor(String favColor) {
        return favoriteColors.contains(favColor);
    }

    /**
     * Gives the position used in both CardRepository.getSeasons() and R.array.array_season_names,
     * ordered Spring, Summer, Autumn, Winter with three seasons each. Empty or unknown names fall
     * to 0, so they show Warm Spring's title and colours; a null name would throw, because
     * switching on a null String raises NullPointerException.
     */
    public static int seasonIndex(String seasonName) {
        switch (seasonName) {
            case "WARM SPRING":
                return 0;
            case "CLEAR SPRING":
                return 1;
            case "LIGHT SPRING":
                return 2;
            case "COOL SUMMER":
                return 3;
            case "LIGHT SUMMER":
                return 4;
            case "SOFT SUMMER":
                return 5;
            case "WARM AUTUMN":
                return 6;
            case "DEEP AUTUMN":
                return 7;
            case "SOFT AUTUMN":
                return 8;
            case "COOL WINTER":
                return 9;
            case "DEEP WINTER":
                return 10;
            case "CLEAR WINTER":
                return 11;
            default:
                return 0;
        }
    }

    /**
     * Looks up the Season for the current appSeason three times. The nav-bar colour paints the
     * card, and the status-bar colour paints the title frame and the "rate it" text.
     * Color.parseColor throws IllegalArgumentException if a stored colour string does not parse.
     * The views are found on the dialog itself, so showFeedbackDialog calls this only after
     * builder.show().
     */
    public static void applyFeedbackColors(AlertDialog dialog) {
        ((CardView) dialog.findViewById(R.id.cardView_main_Feedback)).setBackground(new ColorDrawable(Color.parseColor(((Season) CardRepository.getSeasons().get(seasonIndex(appSeason))).getNavBarColor())));
        ((FrameLayout) dialog.findViewById(R.id.frameLayout_Title_Feedback)).setBackground(new ColorDrawable(Color.parseColor(((Season) CardRepository.getSeasons().get(seasonIndex(appSeason))).getStatBarColor())));
        ((TextView) dialog.findViewById(R.id.textView_RateIt_Feedback)).setTextColor(Color.parseColor(((Season) CardRepository.getSeasons().get(seasonIndex(appSeason))).getStatBarColor()));
        // On screens 480 px wide or narrower, both button labels drop to 14 sp and are squeezed to
        // 80% of their width so they fit side by side.
        if (screenWidth <= 480) {
            ((TextView) dialog.findViewById(R.id.textView_RateIt_Feedback)).setTextSize(14.0F);
            ((TextView) dialog.findViewById(R.id.textView_RateIt_Feedback)).setTextScaleX(0.8F);
            ((TextView) dialog.findViewById(R.id.textView_RateNo_Feedback)).setTextSize(14.0F);
            ((TextView) dialog.findViewById(R.id.textView_RateNo_Feedback)).setTextScaleX(0.8F);
        }
    }

    /**
     * Splits on every '|' and keeps empty pieces. "a|b|c" gives ["a","b","c"], "a|" gives
     * ["a",""], and "" gives [""], which is why onCreate checks for an empty string before calling
     * this.
     */
    public static ArrayList splitColors(String text) {
        // The starting capacity of 10 only sizes the backing array; longer strings still produce
        // every piece.
        ArrayList parts = new ArrayList<>(10);
        int start = 0;
        int index = text.indexOf("|");
        while (index != -1) {
            parts.add(text.substring(start, index));
            start = index + 1;
            // The search starts just past the previous separator, so two '|' in a row produce an
            // empty piece between them.
            index = text.indexOf("|", start);
        }
        parts.add(text.substring(start));
        return parts;
    }

    /**
     * Inflates the feedback layout, shows it as an untitled AlertDialog, logs the display, then
     * fills in the texts and colours and attaches the button listeners. Both listeners get the
     * dialog and the code 0, the same code that onResume's two prompt paths pass through this
     * method.
     */
    public final void showFeedbackDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_feedback, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setTitle("");
        AlertDialog dialog = builder.show();
        if (analyticsEnabled) {
            // "P" when either product has been bought, otherwise "NP"; the same label is appended
            // to the event name and to the bundle value.
            String purchaseState = hasOutfitPurchase || hasMakeupPurchase ? "P" : "NP";
            Bundle bundle = new Bundle();
            bundle.putString("r_like_show", "R_Like_Show_" + purchaseState);
            analytics.logEvent("R_Like_Show_" + purchaseState, bundle);
        }
        ((TextView) dialog.findViewById(R.id.textView_Title_Feedback)).setText(getString(R.string.rate_DialogTitle1));
        TextView rateNo = (TextView) dialog.findViewById(R.id.textView_RateNo_Feedback);
        // Button captions are forced to upper case, whatever case the string resources use.
        rateNo.setText(getString(R.string.rate_Button_No).toUpperCase());
        TextView rateIt = (TextView) dialog.findViewById(R.id.textView_RateIt_Feedback);
        rateIt.setText(getString(R.string.rate_Button_Yes).toUpperCase());
        // Colouring has to happen after show(), because applyFeedbackColors finds its views
        // through the shown dialog.
        applyFeedbackColors(dialog);
        ((TextView) dialog.findViewById(R.id.textView_RateIt_Feedback)).setOnClickListener(new FeedbackPromptListener(this, dialog, 0));
        ((TextView) dialog.findViewById(R.id.textView_RateNo_Feedback)).setOnClickListener(new RatePromptListener(this, dialog, 0));
    }

    public final void sendFeedbackEmail(boolean longDash) {
        int purchaseState;
        if (hasOutfitPurchase && !hasMakeupPurchase) {
            purchaseState = 1;
        } else if (!hasOutfitPurchase && hasMakeupPurchase) {
            purchaseState = 2;
        } else if (hasOutfitPurchase && hasMakeupPurchase) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }

        String dash = longDash ? "\u2013" : "-";
        // Counts favourites across all six lists: outfit colours plus the five makeup groups.
        int favoriteCount = favoriteColors.size() + favoriteMakeupLsColors.size() + favoriteMakeupEsColors.size()
                + favoriteMakeupEpColors.size() + favoriteMakeupBlColors.size() + favoriteMakeupFoColors.size();
        String subject = new StringBuilder()
                .append(getResources().getString(R.string.app_name)).append(" 1.34 ")
                .append(dash).append(' ')
                .append(getString(R.string.feedback_email_subject)).append(' ')
                .append(dash).append(" API ").append(Build.VERSION.SDK_INT).append(' ')
                .append(seasonIndex(appSeason)).append('.').append(runNumber).append('.')
                .append(favoriteCount).append('.').append(purchaseState).toString();
        // Uri.encode percent-escapes the spaces and dashes in the subject so the mailto query
        // stays valid.
        Uri uri = Uri.parse("mailto:" + Uri.encode("info@app.example") + "?subject=" + Uri.encode(subject));
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        Intent intent = new Intent("android.intent.action.SENDTO", uri);

        try {
            // startActivity throws ActivityNotFoundException when nothing can handle the intent;
            // the catch turns that into a silent no-op.
            startActivity(Intent.createChooser(intent, getString(R.string.choose_email_client)));
        } catch (Exception e) {
            // No app is available to send the e-mail
        }
    }

    /**
     * Checks each purchase against each of the three product ids separately, so one purchase that
     * lists several ids is handled once per id. PurchaseState 1 is PURCHASED in the Play Billing
     * library. An unacknowledged purchase is only sent for acknowledgement here, and this method
     * does not set the flag in that case. An acknowledged one sets the flag and saves it. Any
     * other state, while the flag is already true, saves the matching rev key that onResume later
     * logs once.
     */
    public final void processPurchases(List<? extends Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains("advanced_functions")) {
                if (purchase.getPurchaseState() == 1) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams.Builder paramsBuilder = AcknowledgePurchaseParams.newBuilder();
                        paramsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                        AcknowledgePurchaseParams params = paramsBuilder.build();
                        // The code 1 passed to PurchaseAckListener marks the outfit product; the
                        // makeup branch below passes 2, and onPurchasesUpdated passes 0 for its
                        // query.
                        billingClient.acknowledgePurchase(params, new PurchaseAckListener(this, 1));
                    } else {
                        hasOutfitPurchase = true;
                        markOutfitPurchased();
                    }
                } else if (hasOutfitPurchase) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(revarKey, true).apply();
                }
            }

            // The sale id unlocks the same outfit features, so it sets hasOutfitPurchase and
            // actKey just as the regular id does, but it acknowledges through BillingCallbacks.
            if (purchase.getSkus().contains("advanced_functions_sale")) {
                if (purchase.getPurchaseState() == 1) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams.Builder paramsBuilder = AcknowledgePurchaseParams.newBuilder();
                        paramsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                        AcknowledgePurchaseParams params = paramsBuilder.build();
                        billingClient.acknowledgePurchase(params, new BillingCallbacks(this));
                    } else {
                        hasOutfitPurchase = true;
                        markOutfitPurchased();
                    }
                } else if (hasOutfitPurchase) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(revarKey, true).apply();
                }
            }

            // Makeup saves actMakeupKey directly instead of going through a helper, and records
            // revmrKey rather than revarKey in the non-purchased case.
            if (purchase.getSkus().contains("advanced_functions_makeup")) {
                if (purchase.getPurchaseState() == 1) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams.Builder paramsBuilder = AcknowledgePurchaseParams.newBuilder();
                        paramsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                        AcknowledgePurchaseParams params = paramsBuilder.build();
                        billingClient.acknowledgePurchase(params, new PurchaseAckListener(this, 2));
                    } else {
                        hasMakeupPurchase = true;
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(actMakeupKey, true).apply();
                    }
                } else if (hasMakeupPurchase) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(revmrKey, true).apply();
                }
            }
        }
    }

    /** Increments the counter stored under {@code counterKey} when more than four hours passed since the last increment. */
    public final void bumpCounterIfElapsed(String counterKey, String timeKey) {
        try {
            Date defaultDate = new SimpleDateFormat("yyyy.MM.dd").parse("2020.01.01");
            long savedTime = PreferenceManager.getDefaultSharedPreferences(this).getLong(timeKey, 0L);
            Date lastTime = savedTime > 0L ? new Date(savedTime) : defaultDate;
            long elapsed = new Date(System.currentTimeMillis()).getTime() - lastTime.getTime();
            if (TimeUnit.MILLISECONDS.toSeconds(elapsed) > 14400L) {
                int counter = PreferenceManager.getDefaultSharedPreferences(this).getInt(counterKey, 0) + 1;
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(counterKey, counter).apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putLong(timeKey, new Date(System.currentTimeMillis()).getTime()).apply();
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public final void markOutfitPurchased() {
        // actKey is what onCreate reads back into hasOutfitPurchase on the next launch.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(actKey, true).apply();
    }

    /**
     * Updates the static first so that code later in the same handler, such as the title refresh
     * and applyThemeColors, already sees the new season; apply() saves the value in the
     * background.
     */
    public final void saveSeason(String season) {
        appSeason = season;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(appSeasonKey, appSeason).apply();
    }

    /**
     * Recolours the status bar and the toolbar from the current Season, then tints the first
     * drawer menu item, the Premium entry. Spring (indexes 0–2) and Autumn (6–8) get #72493b;
     * Summer and Winter get #7a0d63. The span covers the whole title.
     */
    public final void applyThemeColors() {
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(Color.parseColor(((Season) CardRepository.getSeasons().get(seasonIndex(appSeason))).getStatBarColor()));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackground(new ColorDrawable(Color.parseColor(((Season) CardRepository.getSeasons().get(seasonIndex(appSeason))).getNavBarColor())));
        }

        // Any exception while building or setting the tinted title is swallowed, so a missing
        // drawer or an empty menu leaves the colouring of the status bar and toolbar in place.
        try {
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            SpannableString premiumTitle = new SpannableString(getString(R.string.appmenu_Premium));
            premiumTitle.setSpan(seasonIndex(appSeason) != 0 && seasonIndex(appSeason) != 1 && seasonIndex(appSeason) != 2
                    && seasonIndex(appSeason) != 6 && seasonIndex(appSeason) != 7 && seasonIndex(appSeason) != 8
                    ? new ForegroundColorSpan(Color.parseColor("#7a0d63"))
                    : new ForegroundColorSpan(Color.parseColor("#72493b")), 0,
                    getString(R.string.appmenu_Premium).length(), 0);
            Menu menu;
            MenuItem premiumItem;
            if (navigationView != null && (menu = navigationView.getMenu()) != null) {
                premiumItem = menu.getItem(0);
            } else {
                premiumItem = null;
            }

            if (premiumItem != null) {
                premiumItem.setTitle(premiumTitle);
            }
        } catch (Exception e) {
            // The menu title keeps its default colour
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // In BillingClient.BillingResponseCode, 0 is OK and 7 is ITEM_ALREADY_OWNED. All other
        // codes, such as a user cancel, are ignored here.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0 && purchases != null) {
            processPurchases(purchases);
        } else if (responseCode == 7) {
            // When the item is already owned, the owned in-app purchases are fetched again and the
            // results go to PurchaseAckListener with code 0, instead of relying on the list passed
            // to this callback.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchaseAckListener(this, 0));
        }
    }

    /**
     * Cases that open another screen set intent and break to the shared startActivity at the end.
     * Cases that act in place (feedback, store, share and the two palette switches) return true
     * directly, and unknown ids return false so the item is not shown as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.nav_about: {
                if (analyticsEnabled) {
                    Bundle bundle = new Bundle();
                    bundle.putString("about_nr", "AboutDlgNr");
                    analytics.logEvent("AboutDlgNr", bundle);
                }
                intent = new Intent(this, AboutActivity.class);
                break;
            }
            case R.id.nav_feedback: {
                if (analyticsEnabled) {
                    String purchaseState = hasOutfitPurchase || hasMakeupPurchase ? "P" : "NP";
                    Bundle bundle = new Bundle();
                    bundle.putString("feedback_menu", "FeedbackMenu_" + purchaseState);
                    analytics.logEvent("FeedbackMenu_" + purchaseState, bundle);
                }
                // true selects the en dash as the separator in the email subject.
                sendFeedbackEmail(true);
                return true;
            }
            case R.id.nav_premium: {
                // The store opens before the event is logged, so the event is sent even as the
                // screen changes.
                startActivity(new Intent(this, StoreActivity.class));
                if (analyticsEnabled) {
                    Bundle bundle = new Bundle();
                    bundle.putString("store_from_menu_nr", "StoreFromMenu");
                    analytics.logEvent("StoreFromMenu", bundle);
                }
                return true;
            }
            case R.id.nav_share: {
                if (analyticsEnabled) {
                    Bundle bundle = new Bundle();
                    bundle.putString("share_nr", "ShareNr");
                    analytics.logEvent("ShareNr", bundle);
                }
                // Shares plain text holding the store listing link; the empty address and subject
                // extras leave those fields for the user to fill in.
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setData(Uri.parse("mailto:"));
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.EMAIL", "");
                shareIntent.putExtra("android.intent.extra.SUBJECT", "");
                shareIntent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=com.bs.brilliantseasons2");
                try {
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_client_app_for_share)));
                } catch (Exception e) {
                    // No app is available to share with
                }
                return true;
            }
            case R.id.navigation_checkSeasons: {
                if (analyticsEnabled) {
                    Bundle bundle = new Bundle();
                    bundle.putString("quiz_from_menu_nr", "QuizFromMenu");
                    analytics.logEvent("QuizFromMenu", bundle);
                }
                // The quiz flag is set before the activity starts so the quiz screen can pick it
                // up when it builds its view.
                QuizFragment.resetAnswersPending = true;
                intent = new Intent(this, QuizActivity.class);
                break;
            }
            case R.id.navigation_makeupPalettes: {
                // The palette switch saves the new mode so the next onCreate restores it. It also
                // sets skipScrollRestore before building a new CardsFragment in place of the
                // current content, and then closes the drawer.
                paletteMode = 1;
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(selectedPalettesKey, paletteMode).apply();
                CardsFragment.skipScrollRestore = true;
                CardsFragment fragment = new CardsFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                transaction.commit();
                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                return true;
            }
            case R.id.navigation_outfitPalettes: {
                paletteMode = 0;
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(selectedPalettesKey, paletteMode).apply();
                CardsFragment.skipScrollRestore = true;
                CardsFragment fragment = new CardsFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                transaction.commit();
                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                return true;
            }
            case R.id.navigation_seasons: {
                if (analyticsEnabled) {
                    Bundle bundle = new Bundle();
                    bundle.putString("seasonlist_nr", "SeasonListNr");
                    analytics.logEvent("SeasonListNr", bundle);
                }
                // The seasons-list flag is set before launching so the list starts without
                // restoring its earlier position.
                SeasonsFragment.restoreSkipped = true;
                intent = new Intent(this, SeasonListActivity.class);
                break;
            }
            default:
                return false;
        }
        startActivity(intent);
        return true;
    }

    @Override
    public final void onBackPressed() {
        // On the main layout, an open drawer is closed instead of leaving the activity; in every
        // other case back press behaves as usual.
        if (seasonSelected && findViewById(R.id.drawer_layout) != null) {
            if (((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The analytics instance is created first because the season and display events later in
        // this method need it.
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        analyticsEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(analyticsOptInKey, true);
        CardsFragment.isExpandedCard01 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(expandedCard01Key, true);
        CardsFragment.isExpandedCard02 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(expandedCard02Key, false);
        CardsFragment.isExpandedCard03 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(expandedCard03Key, false);
        CardsFragment.isExpandedCard04 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(expandedCard04Key, false);
        CardsFragment.isExpandedCard05 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(expandedCard05Key, false);
        CardsFragment.isExpandedCard06 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(expandedCard06Key, false);
        CardsFragment.isExpandedMakeupCard01 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(expandedMakeupCard01Key, true);
        CardsFragment.isExpandedMakeupCard02 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(expandedMakeupCard02Key, false);
        CardsFragment.isExpandedMakeupCard03 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(expandedMakeupCard03Key, false);
        CardsFragment.isExpandedMakeupCard04 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(expandedMakeupCard04Key, false);
        CardsFragment.isExpandedMakeupCard05 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(expandedMakeupCard05Key, false);
        CardsFragment.isExpandedMakeupCard06 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(expandedMakeupCard06Key, false);
        // The saved palette mode replaces the 2 set in the static block; with nothing saved it
        // becomes 0, the outfit palettes.
        paletteMode = PreferenceManager.getDefaultSharedPreferences(this).getInt(selectedPalettesKey, 0);
        PreferenceManager.getDefaultSharedPreferences(this).getString(seasonImageVisibleIndexKey, "000000000000");

        // An empty saved name leaves appSeason and seasonSelected as they were, which shows the
        // first-run layout below when no earlier instance set them.
        String savedSeason = PreferenceManager.getDefaultSharedPreferences(this).getString(appSeasonKey, "");
        if (savedSeason == null) {
            savedSeason = "";
        }
        if (!savedSeason.equals("")) {
            appSeason = savedSeason;
            seasonSelected = true;
        }

        String savedColors = PreferenceManager.getDefaultSharedPreferences(this).getString(favoriteColorsKey, "");
        if (savedColors == null) {
            savedColors = "";
        }
        // An empty string becomes a new empty list, because splitColors("") would give a list with
        // one empty entry and count it as a favourite.
        if (!savedColors.equals("")) {
            new MainActivity();
            favoriteColors = splitColors(savedColors);
        } else {
            favoriteColors = new ArrayList<>();
        }

        String savedLsColors = PreferenceManager.getDefaultSharedPreferences(this).getString(favoriteMakeupLsKey, "");
        if (savedLsColors == null) {
            savedLsColors = "";
        }
        String savedEsColors = PreferenceManager.getDefaultSharedPreferences(this).getString(favoriteMakeupEsKey, "");
        if (savedEsColors == null) {
            savedEsColors = "";
        }
        String savedEpColors = PreferenceManager.getDefaultSharedPreferences(this).getString(favoriteMakeupEpKey, "");
        if (savedEpColors == null) {
            savedEpColors = "";
        }
        String savedBlColors = PreferenceManager.getDefaultSharedPreferences(this).getString(favoriteMakeupBlKey, "");
        if (savedBlColors == null) {
            savedBlColors = "";
        }
        String savedFoColors = PreferenceManager.getDefaultSharedPreferences(this).getString(favoriteMakeupFoKey, "");
        if (savedFoColors == null) {
            savedFoColors = "";
        }

        if (!savedLsColors.equals("")) {
            new MainActivity();
            favoriteMakeupLsColors = splitColors(savedLsColors);
        } else {
            favoriteMakeupLsColors = new ArrayList<>();
        }

        if (!savedEsColors.equals("")) {
            new MainActivity();
            favoriteMakeupEsColors = splitColors(savedEsColors);
        } else {
            favoriteMakeupEsColors = new ArrayList<>();
        }

        if (!savedEpColors.equals("")) {
            new MainActivity();
            favoriteMakeupEpColors = splitColors(savedEpColors);
        } else {
            favoriteMakeupEpColors = new ArrayList<>();
        }

        if (!savedBlColors.equals("")) {
            new MainActivity();
            favoriteMakeupBlColors = splitColors(savedBlColors);
        } else {
            favoriteMakeupBlColors = new ArrayList<>();
        }

        if (!savedFoColors.equals("")) {
            new MainActivity();
            favoriteMakeupFoColors = splitColors(savedFoColors);
        } else {
            favoriteMakeupFoColors = new ArrayList<>();
        }

        // The purchase flags come from the values saved by processPurchases and
        // markOutfitPurchased. With nothing saved they read false until billing reports an
        // acknowledged purchase.
        hasOutfitPurchase = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(actKey, false);
        hasMakeupPurchase = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(actMakeupKey, false);
        if (!appSeason.equals("") && analyticsEnabled) {
            int defaultImageIndex = PreferenceManager.getDefaultSharedPreferences(this).getInt(seasonImageViewPager2DefaultIndexKey, 0);
            Bundle bundle = new Bundle();
            // The event name joins the season with spaces turned into underscores, the combined
            // purchase boolean and the default image index; for example, COOL SUMMER with a
            // purchase and index 0 gives "S_COOL_SUMMERtrue0".
            String seasonType = "S_" + appSeason.replaceAll("\\s", "_") + (hasOutfitPurchase || hasMakeupPurchase) + defaultImageIndex;
            bundle.putString("season_type", seasonType);
            analytics.logEvent(seasonType, bundle);
        }

        // Only the main layout wires the drawer toggle, the navigation listener and billing; the
        // first-run layout gets none of them.
        if (seasonSelected) {
            setContentView(R.layout.activity_main);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            String[] seasonNames = getResources().getStringArray(R.array.array_season_names);
            new MainActivity();
            // The toolbar title uses the localised season name at seasonIndex, in upper case.
            toolbar.setTitle(seasonNames[seasonIndex(appSeason)].toUpperCase());
            setSupportActionBar(toolbar);
            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerLayout.addDrawerListener(toggle);
            toggle.syncState();
            navigationView.setNavigationItemSelectedListener(this);
            // enablePendingPurchases lets the library report purchases that are still pending; the
            // activity itself is the PurchasesUpdatedListener.
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            billingClient.startConnection(new BillingSetupListener(this));
        } else {
            setContentView(R.layout.activity_first_run);
        }

        // Deliberately never returns when the app runs under another package name
        if (!getPackageName().equals("com.bs.brilliantseasons2")) {
            String tamperText = "";
            int counter = 1;
            while (true) {
                tamperText = tamperText + counter;
                counter++;
            }
        }

        // getMetrics fills the object with the pixel size and density of the default display; the
        // size goes into the static fields that applyFeedbackColors reads.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        int densityDpi = metrics.densityDpi;
        if (analyticsEnabled) {
            String dpiBucket;
            // densityDpi is sorted into half-open ranges. For example, 160 gives MDPI, 320 XHDPI
            // and 420 XXHDPI; values below 0 or at 10001 and above give dpi_NA.
            if (densityDpi >= 0 && densityDpi < 200) {
                dpiBucket = "dpi_MDPI";
            } else if (200 <= densityDpi && densityDpi < 280) {
                dpiBucket = "dpi_HDPI";
            } else if (280 <= densityDpi && densityDpi < 400) {
                dpiBucket = "dpi_XHDPI";
            } else if (400 <= densityDpi && densityDpi < 560) {
                dpiBucket = "dpi_XXHDPI";
            } else if (560 <= densityDpi && densityDpi < 10001) {
                dpiBucket = "dpi_XXXHDPI";
            } else {
                dpiBucket = "dpi_NA";
            }

            Bundle bundle = new Bundle();
            bundle.putString("display_dpi", dpiBucket);
            analytics.logEvent(dpiBucket, bundle);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the season and quiz items; onPrepareOptionsMenu replaces the season titles with
        // localised ones.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Acts only on the main layout. A season item saves the season and builds a new CardsFragment,
     * which triggers the refresh block below; the quiz item only starts QuizActivity. Unhandled
     * ids, and every id on the first-run layout, go to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (seasonSelected) {
            CardsFragment fragment = null;
            switch (item.getItemId()) {
                case R.id.action_clear_spring:
                    fragment = new CardsFragment();
                    saveSeason("CLEAR SPRING");
                    handled = true;
                    break;
                case R.id.action_clear_winter:
                    fragment = new CardsFragment();
                    saveSeason("CLEAR WINTER");
                    handled = true;
                    break;
                case R.id.action_cool_summer:
                    fragment = new CardsFragment();
                    saveSeason("COOL SUMMER");
                    handled = true;
                    break;
                case R.id.action_cool_winter:
                    fragment = new CardsFragment();
                    saveSeason("COOL WINTER");
                    handled = true;
                    break;
                case R.id.action_deep_autumn:
                    fragment = new CardsFragment();
                    saveSeason("DEEP AUTUMN");
                    handled = true;
                    break;
                case R.id.action_deep_winter:
                    fragment = new CardsFragment();
                    saveSeason("DEEP WINTER");
                    handled = true;
                    break;
                case R.id.action_light_spring:
                    fragment = new CardsFragment();
                    saveSeason("LIGHT SPRING");
                    handled = true;
                    break;
                case R.id.action_light_summer:
                    fragment = new CardsFragment();
                    saveSeason("LIGHT SUMMER");
                    handled = true;
                    break;
                case R.id.action_quiz:
                    if (analyticsEnabled) {
                        Bundle bundle = new Bundle();
                        bundle.putString("quiz_from_toolbar_nr", "QuizFromToolBar");
                        analytics.logEvent("QuizFromToolBar", bundle);
                    }
                    QuizFragment.resetAnswersPending = true;
                    startActivity(new Intent(this, QuizActivity.class));
                    handled = true;
                    break;
                case R.id.action_soft_autumn:
                    fragment = new CardsFragment();
                    saveSeason("SOFT AUTUMN");
                    handled = true;
                    break;
                case R.id.action_soft_summer:
                    fragment = new CardsFragment();
                    saveSeason("SOFT SUMMER");
                    handled = true;
                    break;
                case R.id.action_warm_autumn:
                    fragment = new CardsFragment();
                    saveSeason("WARM AUTUMN");
                    handled = true;
                    break;
                case R.id.action_warm_spring:
                    fragment = new CardsFragment();
                    saveSeason("WARM SPRING");
                    handled = true;
                    break;
                default:
                    handled = false;
                    break;
            }

            if (fragment != null) {
                // The saved default image index is reset to 0 so the new season's image pager
                // opens on its first page.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(seasonImageViewPager2DefaultIndexKey, 0).apply();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                transaction.commit();
                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }

                if (handled) {
                    // Each season change raises the lifetime count by one, and the period counter
                    // at most once per four hours through bumpCounterIfElapsed.
                    int seasonChanges = PreferenceManager.getDefaultSharedPreferences(this).getInt(seasonChangeNumberKey, 0) + 1;
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(seasonChangeNumberKey, seasonChanges).apply();
                    bumpCounterIfElapsed(seasonChangeNumberPeriodKey, seasonChangeNumberPeriodTimeKey);
                    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                    if (toolbar != null) {
                        String[] seasonNames = getResources().getStringArray(R.array.array_season_names);
                        new MainActivity();
                        toolbar.setTitle(seasonNames[seasonIndex(appSeason)].toUpperCase());
                    }
                }

                // Recolouring runs after saveSeason has updated appSeason, so it picks the new
                // season's colours.
                applyThemeColors();
            }
        }

        return !handled ? super.onOptionsItemSelected(item) : true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            MenuItem warmSpring = menu.findItem(R.id.action_warm_spring);
            if (warmSpring != null) {
                warmSpring.setTitle(getResources().getStringArray(R.array.array_season_names)[0].toUpperCase());
            }

            MenuItem clearSpring = menu.findItem(R.id.action_clear_spring);
            if (clearSpring != null) {
                clearSpring.setTitle(getResources().getStringArray(R.array.array_season_names)[1].toUpperCase());
            }

            MenuItem lightSpring = menu.findItem(R.id.action_light_spring);
            if (lightSpring != null) {
                lightSpring.setTitle(getResources().getStringArray(R.array.array_season_names)[2].toUpperCase());
            }

            MenuItem coolSummer = menu.findItem(R.id.action_cool_summer);
            if (coolSummer != null) {
                coolSummer.setTitle(getResources().getStringArray(R.array.array_season_names)[3].toUpperCase());
            }

            MenuItem lightSummer = menu.findItem(R.id.action_light_summer);
            if (lightSummer != null) {
                lightSummer.setTitle(getResources().getStringArray(R.array.array_season_names)[4].toUpperCase());
            }

            MenuItem softSummer = menu.findItem(R.id.action_soft_summer);
            if (softSummer != null) {
                softSummer.setTitle(getResources().getStringArray(R.array.array_season_names)[5].toUpperCase());
            }

            MenuItem warmAutumn = menu.findItem(R.id.action_warm_autumn);
            if (warmAutumn != null) {
                warmAutumn.setTitle(getResources().getStringArray(R.array.array_season_names)[6].toUpperCase());
            }

            MenuItem deepAutumn = menu.findItem(R.id.action_deep_autumn);
            if (deepAutumn != null) {
                deepAutumn.setTitle(getResources().getStringArray(R.array.array_season_names)[7].toUpperCase());
            }

            MenuItem softAutumn = menu.findItem(R.id.action_soft_autumn);
            if (softAutumn != null) {
                softAutumn.setTitle(getResources().getStringArray(R.array.array_season_names)[8].toUpperCase());
            }

            MenuItem coolWinter = menu.findItem(R.id.action_cool_winter);
            if (coolWinter != null) {
                coolWinter.setTitle(getResources().getStringArray(R.array.array_season_names)[9].toUpperCase());
            }

            MenuItem deepWinter = menu.findItem(R.id.action_deep_winter);
            if (deepWinter != null) {
                deepWinter.setTitle(getResources().getStringArray(R.array.array_season_names)[10].toUpperCase());
            }

            MenuItem clearWinter = menu.findItem(R.id.action_clear_winter);
            if (clearWinter != null) {
                clearWinter.setTitle(getResources().getStringArray(R.array.array_season_names)[11].toUpperCase());
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!seasonSelected) {
            return;
        }
        try {
            dTypeCorrectionPending = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(dTypeCorrectionKey, false);
            // A new CardsFragment is put in on every resume, so the content reflects appSeason and
            // paletteMode as they are now.
            CardsFragment fragment = new CardsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, fragment);
            transaction.commit();
            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawerLayout != null) {
                drawerLayout.closeDrawers();
            }

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                String[] seasonNames = getResources().getStringArray(R.array.array_season_names);
                new MainActivity();
                toolbar.setTitle(seasonNames[seasonIndex(appSeason)].toUpperCase());
            }
            applyThemeColors();

            boolean outfitRevoked = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(revarKey, false);
            boolean makeupRevoked = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(revmrKey, false);
            boolean outfitRevokeLogged = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(revastKey, false);
            boolean makeupRevokeLogged = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(revmstKey, false);
            // Each rev event is logged at most once. Its rev...st marker is saved only after a
            // logged event, so while analytics is off the event is held back until it is turned on
            // again.
            if (outfitRevoked && !outfitRevokeLogged && analyticsEnabled) {
                Bundle bundle = new Bundle();
                bundle.putString("rev_a", "RevA");
                analytics.logEvent("RevA", bundle);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(revastKey, true).apply();
            }

            if (makeupRevoked && !makeupRevokeLogged && analyticsEnabled) {
                Bundle bundle = new Bundle();
                bundle.putString("rev_m", "RevM");
                analytics.logEvent("RevM", bundle);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(revmstKey, true).apply();
            }

            runNumber = PreferenceManager.getDefaultSharedPreferences(this).getInt(runNumberKey, 1);
            runNumberSecond = PreferenceManager.getDefaultSharedPreferences(this).getInt(runNumberSecondKey, 1);
            // Both rating flags default to true, so on a fresh install both prompts are still
            // possible.
            needRate = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(needRateKey, true);
            needRateSecond = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(needRateSecondKey, true);
            if (analyticsEnabled) {
                if (paletteMode == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("run_outfit", "RunOutfit");
                    analytics.logEvent("RunOutfit", bundle);
                } else if (paletteMode == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("run_makeup", "RunMakeup");
                    analytics.logEvent("RunMakeup", bundle);
                }

                // Beyond 25 runs, exactly one of the four purchase-combination events is logged on
                // each resume.
                if (runNumber > 25) {
                    if (!hasOutfitPurchase && !hasMakeupPurchase) {
                        Bundle bundle = new Bundle();
                        bundle.putString("long_Free", "U_Prod0");
                        analytics.logEvent("U_Prod0", bundle);
                    }
                    if (hasOutfitPurchase && !hasMakeupPurchase) {
                        Bundle bundle = new Bundle();
                        bundle.putString("long_Free", "U_ProdOutfit");
                        analytics.logEvent("U_ProdOutfit", bundle);
                    }
                    if (!hasOutfitPurchase && hasMakeupPurchase) {
                        Bundle bundle = new Bundle();
                        bundle.putString("long_Free", "U_ProdMakeup");
                        analytics.logEvent("U_ProdMakeup", bundle);
                    }
                    if (hasOutfitPurchase && hasMakeupPurchase) {
                        Bundle bundle = new Bundle();
                        bundle.putString("long_Free", "U_ProdAll");
                        analytics.logEvent("U_ProdAll", bundle);
                    }
                }

                repV12 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(repV12Key, false);
                int favoriteCount = favoriteColors.size();
                String favNumber;
                // Favourite count in buckets of twelve: 1–12 gives F_001_P, 13–24 F_013_P, 25–36
                // F_025_P and 37–48 F_037_P; 0 and 49 or more give F_000_P.
                if (1 <= favoriteCount && favoriteCount < 13) {
                    favNumber = "F_001_P";
                } else if (13 <= favoriteCount && favoriteCount < 25) {
                    favNumber = "F_013_P";
                } else if (25 <= favoriteCount && favoriteCount < 37) {
                    favNumber = "F_025_P";
                } else if (37 <= favoriteCount && favoriteCount < 49) {
                    favNumber = "F_037_P";
                } else {
                    favNumber = "F_000_P";
                }

                // Once repV12Key is stored, run events are logged only when runNumber hits one of
                // these exact values. For example, a resume at run 51 logs R_00050_P, and runs 52
                // to 100 log nothing.
                if (repV12) {
                    if (runNumber >= 0) {
                        Bundle bundle = new Bundle();
                        String runCode = null;
                        switch (runNumber) {
                            case 1:
                                runCode = "R_00001_P";
                                break;
                            case 6:
                                runCode = "R_00005_P";
                                break;
                            case 11:
                                runCode = "R_00010_P";
                                break;
                            case 51:
                                runCode = "R_00050_P";
                                break;
                            case 101:
                                runCode = "R_00100_P";
                                break;
                            case 501:
                                runCode = "R_00500_P";
                                break;
                            case 1001:
                                runCode = "R_01000_P";
                                break;
                            case 5001:
                                runCode = "R_05000_P";
                                break;
                            case 10001:
                                runCode = "R_10000_P";
                                break;
                            case 50001:
                                runCode = "R_50000_P";
                                break;
                            default:
                                break;
                        }
                        if (runCode != null) {
                            // The same bundle is reused, so the favourites event also carries the
                            // runNumber entry.
                            bundle.putString("runNumber", runCode);
                            analytics.logEvent(runCode, bundle);
                            bundle.putString("favNumber", favNumber);
                            analytics.logEvent(favNumber, bundle);
                        }
                    }
                } else if (runNumber >= 0) {
                    Bundle bundle = new Bundle();
                    int run = runNumber;
                    String runCode;
                    if (1 <= run && run < 6) {
                        runCode = "R_00001_P";
                    } else if (6 <= run && run < 11) {
                        runCode = "R_00005_P";
                    } else if (11 <= run && run < 51) {
                        runCode = "R_00010_P";
                    } else if (51 <= run && run < 101) {
                        runCode = "R_00050_P";
                    } else if (101 <= run && run < 501) {
                        runCode = "R_00100_P";
                    } else if (501 <= run && run < 1001) {
                        runCode = "R_00500_P";
                    } else if (1001 <= run && run < 5001) {
                        runCode = "R_01000_P";
                    } else if (5001 <= run && run < 10001) {
                        runCode = "R_05000_P";
                    } else if (10001 <= run && run < 50001) {
                        runCode = "R_10000_P";
                    } else if (50001 <= run && run < 1000001) {
                        runCode = "R_50000_P";
                    } else {
                        runCode = "R_0000_P";
                    }

                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(repV12Key, true).apply();
                    bundle.putString("runNumber", runCode);
                    analytics.logEvent(runCode, bundle);
                    bundle.putString("favNumber", favNumber);
                    analytics.logEvent(favNumber, bundle);
                }
            }

            // The app-run period counter rises at most once per four-hour window however often the
            // activity resumes.
            bumpCounterIfElapsed(appRunNumberPeriodKey, appRunNumberPeriodTimeKey);
            if (hasOutfitPurchase || hasMakeupPurchase) {
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(justPurchasedKey, true)) {
                    int runAtPurchase = PreferenceManager.getDefaultSharedPreferences(this).getInt(runNumberAtPurchaseKey, -20);
                    int premiumCardRun = PreferenceManager.getDefaultSharedPreferences(this).getInt(premiumCardRunNumberKey, -20);
                    // Both run keys reading -20 means no run number has been stored for either, so
                    // the run at purchase is logged in buckets; for example, run 8 gives
                    // pro_buy_6_10.
                    if (analyticsEnabled && runAtPurchase == -20 && premiumCardRun == -20) {
                        int run = runNumber;
                        String buyBucket;
                        if (run >= 0 && run < 6) {
                            buyBucket = "pro_buy_0_5";
                        } else if (6 <= run && run < 11) {
                            buyBucket = "pro_buy_6_10";
                        } else if (11 <= run && run < 21) {
                            buyBucket = "pro_buy_11_20";
                        } else if (21 <= run && run < 31) {
                            buyBucket = "pro_buy_21_30";
                        } else if (31 <= run && run < 41) {
                            buyBucket = "pro_buy_31_40";
                        } else if (41 <= run && run < 51) {
                            buyBucket = "pro_buy_41_50";
                        } else if (51 <= run && run < 76) {
                            buyBucket = "pro_buy_51_75";
                        } else if (76 <= run && run < 101) {
                            buyBucket = "pro_buy_76_100";
                        } else if (101 <= run && run < 251) {
                            buyBucket = "pro_buy_101_250";
                        } else if (251 <= run && run < 1001) {
                            buyBucket = "pro_buy_251_1000";
                        } else if (1001 <= run && run < 10001) {
                            buyBucket = "pro_buy_1001_10k";
                        } else {
                            buyBucket = "pro_buy_NA";
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("pro_buy_run", buyBucket);
                        analytics.logEvent(buyBucket, bundle);
                    }
                    // The current run is stored as the base for the rating prompt below, which can
                    // then show eight runs later.
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(runNumberAtLastPromptKey, runNumber).apply();
                }
                // Cleared on every resume while a purchase flag is set, so the block above runs
                // once per install after a purchase.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(justPurchasedKey, false).apply();
            }

            int lastPromptRun = PreferenceManager.getDefaultSharedPreferences(this).getInt(runNumberAtLastPromptKey, -10);
            if (needRate) {
                int run = runNumber;
                // After run 12, the first prompt shows on every run where run + 1 is a multiple of
                // 35 (34, 69, 104 and so on) for users with no purchase. Otherwise it shows only
                // when run equals the stored run plus 8; for example, a stored 40 prompts at run
                // 48. The default of -10 gives -2, which a run above 12 never matches.
                if (run > 12) {
                    if ((run + 1) % 35 != 0 || hasOutfitPurchase || hasMakeupPurchase) {
                        lastPromptRun += 8;
                        if (run == lastPromptRun) {
                            showFeedbackDialog();
                        }
                    } else {
                        showFeedbackDialog();
                    }
                }
            }

            // With no saved rating date the 2020.01.01 date is used, so the 28-day condition
            // passes as soon as runNumberSecond is above 50.
            Date lastRateDate = new SimpleDateFormat("yyyy.MM.dd").parse("2020.01.01");
            long lastRateTime = PreferenceManager.getDefaultSharedPreferences(this).getLong(dateLastRateKey, 0L);
            if (lastRateTime > 0L) {
                lastRateDate = new Date(lastRateTime);
            }
            // Second rating prompt after 28 days
            if (needRateSecond && runNumberSecond > 50) {
                long elapsed = new Date(System.currentTimeMillis()).getTime() - lastRateDate.getTime();
                if (TimeUnit.MILLISECONDS.toSeconds(elapsed) > 2419200L) {
                    showFeedbackDialog();
                    // The flag is cleared and saved right after showing, so the second prompt
                    // appears once at most.
                    needRateSecond = false;
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(needRateSecondKey, needRateSecond).apply();
                    if (analyticsEnabled) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sec_rate", "SecRate");
                        analytics.logEvent("SecRate", bundle);
                    }
                }
            }

            long specOfferTime = PreferenceManager.getDefaultSharedPreferences(this).getLong(dateSpecOfferKey, 0L);
            if (specOfferTime > 0L) {
                new Date(specOfferTime);
            }
            specOfferShowed = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(specOfferShowedKey, false);
            getString(R.string.button_Back).equals("Voltar");
            // When every condition holds, this only records that the offer was shown and when;
            // specOfferShowed then stops it from matching again.
            if (runNumber > 500000 && !hasOutfitPurchase && !firstSeasonName.equals("") && !secondSeasonName.equals("")
                    && !specOfferShowed && !firstSeasonName.equals(secondSeasonName)) {
                Date now = new Date(System.currentTimeMillis());
                specOfferShowed = true;
                long time = now.getTime();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putLong(dateSpecOfferKey, time).apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(specOfferShowedKey, specOfferShowed).apply();
            }

            // Incrementing after the checks means a fresh install runs them with runNumber 1 and
            // saves 2. runNumberSecond starts rising on the pass where runNumber reaches 101.
            runNumber++;
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(runNumberKey, runNumber).apply();
            if (runNumber > 100) {
                runNumberSecond++;
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(runNumberSecondKey, runNumberSecond).apply();
            }

            // A new client and connection are made on every resume, replacing the one held in
            // billingClient.
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            billingClient.startConnection(new BillingSetupListener(this));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static read access for other classes. getFavoriteColors returns the live favoriteColors list
     * itself, so changes made through it change the activity's list. isPremium reports only the
     * outfit purchase, so a makeup-only purchase returns false.
     */
    public static final class SharedState {
        public static List getFavoriteColors() {
            return MainActivity.favoriteColors;
        }

        public static boolean isPremium() {
            return MainActivity.hasOutfitPurchase;
        }
    }
}
