package com.ralbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.ralbemex.RSS.Async_rss;
import com.ralbemex.RSS.RssItem;
import com.ralbemex.Themes.ThemeItem;
import com.ralbemex.Themes.ThemesOperations;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules under the screens: national IDs, dates and times, feeds, themes, server errors. */
public class RulesTest extends AppTestBase {

    /**
     * Gives the message of the exception isValidNationalID throws, which names the failed check,
     * or "accepted" when nothing is thrown.
     */
    private static String rejection(String id) {
        try {
            Operations.isValidNationalID(id);
            return "accepted";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    @Test
    public void nationalIdRejections() throws Exception {
        assertTrue(Operations.isValidNationalID("29001011234567"));
        // Each case changes one part of the valid ID: 13 digits instead of 14, a first digit of 1,
        // month 00, day 32, 05 in the two digits after the date, and zeros after those.
        assertEquals("wrong length", rejection("2900101123456"));
        assertEquals("wrong first digit", rejection("19001011234567"));
        assertEquals("wrong month", rejection("29000011234567"));
        assertEquals("wrong day", rejection("29001321234567"));
        assertEquals("wrong province", rejection("29001010534567"));
        assertEquals("wrong id", rejection("29001010100000"));
    }

    @Test
    public void turDayNumbersAndEventTimes() {
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // Today survives a round trip through the day number in both directions.
        assertEquals(today, Operations.tur_number_to_date((int) Operations.tur_today_to_number()));
        assertEquals(Operations.tur_today_to_number(), Operations.tur_date_to_number(today));
        // Day 0 is 2 January of year 1.
        assertEquals("02/01/0001", Operations.tur_number_to_date(0));

        // format_time takes seconds since midnight and uses a 12-hour clock: 34200 s is 09:30 AM,
        // noon is PM, and 00:15 is 12:15 AM.
        assertEquals("09:30 AM", Operations.format_time(9 * 3600 + 30 * 60));
        assertEquals("08:00 PM", Operations.format_time(20 * 3600));
        assertEquals("12:00 PM", Operations.format_time(12 * 3600));
        assertEquals("12:30 PM", Operations.format_time(12 * 3600 + 30 * 60));
        assertEquals("12:15 AM", Operations.format_time(15 * 60));
    }

    @Test
    public void remainingTimeIsADurationInAnyTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // With a half-hour offset, reading the remaining time as a local clock time would put the
        // minutes 30 off.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));      // +05:30
        try {
            Holders.Date left = Operations.getRemainingTime(RuntimeEnvironment.getApplication(), Operations.getCurrentDateInMillis(), 2.5);
            assertEquals("02", left.Minutes);
        } finally {
            // The default zone is shared by the whole JVM, so it is put back for the other tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void feedItemsWithoutTheirPartsAreLeftOut() throws Exception {
        // The feed is a local file given by a file: URI, so it needs no network.
        File feed = File.createTempFile("feed", ".xml");
        feed.deleteOnExit();
        Files.write(feed.toPath(), ("<rss><channel><item><title>No guid</title><description>d</description></item>"
                + "<item><title>New channels</title><guid>g1</guid><description>&lt;b&gt;Sports&lt;/b&gt;</description></item>"
                + "</channel></rss>").getBytes(StandardCharsets.UTF_8));
        Async_rss rss = new Async_rss(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(feed.toURI().toString())));
        List<RssItem> items = new ArrayList<>();
        rss.delegate = items::addAll;
        rss.execute();
        settle();
        // The item without a guid is left out, and the escaped tags are removed from the
        // description.
        assertEquals(1, items.size());
        assertEquals("Sports", items.get(0).description);
    }

    @Test
    public void themeValuesMayNameAnotherKey() throws Exception {
        ThemeItem cne = new ThemesOperations(RuntimeEnvironment.getApplication(), "theme_cne").loadTheme();
        assertEquals(Color.parseColor("#0B2545"), cne.firstBgColor);
        assertEquals(cne.firstBgColor, cne.drawerRowFirstColor);          // one key named
        assertEquals(cne.firstFontColor, cne.buttonImgColor);             // a key naming a key
        ThemeItem bein = new ThemesOperations(RuntimeEnvironment.getApplication(), "theme_bein").loadTheme();
        // Each theme name loads its own values.
        assertTrue(bein.firstBgColor != cne.firstBgColor);
    }

    @Test
    public void serverErrorsKnownAndUnknown() {
        // ServerError is an inner class, so it needs a Holders instance. "-3" is the server's
        // not-paid code.
        Holders.ServerError notPaid = new Holders().new ServerError("-3");
        assertEquals(string(R.string.error_not_paid), notPaid.description_ar);
        assertEquals(string(R.string.error_not_paid_en), notPaid.description_en);
        // Any code that is not known falls back to the general error in both languages.
        Holders.ServerError unknown = new Holders().new ServerError("something else");
        assertEquals(string(R.string.error_general), unknown.description_ar);
        assertEquals(string(R.string.error_general_en), unknown.description_en);
    }
}
