package com.ralbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralbemex.Adapters.Adapter_packages;
import com.ralbemex.BoxOffice.Activity_Movie_Details;
import com.ralbemex.BoxOffice.BoxOffice;
import com.ralbemex.BoxOffice.Fragment_BoxOffice;
import com.ralbemex.Fragments.Fragment_epg;
import com.ralbemex.Fragments.Fragment_products_list;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Packages, events, technical support, the box office, sharing. */
public class BrowseTest extends AppTestBase {

    /**
     * Opens the packages list, then one package's channels, then the hardware list, and checks
     * that a recycled row is reset for the row type it now shows.
     */
    @Test
    public void packagesByProviderAndAPackagesChannels() {
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_packages);
        ListView packages = listWithItems(activity, R.id.lv_packages);
        assertEquals(2, packages.getAdapter().getCount());
        // A null convertView makes the adapter inflate a new row, so this checks binding alone,
        // with no recycling.
        View row = packages.getAdapter().getView(1, null, packages);
        assertEquals("beIN Total", ((TextView) row.findViewById(R.id.lbl_packagename)).getText().toString());
        assertEquals("2400", ((TextView) row.findViewById(R.id.lbl_price)).getText().toString());
        // Kept so it can be paired with the hardware item later in one adapter.
        Holders.Package total = (Holders.Package) packages.getAdapter().getItem(1);

        clickItem(packages, 1);
        assertTrue(top(activity) instanceof Fragment_products_list);
        // The title's "4 Products" matches the four channel rows checked below.
        assertEquals("beIN Total - 4 Products", text(activity, R.id.lbl_title));
        assertEquals("700", text(activity, R.id.lbl_q_price));
        ListView channels = view(activity, R.id.lv_products);
        assertEquals(4, channels.getAdapter().getCount());
        assertEquals(string(R.string.movies), ((TextView) channels.getAdapter().getView(1, null, channels)
                .findViewById(R.id.lbl_category_name)).getText().toString());

        // Returns to the packages screen. The list is looked up again because the fragment's view
        // is recreated.
        activity.getSupportFragmentManager().popBackStack();
        ListView hardware = listWithItems(activity, R.id.lv_packages);
        view(activity, R.id.lbl_hardware).performClick();
        // The hardware list loads in the background, so the test polls until its single item has
        // arrived.
        waitFor(() -> hardware.getAdapter() != null && hardware.getAdapter().getCount() == 1);
        assertEquals("HD Decoder", ((Holders.Package) hardware.getAdapter().getItem(0)).name);
        clickItem(hardware, 0);
        assertTrue(top(activity) instanceof com.ralbemex.Fragments.Fragment_packages);
        // the hardware's row, reused for a package, shows its arrow again
        Adapter_packages mixed = new Adapter_packages(activity,
                new ArrayList<>(Arrays.asList((Holders.Package) hardware.getAdapter().getItem(0), total)));
        // The row made for the hardware at position 0 is passed back as convertView for the
        // package at position 1. An arrow hidden for hardware must be shown again here.
        View reused = mixed.getView(1, mixed.getView(0, null, hardware), hardware);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.img_next).getVisibility());
    }

    @Test
    public void eventsByProviderWithNoEventsLabelAndAlarmBell() {
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_epg);
        assertTrue(top(activity) instanceof Fragment_epg);
        ListView events = listWithItems(activity, R.id.lv_epg);
        Holders.EPG event = (Holders.EPG) events.getAdapter().getItem(0);
        assertEquals("Al Ahly - Zamalek", event.event_name);
        assertTrue(event.time.endsWith("08:00 PM"));
        // The click goes through a throwaway row. The bell state is then read from a freshly bound
        // row, so it comes from the model rather than from the clicked view.
        events.getAdapter().getView(0, null, events).findViewById(R.id.img_alarm).performClick();
        assertTrue(event.alarm);
        ImageView bell = events.getAdapter().getView(0, null, events).findViewById(R.id.img_alarm);
        assertEquals(R.drawable.bell_full, shadowOf(bell.getDrawable()).getCreatedFromResId());

        view(activity, R.id.lbl_art).performClick();
        waitFor(() -> view(activity, R.id.lbl_no_epg).getVisibility() == View.VISIBLE);
        // With no events the adapter is set to null, not left holding the previous provider's
        // list.
        assertEquals(null, events.getAdapter());
    }

    @Test
    public void technicalSupportShowsAnErrorsDescriptionAndSolution() {
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_techsupport);
        ListView errors = listWithItems(activity, R.id.lv_decoder_errors);
        assertEquals(3, errors.getAdapter().getCount());
        clickItem(errors, 1);
        // The description and solution arrive as "title" and "body" extras on the started intent,
        // not in an in-window dialog.
        Intent dialog = nextStarted();
        assertEquals("E 16 - Channel not subscribed", dialog.getStringExtra("title"));
        assertTrue(dialog.getStringExtra("body").contains("re-authorise the card from the app"));
    }

    @Test
    public void boxOfficeBalanceMoviesAndAFreeOrder() {
        addCard(CARD, 1);
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_boxoffice);
        waitFor(() -> text(activity, R.id.txt_bo_balance_remaining).equals("2"));
        assertEquals("3", text(activity, R.id.txt_bo_balance));
        assertEquals(string(R.string.boxoffice), text(activity, R.id.lbl_title));
        ListView movies = view(activity, R.id.lv_boxoffice);
        assertEquals(3, movies.getAdapter().getCount());     // two movies and the closing message
        View playing = movies.getAdapter().getView(0, null, movies);
        assertEquals("The Desert Road", ((TextView) playing.findViewById(R.id.txt_moviename)).getText().toString());
        // one row at a time: scrolled to the closing message and back, the first movie gets a movie's row
        movies.setSelection(2);
        // A height of 10 leaves room for a single child, so each selection rebinds the one
        // recycled view.
        layOut(movies, 10);
        movies.setSelection(0);
        layOut(movies, 10);
        assertEquals("The Desert Road", ((TextView) movies.getChildAt(0).findViewById(R.id.txt_moviename)).getText().toString());

        clickItem(movies, 1);
        Intent details = nextStarted();
        // Robolectric does not launch started activities, so the details screen is built from the
        // captured intent.
        Activity_Movie_Details movie = Robolectric.buildActivity(Activity_Movie_Details.class, details).setup().get();
        TextView order = movie.findViewById(R.id.btn_order_now);
        assertEquals(string(R.string.order_now), order.getText().toString());
        order.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("تم طلب الفيلم", nextDialogBody());
        // The order travels as JSON in the "addppv" field. Its movie code is the one from the row
        // clicked above.
        assertEquals("M002", new com.google.gson.Gson().fromJson(
                operator.requests("SavePPV").get(0).get("addppv"), com.ralbemex.BoxOffice.PPVOrder.class).moviecode);
        assertTrue(movie.isFinishing());
    }

    @Test
    public void boxOfficeRefreshHidesAnEarlierErrorAndAnEmptyWeekShowsNoMovies() {
        addCard(UNKNOWN_CARD, 1);
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_boxoffice);
        waitFor(() -> view(activity, R.id.lbl_no_data).getVisibility() == View.VISIBLE);
        // Clears every default flag, so the card added next is the only default one that the
        // refresh picks up.
        Operations.updateAllSmartCardsisDefaultFalse();
        addCard(CARD, 1);
        Fragment_BoxOffice boxOffice = (Fragment_BoxOffice) top(activity);
        // Called directly, in place of a swipe gesture.
        boxOffice.onRefresh();
        waitFor(() -> text(activity, R.id.txt_bo_balance_remaining).equals("2"));
        assertEquals(View.INVISIBLE, view(activity, R.id.lbl_no_data).getVisibility());

        // An answer with no assets leaves the list without an adapter rather than with an empty
        // one.
        boxOffice.boxOfficeReady(new Gson().fromJson(
                "{\"result\":true,\"data\":{\"balance\":3,\"ordered\":1,\"assets\":[]}}", BoxOffice.class));
        assertNull(((ListView) view(activity, R.id.lv_boxoffice)).getAdapter());
    }

    @Test
    public void shareSendsTheStoreLink() {
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_share);
        // Sharing goes through a chooser. The SEND intent sits inside it as EXTRA_INTENT.
        Intent chooser = nextStarted();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(string(R.string.googleplay_link), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
