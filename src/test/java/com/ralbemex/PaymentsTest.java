package com.ralbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralbemex.Adapters.Adapter_token;
import com.ralbemex.Fragments.Fragment_cart_summary;
import com.ralbemex.Fragments.Fragment_payments;
import com.ralbemex.Fragments.Fragment_renew;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import operator.OperatorServer;

import org.junit.Test;

/** Renewing with a Fawry code, and the payments list. */
public class PaymentsTest extends AppTestBase {

    @Test
    public void renewShowsPriceAndCodeWhichStaysUnpaidUntilMarkedPaid() {
        addCard(CARD, 1);
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_pay);
        assertTrue(top(activity) instanceof Fragment_renew);
        waitFor(() -> view(activity, R.id.lbl_gotofawry).getVisibility() == View.VISIBLE);
        assertEquals("1800", text(activity, R.id.lbl_renew_value));
        String code = text(activity, R.id.lbl_fawry_code);
        // The code shown must be the same one stored through saveCode, under the "Genrated_Code"
        // key.
        assertEquals(code, operator.requests("saveCode").get(0).get("Genrated_Code"));

        ((EditText) view(activity, R.id.txt_fawry_reciept_nr)).setText(code);
        view(activity, R.id.btn_verify).performClick();
        assertEquals(string(R.string.error_not_paid), nextDialogBody());

        operator.markPaid(code);
        view(activity, R.id.btn_verify).performClick();
        // a wrong code next: the answers come in order, so once its dialog shows, the paid code's answer was handled
        ((EditText) view(activity, R.id.txt_fawry_reciept_nr)).setText("0");
        view(activity, R.id.btn_verify).performClick();
        assertEquals(string(R.string.error_not_paid), nextDialogBody());
        // Verifying the paid code starts no other screen.
        assertEquals(null, nextStarted());
    }

    @Test
    public void renewWithTheServerGoneShowsNoCodeAndTheConnectionError() throws Exception {
        addCard(CARD, 1);
        MainActivity activity = start();
        // Background tasks that throw would otherwise go unnoticed. They are collected here, and
        // the old handler is restored in finally.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // the price comes, then the stand-in stops before the code is saved
            AtomicBoolean priced = new AtomicBoolean();
            synchronized (operator) {
                click(activity, R.id.btn_drawer_pay);
                // SERIAL_EXECUTOR runs tasks one at a time, in order. The flag is set only once
                // the task queued by the click has finished.
                AsyncTask.SERIAL_EXECUTOR.execute(() -> priced.set(true));
            }
            while (!priced.get()) Thread.sleep(10);
            // The shared server is brought back in finally for the tests that follow.
            OperatorServer.stopShared();
            settle();
            assertEquals("1800", text(activity, R.id.lbl_renew_value));
            // Without a saved code, the Fawry instructions stay hidden even though the price is
            // shown.
            assertNotEquals(View.VISIBLE, view(activity, R.id.lbl_gotofawry).getVisibility());

            click(activity, R.id.btn_drawer_pay);
            // Once the server is gone, a fresh attempt reports the connection error instead of
            // crashing a background task.
            assertEquals(string(R.string.connectionerror), nextDialogBody());
            assertTrue(crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            OperatorServer.shared();
        }
    }

    @Test
    public void paymentsListCodesWithBalanceRefreshAndOnlineDetails() {
        // A card with no connection, whose only code comes from this online offer payment of 300.
        addCard(CARD_DISCONNECTED, 1);
        MainActivity activity = start();
        Holders.Cart offer = new Holders().new Cart();
        offer.action = "Z";
        offer.sc = CARD_DISCONNECTED;
        offer.amount = 300;
        offer.from_prodnr = 7;
        offer.isonlinepayment = 3;
        offer.ccnr = "";
        offer.exp = "";
        offer.ccv = "";
        ApplicationDelegate.cart.add(offer);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_mainborder, new Fragment_cart_summary()).commit();
        view(activity, R.id.btn_pay).performClick();
        nextDialogBody();

        click(activity, R.id.btn_drawer_reference);
        assertTrue(top(activity) instanceof Fragment_payments);
        ListView tokens = listWithItems(activity, R.id.lv_tokens);
        // the new code is no debt: the seeded 150 credit stays
        waitFor(() -> text(activity, R.id.lbl_subs_creditvalue).equals("150.0 " + string(R.string.credit)));
        // A credit is shown in green.
        assertEquals(activity.getColor(R.color.colorGreen), ((TextView) view(activity, R.id.lbl_subs_creditvalue)).getCurrentTextColor());
        assertEquals(1, tokens.getAdapter().getCount());

        clickItem(tokens, 0);
        // Online payments open their details, including the bank's response.
        assertTrue(nextDialogBody().contains("Bank Response: 0"));

        SwipeRefreshLayout refresh = view(activity, R.id.swiperefresh);
        ((SwipeRefreshLayout.OnRefreshListener) top(activity)).onRefresh();
        waitFor(() -> operator.requests("GetReferenceStatus").size() == 2 && !refresh.isRefreshing());
        waitFor(() -> tokens.getAdapter() != null);
    }

    @Test
    public void noCodesShowNoDataAndZeroBalance() {
        addCard(CARD, 1);
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_reference);
        waitFor(() -> view(activity, R.id.lbl_no_data).getVisibility() == View.VISIBLE);
        // With no codes the balance reads "0.0", with no credit suffix.
        waitFor(() -> text(activity, R.id.lbl_subs_creditvalue).equals("0.0"));
    }

    @Test
    public void reusedTokenRowsShowTheirOwnStatus() {
        MainActivity activity = start();
        ArrayList<Holders.Token> tokens = new ArrayList<>();
        for (int[] kind : new int[][] {{0, 1}, {0, 0}, {5, 1}}) {     // payment type, expired
            Holders.Token t = new Holders().new Token();
            t.isOnlinePayment = kind[0];
            t.expired = kind[1];
            t.response = "1234567890";
            tokens.add(t);
        }
        Adapter_token adapter = new Adapter_token(activity, tokens);
        ListView list = new ListView(activity);
        View row = adapter.getView(0, null, list);
        TextView code = row.findViewById(R.id.lbl_token);
        // Row 0 is expired, so its code is struck through.
        assertNotEquals(0, code.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        adapter.getView(1, row, list);      // neither paid nor expired: pending
        assertEquals(0, code.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(R.drawable.orange_ticket, shadowOf(((ImageView) row.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId());
        // Row 0's struck-through view is reused for row 2, payment type 5. Although expired, that
        // row shows no strike.
        adapter.getView(2, adapter.getView(0, row, list), list);
        assertEquals(0, code.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
