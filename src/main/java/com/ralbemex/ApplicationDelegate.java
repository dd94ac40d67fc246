/*
 * Sets up app-wide state when the process starts: it stores itself in a static context, starts a
 * background fetch of offer names, and loads the saved theme. It then subscribes to a global
 * messaging topic and requests ad settings, receiving the result through adSettingReady. The
 * static fields are shared by any code in the app.
 */
package com.ralbemex;

import android.app.Application;
import android.content.Context;

import com.ralbemex.Async.Async_get_offernames;
import com.ralbemex.Async.Async_get_setting_ads;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.Themes.ThemeItem;
import com.ralbemex.Themes.ThemesOperations;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class ApplicationDelegate extends Application implements
        Interfaces.ISettingAds {

    public static Context context;
    public static String mobile, email;
    public static int maxcountCards = 3;
    public static ArrayList<Holders.Cart> cart = new ArrayList<>();
    public static ArrayList<Holders.OfferName> offernames = new ArrayList<>();
    public static String route, adunit;
    private ThemeItem theme;

    @Override
    public void onCreate() {
        super.onCreate();
        initializeFirebase();
        context = this;

        // Get offernames
        new Async_get_offernames(C.function_GetOfferNames).execute();

        //get theme
        String current_theme = Operations.readPreferences(this, C.setting_theme_name);
        // A stored name of "-1" or "theme_art" becomes "theme_cne" and is written back, so later
        // reads get "theme_cne".
        if (current_theme.equals("-1") || current_theme.equals("theme_art")) {
            current_theme = "theme_cne";
            Operations.savePreference(this, C.setting_theme_name, current_theme);
        }
        ThemesOperations themesOperations = new ThemesOperations(this, current_theme);
        // If parsing or reading fails, theme stays null and getCurrentTheme returns null.
        try {
            theme = themesOperations.loadTheme();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //Subscribe to global topic
        FirebaseMessaging.getInstance().subscribeToTopic(C.firbase_topic_all);

        //get ad setting
        setAdSetting();
    }

    private void initializeFirebase() {

    }

    public void setAdSetting() {
        Async_get_setting_ads async_get_setting_ads = new Async_get_setting_ads(C.function_GetSetting);
        // The delegate is set before execute so the result reaches adSettingReady on this
        // instance.
        async_get_setting_ads.delegate = this;
        async_get_setting_ads.execute();
    }

    public ThemeItem getCurrentTheme() {
        return theme;
    }

    /**
     * Changes only the in-memory theme; the saved preference is left as is.
     */
    public void setTheme(ThemeItem theme) {
        this.theme = theme;
    }

    @Override
    public void adSettingReady(int banner_view_list) {
        // Zero is saved as "-1" (0 gives "-1", 3 gives "3"), so "0" is never stored.
        if (banner_view_list == 0) {
            banner_view_list = -1;
        }
        Operations.savePreference(this, C.adsetting, String.valueOf(banner_view_list));
    }
}
