package com.ralbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ralbemex.Fragments.Fragment_epg;
import com.ralbemex.Fragments.Fragment_user_info;
import com.ralbemex.Fragments.Fragment_welcome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start, and a start from a notification. */
public class StartTest extends AppTestBase {

    @Test
    public void newInstallShowsWelcomeWithThemeAdSettingAndOfferNames() {
        MainActivity activity = start();
        // The version, offer names and ad setting come from separate calls, so all three are
        // awaited before checking.
        waitFor(() -> !operator.requests("GetAppVersion").isEmpty() && !ApplicationDelegate.offernames.isEmpty()
                && Operations.readPreferences(activity, C.adsetting).equals("1"));
        // Runs what those replies posted to the main looper.
        idle();
        assertTrue(top(activity) instanceof Fragment_welcome);
        assertEquals(Color.parseColor("#0B2545"), Operations.getTheme(activity).firstBgColor);
        // The name comes from the GetOfferNames reply, looked up by offer ID.
        assertEquals("عرض كأس العالم", Operations.getOfferNameByID(7).name);
        // the version matches: no must-update dialog; with no card the account items are hidden
        assertNull(nextStarted());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_drawer_profile).getVisibility());
    }

    @Test
    public void defaultCardOpensTheSubscriberHome() {
        addCard(CARD, 1);
        MainActivity activity = start();
        // A saved default card skips the welcome screen.
        assertTrue(top(activity) instanceof Fragment_user_info);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_drawer_profile).getVisibility());
    }

    @Test
    public void versionCheckOpensMustUpdateOrConnectionError() {
        MainActivity activity = start();
        // A server version other than the app's opens the must-update dialog.
        activity.versionReady("9.9.9");
        Intent update = nextStarted();
        while (!update.getBooleanExtra("ismustupdate", false)) update = nextStarted();
        assertEquals(string(R.string.needupdate), update.getStringExtra("body"));
        // Action -1 marks the must-update dialog, and -2 below marks a connection error.
        assertEquals(-1, update.getIntExtra("action", 0));
        Activity_Dialog dialog = Robolectric.buildActivity(Activity_Dialog.class, update).setup().get();
        assertEquals(string(R.string.needupdate), ((TextView) dialog.findViewById(R.id.lbl_dialog_body)).getText().toString());
        dialog.onBackPressed();
        // Back does not close the must-update dialog; only the close button does.
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.lbl_btn_close).performClick();
        assertTrue(dialog.isFinishing());

        // A reply that is an exception's text counts as a connection failure.
        activity.versionReady("java.net.SocketTimeoutException: timeout");
        Intent error = nextStarted();
        assertEquals(string(R.string.connectionerror), error.getStringExtra("body"));
        assertEquals(-2, error.getIntExtra("action", 0));
    }

    @Test
    public void notificationExtrasOpenTheirScreen() {
        addCard(CARD, 1);
        Intent events = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("fragment", "events").putExtra("events_source", "art");
        // The events extra opens the EPG screen and passes its provider to ShowEvents.
        MainActivity activity = start(events);
        assertTrue(top(activity) instanceof Fragment_epg);
        waitFor(() -> !operator.requests("ShowEvents").isEmpty());
        assertEquals("art", operator.requests("ShowEvents").get(0).get("provider"));

        Intent note = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("note", "1").putExtra("body", "New channels").putExtra("fragment", "tokens");
        start(note);
        Intent dialog = nextStarted();
        while (!dialog.getComponent().getClassName().endsWith("Activity_Dialog_Notification")) dialog = nextStarted();
        assertEquals("New channels", dialog.getStringExtra("body"));
        Activity_Dialog_Notification shown = Robolectric.buildActivity(Activity_Dialog_Notification.class, dialog).setup().get();
        assertEquals("New channels", ((TextView) shown.findViewById(R.id.lbl_dialog_body)).getText().toString());
        shown.findViewById(R.id.lbl_btn_close).performClick();
        idle();
        assertTrue(shown.isFinishing());

        Intent url = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("url", "https://www.example.com/news");
        start(url);
        Intent view = nextStarted();
        while (!Intent.ACTION_VIEW.equals(view.getAction())) view = nextStarted();
        assertEquals("https://www.example.com/news", view.getDataString());
    }
}
