/*
 * Robolectric tests that run MainActivity and StoreActivity against BillingClient, whose answers
 * are fixed: one price for every SKU, every buy cancelled, and only the purchases a test adds held
 * as owned. Both sides keep static state (BillingClient's held list and MainActivity's pack,
 * analytics and season fields), so setUp and the @After method reset it before and after each
 * test. All billing answers are posted to the main looper, so every start or click is followed by
 * idle() before anything is asserted. Results are read from MainActivity's static flags, the
 * brilliantseasons.* keys in the default preferences and the visibility of the store's sections.
 */
package com.bs.brilliantseasons2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The store, buying, and held purchases on the store and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Kept equal to BillingClient's own fixed price, which is package-private there; the expected
     * store texts are built from it, so the two must change together.
     */
    private static final String PRICE = "\u20ac2.99";
    private SharedPreferences prefs;

    /**
     * Each test starts with nothing held, both packs off and no season chosen, because these
     * statics outlive a single test and the activities read them when they start.
     */
    @Before
    public void setUp() {
        BillingClient.clearOwnedPurchasesForTest();
        MainActivity.hasOutfitPurchase = false;
        MainActivity.hasMakeupPurchase = false;
        MainActivity.analyticsEnabled = true;
        MainActivity.seasonSelected = false;
        MainActivity.appSeason = "";
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void clearOwnedPurchases() {
        // The stand-in's owned purchases are static: none may carry over to the next test class.
        BillingClient.clearOwnedPurchasesForTest();
    }

    /**
     * Runs every task queued on the main looper, where BillingClient posts all its callbacks;
     * without it, the setup, price and purchase answers would still be pending when the asserts
     * run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Saving a season first means MainActivity finds one stored when it starts; setup() drives
     * create, start and resume, and idle() then delivers the billing answers those steps asked
     * for.
     */
    private MainActivity startMain() {
        prefs.edit().putString("brilliantseasons.appseason", "DEEP AUTUMN").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Hands back the controller, not the activity, so a test can pause and resume the same store
     * screen later.
     */
    private ActivityController<StoreActivity> startStore() {
        ActivityController<StoreActivity> controller = Robolectric.buildActivity(StoreActivity.class).setup();
        idle();
        return controller;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Robolectric records a started activity instead of launching it, so the recorded intent is
     * replayed into a store built by hand.
     */
    @Test
    public void drawerPremiumOpensStoreWithPricesAndBuySections() {
        MainActivity main = startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_premium, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), intent.getComponent().getClassName());

        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        idle();
        // Every SKU is quoted the same price, so both packs expect one text: the price, an en
        // dash, then the one-time-payment string.
        String expected = PRICE + " \u2013 " + store.getString(R.string.one_time_payment);
        assertEquals(expected, ((TextView) store.findViewById(R.id.purchaseText_Outfit)).getText().toString());
        assertEquals(expected, ((TextView) store.findViewById(R.id.purchaseText_Makeup)).getText().toString());
        assertEquals(View.VISIBLE, visibility(store, R.id.section_PurchaseButton_Outfit));
        assertEquals(View.VISIBLE, visibility(store, R.id.section_PurchaseButton_Makeup));
        assertEquals(View.GONE, visibility(store, R.id.llPurchaseActivated_Outfit));
        assertEquals(View.GONE, visibility(store, R.id.llPurchaseActivated_Makeup));
    }

    /**
     * Every billing flow here ends as USER_CANCELED, so two clicks must give two cancels while the
     * flags, activation keys and buy sections stay as they were.
     */
    @Test
    public void buyRunsBillingFlowAndLeavesPackUnowned() {
        ActivityController<StoreActivity> controller = startStore();
        StoreActivity store = controller.get();
        // The store's own client, with the store as its listener; the codes it hears are recorded.
        List<Integer> answers = new ArrayList<>();
        // Set after setup() has finished, so the store's startup calls have already run on the
        // client it built itself.
        store.billingClient = BillingClient.newBuilder(store).enablePendingPurchases()
                .setListener((result, purchases) -> {
                    answers.add(result.getResponseCode());
                    store.onPurchasesUpdated(result, purchases);
                }).build();

        store.findViewById(R.id.button_Purchase_Outfit).performClick();
        // Idling after each click delivers the posted cancel before the next click, so answers
        // holds the codes in click order.
        idle();
        store.findViewById(R.id.button_Purchase_Makeup).performClick();
        idle();

        assertEquals(Arrays.asList(BillingClient.BillingResponseCode.USER_CANCELED,
                BillingClient.BillingResponseCode.USER_CANCELED), answers);
        assertFalse(MainActivity.hasOutfitPurchase);
        assertFalse(MainActivity.hasMakeupPurchase);
        assertFalse(prefs.getBoolean("brilliantseasons.act", false));
        assertFalse(prefs.getBoolean("brilliantseasons.actMakeup", false));
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, visibility(store, R.id.section_PurchaseButton_Outfit));
        assertEquals(View.VISIBLE, visibility(store, R.id.section_PurchaseButton_Makeup));
    }

    /**
     * Both SKUs are held as purchased (state 1) but unacknowledged; starting the store must
     * acknowledge each one, which marks these very objects, and set both flags and both activation
     * keys.
     */
    @Test
    public void heldPurchasesAreAcknowledgedAndShownActivatedInStore() {
        Purchase outfit = new Purchase("advanced_functions", "token-outfit", 1, false);
        Purchase makeup = new Purchase("advanced_functions_makeup", "token-makeup", 1, false);
        BillingClient.addOwnedPurchaseForTest(outfit);
        BillingClient.addOwnedPurchaseForTest(makeup);

        ActivityController<StoreActivity> controller = startStore();
        assertTrue(outfit.isAcknowledged());
        assertTrue(makeup.isAcknowledged());
        assertTrue(MainActivity.hasOutfitPurchase);
        assertTrue(MainActivity.hasMakeupPurchase);
        assertTrue(prefs.getBoolean("brilliantseasons.act", false));
        assertTrue(prefs.getBoolean("brilliantseasons.actMakeup", false));

        // Back on the screen, both packs show as activated instead of their buy sections.
        controller.pause().resume();
        StoreActivity store = controller.get();
        assertEquals(View.GONE, visibility(store, R.id.section_PurchaseButton_Outfit));
        assertEquals(View.VISIBLE, visibility(store, R.id.llPurchaseActivated_Outfit));
        assertEquals(View.GONE, visibility(store, R.id.section_PurchaseButton_Makeup));
        assertEquals(View.VISIBLE, visibility(store, R.id.llPurchaseActivated_Makeup));
    }

    /**
     * The same held purchases, now found when MainActivity starts; the second start runs with
     * nothing held, so the flags can only come back from what the first start saved.
     */
    @Test
    public void heldPurchasesAreAcknowledgedAndKeptOnMainScreen() {
        Purchase outfit = new Purchase("advanced_functions", "token-outfit", 1, false);
        Purchase makeup = new Purchase("advanced_functions_makeup", "token-makeup", 1, false);
        BillingClient.addOwnedPurchaseForTest(outfit);
        BillingClient.addOwnedPurchaseForTest(makeup);

        startMain();
        assertTrue(outfit.isAcknowledged());
        assertTrue(makeup.isAcknowledged());
        assertTrue(MainActivity.hasOutfitPurchase);
        assertTrue(MainActivity.hasMakeupPurchase);

        // Kept: the next start reads them back without asking the store.
        BillingClient.clearOwnedPurchasesForTest();
        // Cleared as well, so the asserts below cannot pass on values left over from the first
        // start.
        MainActivity.hasOutfitPurchase = false;
        MainActivity.hasMakeupPurchase = false;
        startMain();
        assertTrue(MainActivity.hasOutfitPurchase);
        assertTrue(MainActivity.hasMakeupPurchase);
    }

    @Test
    public void revokedOrPendingPurchaseWritesRevokedMarkers() {
        // Not owned before: a pending purchase neither activates nor marks anything.
        MainActivity main = startMain();
        main.processPurchases(Arrays.asList(new Purchase("advanced_functions", "p1", 2, false),
                new Purchase("advanced_functions_makeup", "p2", 2, false)));
        idle();
        assertFalse(MainActivity.hasOutfitPurchase);
        assertFalse(MainActivity.hasMakeupPurchase);
        assertFalse(prefs.getBoolean("brilliantseasons.revar", false));
        assertFalse(prefs.getBoolean("brilliantseasons.revmr", false));

        // Owned before, and the store now holds the purchases as not purchased: both are marked,
        // and the next resume reports the revocation once (revast / revmst).
        prefs.edit().putBoolean("brilliantseasons.act", true).putBoolean("brilliantseasons.actMakeup", true).commit();
        // Pending (state 2) with both packs already saved as activated is the case that writes the
        // revoked markers; pending alone, above, wrote none.
        BillingClient.addOwnedPurchaseForTest(new Purchase("advanced_functions", "r1", 2, false));
        BillingClient.addOwnedPurchaseForTest(new Purchase("advanced_functions_makeup", "r2", 2, false));
        // A fresh MainActivity, kept as a controller so that the pause and resume below run on the
        // same screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(prefs.getBoolean("brilliantseasons.revar", false));
        assertTrue(prefs.getBoolean("brilliantseasons.revmr", false));
        assertFalse(prefs.getBoolean("brilliantseasons.revast", false));
        controller.pause().resume();
        idle();
        assertTrue(prefs.getBoolean("brilliantseasons.revast", false));
        assertTrue(prefs.getBoolean("brilliantseasons.revmst", false));
    }

    @Test
    public void acknowledgedPurchaseActivatesWithoutNewAcknowledgeAndRefusedAckDoesNot() {
        MainActivity main = startMain();
        // Not held by the store: an acknowledge would be refused (ITEM_NOT_OWNED) and change nothing.
        main.processPurchases(Arrays.asList(new Purchase("advanced_functions", "gone-1", 1, false),
                new Purchase("advanced_functions_makeup", "gone-2", 1, false)));
        // Idling lets the refused answers arrive; the flags must still be false after them.
        idle();
        assertFalse(MainActivity.hasOutfitPurchase);
        assertFalse(MainActivity.hasMakeupPurchase);

        // Already acknowledged: the flags and prefs are set at once, with no acknowledge asked.
        main.processPurchases(Arrays.asList(new Purchase("advanced_functions", "gone-1", 1, true),
                new Purchase("advanced_functions_makeup", "gone-2", 1, true)));
        // No idle() before these asserts: the flags and keys are set synchronously, with no posted
        // answer to wait for.
        assertTrue(MainActivity.hasOutfitPurchase);
        assertTrue(MainActivity.hasMakeupPurchase);
        assertTrue(prefs.getBoolean("brilliantseasons.act", false));
        assertTrue(prefs.getBoolean("brilliantseasons.actMakeup", false));

        // The store screen follows the same rule, and the sale pack counts as the outfit pack.
        MainActivity.hasOutfitPurchase = false;
        prefs.edit().clear().commit();
        StoreActivity store = startStore().get();
        store.handlePurchases(Arrays.asList(new Purchase("advanced_functions_sale", "gone-3", 1, true)));
        assertTrue(MainActivity.hasOutfitPurchase);
        assertTrue(prefs.getBoolean("brilliantseasons.act", false));
    }
}
