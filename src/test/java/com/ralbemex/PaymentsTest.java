package com.ralbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralbemex.Fragments.Fragment_cart_summary;
import com.ralbemex.Fragments.Fragment_payments;
import com.ralbemex.Fragments.Fragment_renew;

import org.junit.Test;

/** Jobs 6 and 7: renewing with a Fawry code, and the payments list. */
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
        assertEquals(null, nextStarted());
    }

    @Test
    public void paymentsListCodesWithBalanceRefreshAndOnlineDetails() {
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
        assertEquals(activity.getColor(R.color.colorGreen), ((TextView) view(activity, R.id.lbl_subs_creditvalue)).getCurrentTextColor());
        assertEquals(1, tokens.getAdapter().getCount());

        clickItem(tokens, 0);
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
        waitFor(() -> text(activity, R.id.lbl_subs_creditvalue).equals("0.0"));
    }
}
