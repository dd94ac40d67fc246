package com.ralbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ralbemex.Fragments.Fragment_emails_list;
import com.ralbemex.Fragments.Fragment_entercard;
import com.ralbemex.Fragments.Fragment_phone_list;
import com.ralbemex.Fragments.Fragment_settings;
import com.ralbemex.Fragments.Fragment_smartcards;
import com.ralbemex.Fragments.Fragment_user_info;
import com.ralbemex.Fragments.Fragment_welcome;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Smartcards, contact data, settings. */
public class AccountTest extends AppTestBase {

    /**
     * Two cards: the second is made default, then the first card is deleted through the confirm
     * dialog. Its token deletion must be sent, and the add button must open the welcome screen.
     */
    @Test
    public void smartcardsMakeDefaultDeleteAndAdd() {
        addCard(CARD, 1);
        addCard(CARD_DISCONNECTED, 0);
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_register);
        Fragment_smartcards fragment = (Fragment_smartcards) top(activity);
        ListView cards = view(activity, R.id.lv_smartcards);
        assertEquals(2, cards.getAdapter().getCount());

        // The list is newest first, so position 0 is CARD_DISCONNECTED, the card added second.
        Holders.Smartcard second = (Holders.Smartcard) cards.getAdapter().getItem(0);   // newest first
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.btn_star).performClick();
        assertEquals(CARD_DISCONNECTED, Operations.getDefaultCard());

        // Position 1 is CARD, which the star no longer makes default. After it is deleted, the
        // default must still be the remaining card.
        cards.getAdapter().getView(1, null, cards).findViewById(R.id.btn_delete).performClick();
        Intent confirm = nextStarted();
        assertEquals(string(R.string.rusure), confirm.getStringExtra("body"));
        Activity_Confirm dialog = Robolectric.buildActivity(Activity_Confirm.class, confirm).setup().get();
        dialog.findViewById(R.id.lbl_btn_delete).performClick();
        // The dialog's result is handed to the fragment by hand, with request code 1.
        fragment.onActivityResult(1, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertEquals(1, Operations.getCountofRegisteredCards());
        assertEquals(second.sc, Operations.getDefaultCard());
        // The token deletion is a background request, so the test polls until the server has
        // received it.
        waitFor(() -> operator.requests("DeleteMobileToken").size() == 1);
        assertEquals(CARD, operator.requests("DeleteMobileToken").get(0).get("SC"));

        view(activity, R.id.btn_add).performClick();
        assertTrue(top(activity) instanceof Fragment_welcome);
        view(activity, R.id.btn_next).performClick();
        assertTrue(top(activity) instanceof Fragment_entercard);
    }

    /**
     * With three registered cards, the add button must be GONE.
     */
    @Test
    public void threeCardsHideTheAddButton() {
        addCard(CARD, 1);
        addCard(CARD_DISCONNECTED, 0);
        addCard(UNKNOWN_CARD, 0);
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_register);
        assertEquals(View.GONE, view(activity, R.id.btn_add).getVisibility());
    }

    @Test
    public void contactDataIsLoadedValidatedAndSaved() {
        addCard(CARD, 1);
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_profile_edit);
        EditText email = view(activity, R.id.txt_email);
        EditText mobile = view(activity, R.id.txt_mobile);
        // The fields are filled from the server answer, so the test waits for the email before
        // reading the mobile.
        waitFor(() -> email.getText().toString().equals("ahmed@example.com"));
        assertEquals("01001234567", mobile.getText().toString());

        // A 5-digit mobile is rejected, and then a malformed email is rejected. Neither attempt
        // may send UpdateSubsMobile.
        mobile.setText("12345");
        view(activity, R.id.btn_save).performClick();
        assertEquals(string(R.string.entervaliddata_en), nextDialogBody());
        email.setText("not-an-email");
        mobile.setText("01009876543");
        view(activity, R.id.btn_save).performClick();
        assertEquals(string(R.string.entervaliddata_en), nextDialogBody());
        assertTrue(operator.requests("UpdateSubsMobile").isEmpty());

        // The mobile keeps its valid value from the step before. Only the email changes, so this
        // save passes both checks.
        email.setText("ahmed.samir@example.com");
        view(activity, R.id.btn_save).performClick();
        assertEquals(string(R.string.datasent_en), nextDialogBody());
        assertEquals("01009876543", operator.requests("UpdateSubsMobile").get(0).get("FAX2"));
        assertEquals("ahmed.samir@example.com", operator.requests("UpdateSubsMobile").get(0).get("SubsEmail"));

        // saved again, and Back before the answer
        click(activity, R.id.btn_drawer_profile_edit);
        waitFor(() -> text(activity, R.id.txt_email).equals("ahmed.samir@example.com"));
        // Save and then Back while the answers are held. The answer arrives with the edit screen
        // gone, so the request must still be sent and the app must land on the profile screen.
        withRepliesHeld(() -> {
            view(activity, R.id.btn_save).performClick();
            activity.onBackPressed();
        });
        settle();
        assertEquals(2, operator.requests("UpdateSubsMobile").size());
        assertTrue(top(activity) instanceof Fragment_user_info);
    }

    @Test
    public void settingsThemeLanguageNotificationsAndContacts() {
        MainActivity activity = start();
        click(activity, R.id.btn_settings);
        assertTrue(top(activity) instanceof Fragment_settings);

        // The chosen theme is stored by name, and its first background colour becomes the theme's.
        view(activity, R.id.rb_bein).performClick();
        assertEquals("theme_bein", Operations.readPreferences(activity, C.setting_theme_name));
        assertEquals(Color.parseColor("#3B0A45"), Operations.getTheme(activity).firstBgColor);

        // Choosing Arabic must re-label both the drawer and the screen already open.
        view(activity, R.id.rb_arabic).performClick();
        assertEquals("ar", Operations.readPreferences(activity, C.language));
        assertEquals(string(R.string.reauth), ((android.widget.TextView) activity.findViewById(R.id.lbl_drawer_reauth)).getText().toString());
        assertEquals(string(R.string.settings), text(activity, R.id.lbl_title));

        view(activity, R.id.lbl_schedule).performClick();
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(C.firbase_topic_match_schedule));
        // Two clicks on the score entry subscribe and then unsubscribe, so the topic ends up
        // absent.
        view(activity, R.id.lbl_score).performClick();
        view(activity, R.id.lbl_score).performClick();
        assertTrue(!FirebaseMessaging.getInstance().getTopics().contains(C.firbase_topic_score));
        // the ticks are kept when Settings opens again
        activity.getSupportFragmentManager().popBackStack();
        click(activity, R.id.btn_settings);
        Fragment settings = top(activity);
        // One click on the reopened screen unsubscribes the schedule topic. This shows its tick
        // came back as on.
        view(activity, R.id.lbl_schedule).performClick();
        assertTrue(!FirebaseMessaging.getInstance().getTopics().contains(C.firbase_topic_match_schedule));
        assertTrue(settings instanceof Fragment_settings);

        view(activity, R.id.btn_email_border).performClick();
        assertTrue(top(activity) instanceof Fragment_emails_list);
        activity.getSupportFragmentManager().popBackStack();
        view(activity, R.id.btn_phone_border).performClick();
        assertTrue(top(activity) instanceof Fragment_phone_list);
        activity.getSupportFragmentManager().popBackStack();
        view(activity, R.id.btn_youtube_border).performClick();
        Intent youtube = nextStarted();
        while (!Intent.ACTION_VIEW.equals(youtube.getAction())) youtube = nextStarted();
        assertEquals(string(R.string.link_youtube), youtube.getDataString());
    }

    @Test
    public void everyScreenOpensInArabicWithTheBeinTheme() {
        addCard(CARD, 1);
        MainActivity activity = start();
        click(activity, R.id.btn_settings);
        view(activity, R.id.rb_bein).performClick();
        view(activity, R.id.rb_arabic).performClick();
        // Every drawer entry must build its view with Arabic and the bein theme set.
        int[] drawer = {R.id.btn_drawer_profile, R.id.btn_drawer_profile_edit, R.id.btn_drawer_paydirect,
                R.id.btn_drawer_reference, R.id.btn_drawer_reauth, R.id.btn_drawer_packages, R.id.btn_drawer_epg,
                R.id.btn_drawer_boxoffice, R.id.btn_drawer_pay, R.id.btn_drawer_techsupport, R.id.btn_drawer_register};
        for (int id : drawer) {
            click(activity, id);
            assertTrue(top(activity).getView() != null);
        }
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.findViewById(R.id.drawer_bg).getLayoutDirection());
    }
}
