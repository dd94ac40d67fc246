package com.ralbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbemex.BoxOffice.Activity_Movie_Details;
import com.ralbemex.Fragments.Fragment_epg;
import com.ralbemex.Fragments.Fragment_products_list;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 9, 10, 14, 15 and 16: packages, events, technical support, the box office, sharing. */
public class BrowseTest extends AppTestBase {

    @Test
    public void packagesByProviderAndAPackagesChannels() {
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_packages);
        ListView packages = listWithItems(activity, R.id.lv_packages);
        assertEquals(2, packages.getAdapter().getCount());
        View row = packages.getAdapter().getView(1, null, packages);
        assertEquals("beIN Total", ((TextView) row.findViewById(R.id.lbl_packagename)).getText().toString());
        assertEquals("2400", ((TextView) row.findViewById(R.id.lbl_price)).getText().toString());

        clickItem(packages, 1);
        assertTrue(top(activity) instanceof Fragment_products_list);
        assertEquals("beIN Total - 4 Products", text(activity, R.id.lbl_title));
        assertEquals("700", text(activity, R.id.lbl_q_price));
        ListView channels = view(activity, R.id.lv_products);
        assertEquals(4, channels.getAdapter().getCount());
        assertEquals(string(R.string.movies), ((TextView) channels.getAdapter().getView(1, null, channels)
                .findViewById(R.id.lbl_category_name)).getText().toString());

        activity.getSupportFragmentManager().popBackStack();
        ListView hardware = listWithItems(activity, R.id.lv_packages);
        view(activity, R.id.lbl_hardware).performClick();
        waitFor(() -> hardware.getAdapter() != null && hardware.getAdapter().getCount() == 1);
        assertEquals("HD Decoder", ((Holders.Package) hardware.getAdapter().getItem(0)).name);
        clickItem(hardware, 0);
        assertTrue(top(activity) instanceof com.ralbemex.Fragments.Fragment_packages);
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
        events.getAdapter().getView(0, null, events).findViewById(R.id.img_alarm).performClick();
        assertTrue(event.alarm);

        view(activity, R.id.lbl_art).performClick();
        waitFor(() -> view(activity, R.id.lbl_no_epg).getVisibility() == View.VISIBLE);
        assertEquals(null, events.getAdapter());
    }

    @Test
    public void technicalSupportShowsAnErrorsDescriptionAndSolution() {
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_techsupport);
        ListView errors = listWithItems(activity, R.id.lv_decoder_errors);
        assertEquals(3, errors.getAdapter().getCount());
        clickItem(errors, 1);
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

        clickItem(movies, 1);
        Intent details = nextStarted();
        Activity_Movie_Details movie = Robolectric.buildActivity(Activity_Movie_Details.class, details).setup().get();
        TextView order = movie.findViewById(R.id.btn_order_now);
        assertEquals(string(R.string.order_now), order.getText().toString());
        order.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("تم طلب الفيلم", nextDialogBody());
        assertEquals("M002", new com.google.gson.Gson().fromJson(
                operator.requests("SavePPV").get(0).get("addppv"), com.ralbemex.BoxOffice.PPVOrder.class).moviecode);
        assertTrue(movie.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLink() {
        MainActivity activity = start();
        click(activity, R.id.btn_drawer_share);
        Intent chooser = nextStarted();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(string(R.string.googleplay_link), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
