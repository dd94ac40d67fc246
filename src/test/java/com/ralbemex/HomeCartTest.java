package com.ralbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.ralbemex.Adapters.Adapter_actions;
import com.ralbemex.Fragments.Fragment_cart_summary;
import com.ralbemex.Fragments.Fragment_product_actions;
import com.ralbemex.Fragments.Fragment_product_actions_details;
import com.ralbemex.Fragments.Fragment_user_info;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The subscriber home, product actions, the cart and back. */
public class HomeCartTest extends AppTestBase {

    /**
     * A default card is added before start, so the home screen opens on that subscriber.
     */
    private MainActivity home() {
        addCard(CARD, 1);
        return start();
    }

    /**
     * Clicks every row whose product number matches, without stopping at the first. The assertion
     * fails if none matched.
     */
    private void openProduct(MainActivity activity, int prodnr) {
        ListView products = listWithItems(activity, R.id.lv_products);
        for (int i = 0; i < products.getAdapter().getCount(); i++) {
            if (((Holders.Product) products.getAdapter().getItem(i)).prodnr == prodnr) clickItem(products, i);
        }
        assertTrue(top(activity) instanceof Fragment_product_actions);
    }

    /**
     * No assertion here. If no row has the code, nothing is clicked and the caller's next check
     * fails.
     */
    private void openAction(MainActivity activity, String code) {
        ListView actions = listWithItems(activity, R.id.lv_actions);
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            if (((Holders.Action) actions.getAdapter().getItem(i)).action_code.equals(code)) clickItem(actions, i);
        }
    }

    @Test
    public void homeShowsSubscriberAndProductsAndPayDirectOnlyProducts() {
        MainActivity activity = home();
        ListView products = listWithItems(activity, R.id.lv_products);
        waitFor(() -> text(activity, R.id.lbl_name).contains("Ahmed Samir"));
        assertTrue(text(activity, R.id.lbl_mobile).contains("01001234567"));
        assertEquals(2, products.getAdapter().getCount());
        // the package's row, reused for the hardware, shows no dates
        View reused = products.getAdapter().getView(0, products.getAdapter().getView(1, null, products), products);
        assertEquals(View.GONE, reused.findViewById(R.id.lbl_product_details).getVisibility());

        openProduct(activity, 101);
        Fragment_product_actions actions = (Fragment_product_actions) top(activity);
        assertEquals(101, actions.prodnr);
        assertEquals("beIN Sports", actions.prodname);
        // an action without a name takes an empty row
        ListView list = listWithItems(activity, R.id.lv_actions);
        ArrayList<Holders.Action> unnamed = new ArrayList<>();
        // Action is an inner class, so it needs a Holders instance. Only the Arabic name is set.
        unnamed.add(new Holders().new Action());
        unnamed.get(0).action_name_ar = "?";
        unnamed.add((Holders.Action) list.getAdapter().getItem(0));
        list.setAdapter(new Adapter_actions(activity, unnamed));
        // 800 is tall enough for both rows to be laid out as children.
        layOut(list, 800);
        assertEquals(2, list.getChildCount());
        // Rebinding the nameless row's view to a named action must not throw.
        list.getAdapter().getView(1, list.getChildAt(0), list);

        click(activity, R.id.btn_drawer_paydirect);
        assertTrue(((Fragment_user_info) top(activity)).showproducts);
        assertEquals(View.GONE, view(activity, R.id.subscriber_details).getVisibility());
        listWithItems(activity, R.id.lv_products);

        // opened again, and Back before the answers
        withRepliesHeld(() -> {
            click(activity, R.id.btn_drawer_paydirect);
            activity.onBackPressed();
        });
        settle();
        assertTrue(top(activity) instanceof Fragment_user_info);
    }

    @Test
    public void renewalThenUpgradeInTheCartArePaidWithAReferenceCode() {
        MainActivity activity = home();
        openProduct(activity, 101);
        openAction(activity, "R");
        assertTrue(top(activity) instanceof Fragment_product_actions_details);
        // Row 0 adds the renewal at 550.
        clickItem(listWithItems(activity, R.id.lv_actions), 0);      // 3 months
        assertEquals(1, ApplicationDelegate.cart.size());
        assertEquals(550, ApplicationDelegate.cart.get(0).amount);
        assertEquals("1", text(activity, R.id.lbl_cart_items_count));

        activity.getSupportFragmentManager().popBackStack();
        openAction(activity, "U");
        ListView upgrades = listWithItems(activity, R.id.lv_actions);
        // with a renewal in the cart the upgrade is priced over a year more
        assertEquals((int) Math.ceil((120 + 365) * (600 / 365.0)),
                ((Holders.AllowedUpgradeProduct) upgrades.getAdapter().getItem(0)).upgrade_price);
        clickItem(upgrades, 0);
        // Adding the upgrade moves the renewal onto the upgraded product and upgrades to that same
        // product.
        assertEquals(102, ApplicationDelegate.cart.get(Operations.getIndexofActionInCart("R")).from_prodnr);
        assertEquals(102, ApplicationDelegate.cart.get(Operations.getIndexofActionInCart("U")).to_product_nr);
        int total = Operations.getTotalCartAmount();

        view(activity, R.id.btn_cart).performClick();
        assertTrue(top(activity) instanceof Fragment_cart_summary);
        assertEquals(String.valueOf(total), text(activity, R.id.lbl_total));
        view(activity, R.id.btn_pay).performClick();
        String body = nextDialogBody();
        // The payment code is the last line of the dialog body.
        String code = body.substring(body.lastIndexOf('\n') + 1);
        assertTrue(code.matches("\\d{10}"));
        assertTrue(ApplicationDelegate.cart.isEmpty());
        assertEquals(View.VISIBLE, view(activity, R.id.lbl_cart_empty).getVisibility());
        // Paying sends exactly one SaveCartPayment request.
        assertEquals(1, operator.requests("SaveCartPayment").size());
    }

    /**
     * Clicking a row that is already in the cart takes it out again. Removing the upgrade moves
     * the renewal back to the original product.
     */
    @Test
    public void upgradeFirstThenRenewalTwiceAndUpgradeRemovedKeepTheRenewedProduct() {
        MainActivity activity = home();
        openProduct(activity, 101);
        openAction(activity, "U");
        clickItem(listWithItems(activity, R.id.lv_actions), 0);
        activity.getSupportFragmentManager().popBackStack();
        openAction(activity, "R");
        ListView renewals = listWithItems(activity, R.id.lv_actions);
        clickItem(renewals, 0);
        assertEquals(102, ApplicationDelegate.cart.get(Operations.getIndexofActionInCart("R")).from_prodnr);
        // Second click on the same renewal row: it leaves the cart.
        clickItem(renewals, 0);
        assertEquals(-1, Operations.getIndexofActionInCart("R"));

        clickItem(renewals, 0);
        activity.getSupportFragmentManager().popBackStack();
        openAction(activity, "U");
        clickItem(listWithItems(activity, R.id.lv_actions), 0);      // the upgrade out again
        assertEquals(-1, Operations.getIndexofActionInCart("U"));
        assertEquals(101, ApplicationDelegate.cart.get(Operations.getIndexofActionInCart("R")).from_prodnr);
    }

    /**
     * Pays, then destroys the activity while the reply is held. The reply, delivered after the
     * screen is gone, must still empty the cart and send a single payment.
     */
    @Test
    public void aCodeThatComesAfterTheAppClosedStillEmptiesTheCart() {
        addCard(CARD, 1);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        openProduct(activity, 301);
        openAction(activity, "I");
        clickItem(listWithItems(activity, R.id.lv_actions), 0);
        view(activity, R.id.btn_cart).performClick();
        withRepliesHeld(() -> {
            view(activity, R.id.btn_pay).performClick();
            app.pause().stop().destroy();
        });
        settle();
        assertTrue(ApplicationDelegate.cart.isEmpty());
        assertEquals(1, operator.requests("SaveCartPayment").size());
    }

    @Test
    public void cartDeleteRefreshesTheTotalAndBackGoesHome() {
        MainActivity activity = home();
        openProduct(activity, 301);
        openAction(activity, "I");
        // Ticking installment 4 also adds installment 3: two entries of 250, total 500.
        clickItem(listWithItems(activity, R.id.lv_actions), 1);      // installments 3 and 4
        assertEquals(2, ApplicationDelegate.cart.size());
        view(activity, R.id.btn_cart).performClick();
        assertEquals("500", text(activity, R.id.lbl_total));

        ListView cart = view(activity, R.id.lv_cart);
        cart.getAdapter().getView(0, null, cart).findViewById(R.id.btn_delete).performClick();
        // Lets the delete's refresh of the total and the list run before the checks.
        idle();
        assertEquals("250", text(activity, R.id.lbl_total));
        assertEquals(1, cart.getAdapter().getCount());

        activity.onBackPressed();
        assertTrue(top(activity) instanceof Fragment_user_info);
    }

    @Test
    public void untickedInstallmentLeavesTheEarlierOnesPayable() {
        MainActivity activity = home();
        openProduct(activity, 301);
        openAction(activity, "I");
        ListView installments = listWithItems(activity, R.id.lv_actions);
        clickItem(installments, 1);      // installments 3 and 4
        // Unticking 4 removes only 4. The earlier installment 3 stays payable on its own.
        clickItem(installments, 1);      // 4 unticked: 3 stays
        assertEquals(1, ApplicationDelegate.cart.size());
        assertEquals("3", ApplicationDelegate.cart.get(0).installment_number);
        view(activity, R.id.btn_cart).performClick();
        view(activity, R.id.btn_pay).performClick();
        String body = nextDialogBody();
        assertTrue(body.substring(body.lastIndexOf('\n') + 1).matches("\\d{10}"));
    }

    @Test
    public void offerTogglesInTheCartAndNoActionsShowsTheServerError() {
        MainActivity activity = home();
        openProduct(activity, 101);
        ListView actions = listWithItems(activity, R.id.lv_actions);
        int offer = 0;
        while (!((Holders.Action) actions.getAdapter().getItem(offer)).action_code.equals("Z")) offer++;
        clickItem(actions, offer);
        assertEquals(200, ApplicationDelegate.cart.get(0).amount);
        assertEquals(7, ApplicationDelegate.cart.get(0).from_prodnr);
        // the cart opened from the actions goes back home too
        view(activity, R.id.btn_cart).performClick();
        assertTrue(top(activity) instanceof Fragment_cart_summary);
        activity.onBackPressed();
        assertTrue(top(activity) instanceof Fragment_user_info);
        openProduct(activity, 101);
        actions = listWithItems(activity, R.id.lv_actions);
        // Same row again: the offer is taken out, leaving the cart empty.
        clickItem(actions, offer);
        assertTrue(ApplicationDelegate.cart.isEmpty());

        // Product 999 has no actions on the server, so the screen shows the server's error instead
        // of a list.
        Fragment_product_actions none = new Fragment_product_actions();
        none.prodnr = 999;
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, none).commit();
        waitFor(() -> view(activity, R.id.lbl_error).getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.error_no_actions), text(activity, R.id.lbl_error));
    }

    @Test
    public void backFromTheLastScreenLeavesTheApp() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Cart helpers run without any screen: the totals, the index lookup, clearing by action, and
     * the JSON form.
     */
    @Test
    public void cartRules() throws Exception {
        Holders h = new Holders();
        String[] actions = {"R", "U", "I", "I"};
        int[] amounts = {1800, 600, 250, 250};
        for (int i = 0; i < actions.length; i++) {
            Holders.Cart c = h.new Cart();
            c.action = actions[i];
            c.amount = amounts[i];
            c.sc = CARD;
            c.from_prodnr = 101;
            c.isonlinepayment = 0;
            ApplicationDelegate.cart.add(c);
        }
        // 1800 + 600 + 250 + 250 = 2900.
        assertEquals(2900, Operations.getTotalCartAmount());
        // The last matching entry's index (3), not the first (2).
        assertEquals(3, Operations.getIndexofActionInCart("I"));
        assertEquals(-1, Operations.getIndexofActionInCart("Z"));
        // Removes both "I" entries: 2900 - 500 = 2400.
        Operations.clearActionFromCart("I");
        assertEquals(2, ApplicationDelegate.cart.size());
        assertEquals(2400, Operations.getTotalCartAmount());

        JSONArray json = new JSONArray(Operations.createJSONcart());
        assertEquals(2, json.length());
        JSONObject renewal = json.getJSONObject(0);
        assertEquals("R", renewal.getString("action"));
        assertEquals(CARD, renewal.getString("sc"));
        assertEquals(1800, renewal.getInt("amount"));
        // Every entry carries the whole cart's total, not just its own amount.
        assertEquals(2400, renewal.getInt("total_amount"));
        // installment_number was never set on these entries, yet the JSON holds "0".
        assertEquals("0", renewal.getString("installment_number"));
        assertEquals(101, renewal.getInt("from_prodnr"));
    }
}
