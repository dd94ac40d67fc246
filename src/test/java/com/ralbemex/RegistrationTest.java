package com.ralbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ralbemex.Fragments.Fragment_entercard;
import com.ralbemex.Fragments.Fragment_entercode;
import com.ralbemex.Fragments.Fragment_user_info;

import operator.OperatorServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Registering a smartcard, then the national ID. */
public class RegistrationTest extends AppTestBase {

    /**
     * Goes from the start screen to card entry, then presses Next again with the card number.
     * Returns without waiting for any reply.
     */
    private MainActivity enterCard(String card) {
        MainActivity activity = start();
        view(activity, R.id.btn_next).performClick();
        assertTrue(top(activity) instanceof Fragment_entercard);
        ((EditText) view(activity, R.id.txt_cardnum)).setText(card);
        view(activity, R.id.btn_next).performClick();
        return activity;
    }

    @Test
    public void cardAndSmsCodeRegisterTheCardAsDefault() throws Exception {
        MainActivity activity = enterCard(CARD);
        waitFor(() -> top(activity) instanceof Fragment_entercode);
        Fragment code = top(activity);
        ((EditText) view(activity, R.id.txt_code)).setText(operator.sms(CARD));
        view(activity, R.id.btn_next).performClick();
        while (operator.requests("CreateLogin").isEmpty()) Thread.sleep(10);
        // Back at once: the national ID answer comes once the code screen is gone
        withRepliesHeld(() -> {
            waitFor(() -> top(activity) instanceof Fragment_user_info);
            activity.onBackPressed();
        });
        // By now the code screen is detached from its activity, yet the card is still saved as the
        // default below.
        assertNull(code.getActivity());
        assertEquals(CARD, Operations.getDefaultCard());
        // this subscriber has no national ID yet: the app asks for it
        waitFor(() -> {
            Intent i = nextStarted();
            return i != null && i.getComponent().getClassName().equals(Activity_nationalID.class.getName());
        });
    }

    @Test
    public void resendSendsANewCodeAndAWrongCodeShowsTheServerError() {
        MainActivity activity = enterCard(CARD_DISCONNECTED);
        waitFor(() -> top(activity) instanceof Fragment_entercode);
        // Read before the resend, because the resend replaces this card's code in the operator
        // server.
        String first = operator.sms(CARD_DISCONNECTED);
        view(activity, R.id.btn_resend).performClick();
        // Two SendCode calls are expected: one from submitting the card and one from the resend.
        waitFor(() -> operator.requests("SendCode").size() == 2);
        ((EditText) view(activity, R.id.txt_code)).setText(first.equals("00000") ? "11111" : "00000");
        view(activity, R.id.btn_next).performClick();
        assertEquals(string(R.string.error_wrong_code), nextDialogBody());
        // A refused code saves no card, and "-1" is the default card when none is set.
        assertEquals("-1", Operations.getDefaultCard());

        ((EditText) view(activity, R.id.txt_code)).setText("123");
        // This code has fewer digits than the five SendCode sends, so it gets invalid_code rather
        // than the server's wrong-code error.
        view(activity, R.id.btn_next).performClick();
        assertEquals(string(R.string.invalid_code), nextDialogBody());

        // the right code: the card is kept with its leading zero
        ((EditText) view(activity, R.id.txt_code)).setText(operator.sms(CARD_DISCONNECTED));
        view(activity, R.id.btn_next).performClick();
        waitFor(() -> top(activity) instanceof Fragment_user_info);
        assertEquals(CARD_DISCONNECTED, Operations.getDefaultCard());
    }

    @Test
    public void badCardFormatUnknownCardAndAlreadyRegistered() {
        MainActivity activity = enterCard("1234");
        assertEquals(string(R.string.invalid_sc), nextDialogBody());
        // The bad format is caught before any SendCode request.
        assertTrue(operator.requests("SendCode").isEmpty());

        ((EditText) view(activity, R.id.txt_cardnum)).setText(UNKNOWN_CARD);
        view(activity, R.id.btn_next).performClick();
        assertEquals(string(R.string.error_card_not_found), nextDialogBody());

        // Once the card is added, entering it again is refused as already registered.
        addCard(CARD, 1);
        ((EditText) view(activity, R.id.txt_cardnum)).setText(CARD);
        view(activity, R.id.btn_next).performClick();
        assertEquals(string(R.string.alreadregistered), nextDialogBody());
    }

    @Test
    public void stoppedServerShowsTheConnectionError() throws Exception {
        MainActivity activity = start();
        view(activity, R.id.btn_next).performClick();
        // the start's version check answered before the stand-in stops
        waitFor(() -> !operator.requests("GetAppVersion").isEmpty());
        // This gives the start's remaining calls time to finish, and their results run on the main
        // looper before the server stops.
        Thread.sleep(200);
        idle();
        // Until shared() runs again, the app's calls cannot connect.
        OperatorServer.stopShared();
        try {
            ((EditText) view(activity, R.id.txt_cardnum)).setText(CARD);
            view(activity, R.id.btn_next).performClick();
            assertEquals(string(R.string.connectionerror), nextDialogBody());
            // The card field is enabled again after the error, so the user can retry.
            assertTrue(view(activity, R.id.txt_cardnum).isEnabled());
        } finally {
            // Starts a new server on the same port from the seed data, so later tests find one.
            OperatorServer.shared();
        }
    }

    @Test
    public void nationalIdIsCheckedThenSent() {
        addCard(CARD, 1);
        ActivityController<Activity_nationalID> controller = Robolectric.buildActivity(Activity_nationalID.class).setup();
        Activity_nationalID activity = controller.get();
        EditText id = activity.findViewById(R.id.txt_id);
        id.setText("29013011234567");   // month 13
        // View.performClick returns whether a click listener ran. For an invalid ID none runs, and
        // the text turns red.
        assertFalse(activity.findViewById(R.id.btn_send).performClick());
        assertEquals(activity.getColor(R.color.colorRed), id.getCurrentTextColor());

        id.setText("29001011234567");
        assertTrue(activity.findViewById(R.id.btn_send).performClick());
        waitFor(activity::isFinishing);
        // The checked ID reaches the server unchanged as the nationalid parameter.
        assertEquals("29001011234567", operator.requests("addNationalID").get(0).get("nationalid"));
    }
}
