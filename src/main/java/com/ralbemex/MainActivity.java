/*
 * Runs the app's main screen: one container view whose fragment is swapped for each section, a
 * side drawer of navigation entries, and two header buttons. onCreate finds the views, applies the
 * stored theme and language, and starts a remote version check. It then shows or hides the
 * card-dependent drawer entries, places a welcome or user-info fragment as the base of the back
 * stack depending on whether a default card exists, and routes any launch-intent extras to a
 * broadcast, a dialog, a fragment, the store page or a URL. Drawer taps close the drawer and push
 * a fragment, and most skip the push when the same back-stack tag is already on top. Between
 * onResume and onPause an accelerometer listener turns a hard shake into a reauth request; the
 * reauthBusy flag is set in reauth and cleared in reauthDone.
 */
package com.ralbemex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralbemex.Async.Async_GetOffer;
import com.ralbemex.Async.Async_Reauth;
import com.ralbemex.Async.Async_get_app_version;
import com.ralbemex.BoxOffice.Fragment_BoxOffice;
import com.ralbemex.Fragments.Fragment_decoder_error;
import com.ralbemex.Fragments.Fragment_entercard;
import com.ralbemex.Fragments.Fragment_epg;
import com.ralbemex.Fragments.Fragment_packages;
import com.ralbemex.Fragments.Fragment_payments;
import com.ralbemex.Fragments.Fragment_reauth;
import com.ralbemex.Fragments.Fragment_renew;
import com.ralbemex.Fragments.Fragment_settings;
import com.ralbemex.Fragments.Fragment_smartcards;
import com.ralbemex.Fragments.Fragment_update_sub_data;
import com.ralbemex.Fragments.Fragment_user_info;
import com.ralbemex.Fragments.Fragment_welcome;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.Themes.ThemeItem;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

import me.grantland.widget.AutofitHelper;

import org.ksoap2.serialization.PropertyInfo;

/**
 * Implements the callback interfaces that fragments and async tasks call back into through their
 * delegate fields. Each result method (versionReady, reauthDone, offerReady, themeChanged,
 * languageChanged, fragmentWelcome_nextPressed) lands here on the activity.
 */
public class MainActivity extends AppCompatActivity implements Fragment_welcome.IwelcomeFragment, View.OnClickListener,
        Interfaces.Isubscriberdata, Interfaces.Ireauth, Interfaces.ISettings, View.OnTouchListener,
        Interfaces.IAppVersion, Interfaces.IOffer {
    /**
     * Opened and closed only at GravityCompat.END, which is the right edge in left-to-right
     * layouts and the left edge in right-to-left ones.
     */
    DrawerLayout main_drawer;
    ScrollView menuscroll;
    private LinearLayout main_bg;
    /**
     * Logo ring whose background drawable is tinted with the border color in applytheme.
     */
    private LinearLayout img_outer_circle_logo;
    LinearLayout drawer_bg;
    Animation rotate, rotate_fast;
    ImageView img_menu, img_settings, img_reauth, img_techsupport, img_pay, img_share, img_profile, img_profile_edit;
    ImageView img_packages, img_epg, img_drawer_card, img_register, img_offer, img_reference, img_paydirect, img_boxoffice;

    /**
     * Tappable header and drawer rows. Every row has this activity as its click listener, and
     * btn_sidemenu, btn_settings and btn_drawer_offer also have it as their touch listener.
     */
    RelativeLayout btn_drawer_techsupport, btn_drawer_reauth, btn_drawer_pay, btn_sidemenu, btn_settings;
    RelativeLayout btn_drawer_profile, btn_drawer_profile_edit, btn_drawer_packages, btn_drawer_epg;
    RelativeLayout btn_drawer_register, btn_drawer_share, btn_drawer_offer, btn_drawer_reference, btn_drawer_paydirect, btn_drawer_boxoffice;

    TextView lbl_drawer_profile, lbl_drawer_profile_edit, lbl_drawer_pay, lbl_copyright;
    TextView lbl_drawer_reauth, lbl_drawer_techsupport, lbl_drawer_packages, lbl_drawer_epg, lbl_drawer_register, lbl_drawer_share;
    TextView lbl_drawer_offer, lbl_drawer_reference, lbl_drawer_paydirect, lbl_drawer_boxoffice;

    /**
     * Shake detector. It keeps a decaying sum of changes in the total acceleration magnitude and
     * starts a reauth when that sum passes 15 while a card is selected and no reauth is pending.
     */
    private final SensorEventListener mSensorListener = new SensorEventListener() {

        public void onSensorChanged(SensorEvent se) {
            float x = se.values[0];
            float y = se.values[1];
            float z = se.values[2];
            // mAccelCurrent starts at zero, so the first event gives a delta equal to gravity. For
            // example, 0 to 9.81 gives mAccel 9.81, which stays under the threshold, so merely
            // starting the listener does not trigger.
            mAccelLast = mAccelCurrent;
            mAccelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
            float delta = mAccelCurrent - mAccelLast;
            // Worked example: at rest the magnitude stays near 9.81, so the delta is about 0 and
            // mAccel decays by 0.9 per event. A jolt to 30 gives a delta of 20.19, so mAccel is
            // about 20.2, above 15. Three still events after it give 18.2, 16.4 and 14.7, which
            // drops back under the threshold.
            mAccel = mAccel * 0.9f + delta; // perform low-cut filter
            // "-1" is the value onCreate treats as having no default card. SC is assigned in
            // onCreate before onResume registers this listener, so it is set by the time events
            // arrive.
            if (mAccel > 15 && !SC.equals("-1")) {
                // Without this guard, every event during a continued shake would start another
                // Async_Reauth before the first one reported back.
                if (!reauthBusy) {
                    reauth();
                }
            }
        }

        // Accuracy changes are ignored; only the raw values matter to the filter above.
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    /**
     * mainborder is the fragment container itself; every fragment transaction in this activity
     * replaces its content.
     */
    LinearLayout mainborder, strokeline1, strokeline2;
    /**
     * Outer rings of the drawer rows, tinted with the border color filter.
     */
    RelativeLayout btn_drawer_reauth_border, btn_drawer_techsupport_border, btn_drawer_pay_border;
    RelativeLayout btn_drawer_profile_border, btn_drawer_profile_edit_border, btn_drawer_packages_border, btn_drawer_epg_border, btn_drawer_register_border, btn_drawer_share_border;
    RelativeLayout btn_drawer_offer_border, btn_drawer_reference_border, btn_drawer_paydirect_border, btn_drawer_boxoffice_border;

    LinearLayout copyright_layout_border;
    /**
     * Inner fills of the drawer rows, tinted with the first background color filter so each row
     * looks like a ring drawn over the page color.
     */
    LinearLayout btn_drawer_reauth_border_bg, btn_drawer_techsupport_border_bg, btn_drawer_pay_border_bg;
    LinearLayout btn_drawer_profile_border_bg, btn_drawer_profile_edit_border_bg, btn_drawer_packages_border_bg, btn_drawer_epg_border_bg, btn_drawer_register_border_bg, btn_drawer_share_border_bg;
    LinearLayout btn_drawer_offer_border_bg, btn_drawer_reference_border_bg, btn_drawer_paydirect_border_bg, btn_drawer_boxoffice_border_bg;
    /**
     * Two-layer header circles. The inner ones switch to the highlight filter while pressed, in
     * onTouch.
     */
    LinearLayout header_outer_menu_circle, header_inner_menu_circle, header_outer_settings_circle, header_inner_settings_circle;
    /**
     * Set to this in initialize and handed to Async_Reauth as its context.
     */
    private Activity context;
    private float mAccel; // acceleration apart from gravity
    private float mAccelCurrent; // current acceleration including gravity
    private float mAccelLast; // last acceleration including gravity
    private SensorManager mSensorManager;
    /**
     * Default smart card read once in onCreate. "-1" means none, which picks the welcome screen
     * and disables shake reauth. The value is sent as the SC property of the reauth request.
     */
    String SC;
    String email;
    String mobile;
    /**
     * ad, fragment and events_source come from the launching intent's extras and are null when the
     * extra is absent. topFragment is not assigned here.
     */
    String ad, fragment, topFragment, events_source;
    String packages_source;
    /**
     * Notification-related extras. note is only tested for null, while url and body are passed on.
     */
    String url, note, body;
    String only_ad;
    /**
     * True from the start of reauth until reauthDone runs, whatever the result.
     */
    boolean reauthBusy;
    /**
     * Loaded in applytheme and reloaded in onResume. onTouch reads its highlight and background
     * filters, so it must be set before any header touch.
     */
    ThemeItem current_theme;
    LinearLayout seperator_register, seperator_profile, seperator_profile_edit, seperator_reauth, seperator_packages, seperator_support, seperator_pay, seperator_share;
    LinearLayout seperator_offer, seperator_reference, seperator_paydirect, seperator_boxoffice;
    /**
     * Set to true in versionReady when the remote version string differs from the local one.
     */
    boolean isMustUpdate;

    /**
     * The order matters: setContentView must come before initialize's findViewById calls, and
     * initialize must run before applytheme, applyLanguage and checkRegistered, because all three
     * dereference the fields it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navigation);

        Operations.showfullscreen(this);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        initialize();
        applytheme();
        applyLanguage();

        // Stores the string "1" under the mainactivityloaded preference key each time this
        // activity is created.
        Operations.savePreference(MainActivity.this, C.mainactivityloaded, "1");

        // Every getStringExtra here returns null when the extra is absent, and the branches below
        // choose what to do by testing for null.
        ad = getIntent().getStringExtra("ad");
        fragment = getIntent().getStringExtra("fragment");
        events_source = getIntent().getStringExtra("events_source");
        packages_source = getIntent().getStringExtra("packages_source");
        only_ad = getIntent().getStringExtra("only_ad");

        url = getIntent().getStringExtra("url");
        note = getIntent().getStringExtra("note");
        body = getIntent().getStringExtra("body");

        // Asynchronous; the result arrives later in versionReady, possibly after the start-up
        // fragment is already shown.
        getRemoteAppVersion();
        checkRegistered();

        // Must be assigned before onResume registers the shake listener, which compares SC and
        // sends it with reauth.
        SC = Operations.getDefaultCard();

        // The first fragment pushed becomes the only back-stack entry. onBackPressed treats a
        // count of one as the root and closes the task instead of popping to an empty container.
        if (SC.equals("-1")) {
            Fragment_welcome frag = new Fragment_welcome();
            // Without the delegate, the welcome fragment's next button could not reach
            // fragmentWelcome_nextPressed.
            frag.delegate = this;
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag).addToBackStack(C.tag_welcome).commit();
        } else {
            Fragment_user_info frag = new Fragment_user_info();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag).addToBackStack(C.tag_user_info).commit();

        }
        // The launch extras are checked in priority order: only_ad, then note, then fragment, then
        // url. Only the first non-null one acts, so an intent carrying both note and fragment
        // shows the dialog and passes fragment along in its extras.
        if (only_ad != null) {
            // Sends a broadcast with the action "only_ad" and no extras; nothing more happens
            // here.
            Intent intent = new Intent("only_ad");
            MainActivity.this.sendBroadcast(intent);

        } else if (note != null) {
            // The dialog gets the notification title and body, plus url, fragment and the two
            // source extras, so it can route on after being dismissed.
            Intent intent = new Intent(this, Activity_Dialog_Notification.class);
            intent.putExtra("title", getString(R.string.notification));
            intent.putExtra("body", body);
            intent.putExtra("url", url);
            intent.putExtra("fragment", fragment);
            intent.putExtra("packages_source", packages_source);
            intent.putExtra("events_source", events_source);
            startActivity(intent);
        } else if (fragment != null) {
            if (fragment.equals("events")) {
                Fragment_epg frag_epg = new Fragment_epg();
                // Fragment_epg receives the ad and events_source extras through public fields set
                // before the commit.
                frag_epg.ad = ad;
                frag_epg.events_source = events_source;
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag_epg).addToBackStack(C.tag_epg).commit();
            } else if (fragment.equals("reauth")) {
                Fragment_reauth frag_reauth = new Fragment_reauth();
                frag_reauth.ad = ad;
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag_reauth).addToBackStack(C.tag_reauth).commit();

            } else if (fragment.equals("store")) {
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                // Tries the store app's market scheme first. If no installed app handles it,
                // ActivityNotFoundException triggers a second attempt with the web address of the
                // same page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            } else if (fragment.equals("packages")) {
                // Pushes only when the current top back-stack entry is not already the packages
                // tag, so a repeated notification does not stack a second copy.
                if (!Operations.getTopFragmentinStack(MainActivity.this).equals(C.tag_packages)) {
                    Fragment_packages frag_packages = new Fragment_packages();
                    frag_packages.ad = ad;
                    frag_packages.packages_source = packages_source;
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag_packages).addToBackStack(C.tag_packages).commit();
                }
            } else if (fragment.equals("tokens")) {
                // The tokens route opens Fragment_payments under tag_tokens, the same screen and
                // tag the reference drawer entry uses.
                if (!Operations.getTopFragmentinStack(MainActivity.this).equals(C.tag_tokens)) {
                    Fragment_payments frag = new Fragment_payments();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag).addToBackStack(C.tag_tokens).commit();
                }
            }
        } else if (url != null) {
            // Reached only when only_ad, note and fragment are all null. It hands the raw url to
            // whatever app handles ACTION_VIEW for it.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

    private void applyLanguage() {
        if (Operations.readPreferences(MainActivity.this, C.language).equals("ar")) {
            // Setting the layout direction on the drawer container mirrors the order of its
            // children, such as the icon and label positions in each row.
            drawer_bg.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            lbl_copyright.setTextDirection(TextView.TEXT_DIRECTION_RTL);
            lbl_drawer_register.setTextDirection(View.TEXT_DIRECTION_RTL);
            lbl_drawer_reauth.setTextDirection(View.TEXT_DIRECTION_RTL);
            lbl_drawer_profile.setTextDirection(View.TEXT_DIRECTION_RTL);
            lbl_drawer_profile_edit.setTextDirection(View.TEXT_DIRECTION_RTL);
            lbl_drawer_packages.setTextDirection(View.TEXT_DIRECTION_RTL);
            lbl_drawer_epg.setTextDirection(View.TEXT_DIRECTION_RTL);
            lbl_drawer_share.setTextDirection(View.TEXT_DIRECTION_RTL);

            lbl_copyright.setText(getString(R.string.copyright));
            // In Arabic the register row shows the smartcards string, while the English branch
            // uses register_en.
            lbl_drawer_register.setText(getString(R.string.smartcards));
            lbl_drawer_reauth.setText(getString(R.string.reauth));
            lbl_drawer_profile.setText(getString(R.string.profile));
            lbl_drawer_profile_edit.setText(getString(R.string.personal_info_edit));
            lbl_drawer_packages.setText(getString(R.string.ourpackages));
            lbl_drawer_epg.setText(getString(R.string.epg));
            lbl_drawer_share.setText(getString(R.string.share));

        } else {
            drawer_bg.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            lbl_copyright.setTextDirection(TextView.TEXT_DIRECTION_LTR);
            lbl_drawer_register.setTextDirection(View.TEXT_DIRECTION_LTR);
            lbl_drawer_reauth.setTextDirection(View.TEXT_DIRECTION_LTR);
            lbl_drawer_profile.setTextDirection(View.TEXT_DIRECTION_LTR);
            lbl_drawer_profile_edit.setTextDirection(View.TEXT_DIRECTION_LTR);
            lbl_drawer_packages.setTextDirection(View.TEXT_DIRECTION_LTR);
            lbl_drawer_epg.setTextDirection(View.TEXT_DIRECTION_LTR);
            lbl_drawer_share.setTextDirection(View.TEXT_DIRECTION_LTR);

            lbl_copyright.setText(getString(R.string.copyright_en));
            lbl_drawer_register.setText(getString(R.string.register_en));
            lbl_drawer_reauth.setText(getString(R.string.reauth_en));
            lbl_drawer_profile.setText(getString(R.string.profile_en));
            lbl_drawer_profile_edit.setText(getString(R.string.personal_info_edit_en));
            lbl_drawer_packages.setText(getString(R.string.ourpackages_en));
            lbl_drawer_epg.setText(getString(R.string.epg_en));
            lbl_drawer_share.setText(getString(R.string.share_en));

        }
    }

    /**
     * Passes null as the request properties, so the call carries only the function name. The
     * delegate must be set before execute so the result reaches versionReady.
     */
    private void getRemoteAppVersion() {

        Async_get_app_version async_get_app_version = new Async_get_app_version(null,C.function_GetAppVersion);
        async_get_app_version.delegate = this;
        async_get_app_version.execute();
    }
    /**
     * Same pattern as getRemoteAppVersion, with the result delivered to offerReady, which shows or
     * hides the offer row.
     */
    private void getOffer() {

        Async_GetOffer async_getOffer = new Async_GetOffer(null,C.function_GetOffer);
        async_getOffer.delegate = this;
        async_getOffer.execute();
    }

    /**
     * Caches every view used later and registers this activity as the listener. Because onTouch
     * returns false, a touch on the three rows with both listeners first updates the highlight and
     * then still produces onClick.
     */
    private void initialize() {
        context = this;
        strokeline1 = (LinearLayout) findViewById(R.id.strokeline1);
        strokeline2 = (LinearLayout) findViewById(R.id.strokeline2);
        mainborder = (LinearLayout) findViewById(R.id.fragment_container_mainborder);
        main_bg = (LinearLayout) findViewById(R.id.main_bg);
        img_outer_circle_logo = (LinearLayout) findViewById(R.id.img_outer_circle_logo);
        header_outer_menu_circle = (LinearLayout) findViewById(R.id.outer_menu_circle);
        header_inner_menu_circle = (LinearLayout) findViewById(R.id.inner_menu_circle);
        header_outer_settings_circle = (LinearLayout) findViewById(R.id.outer_settings_circle);
        header_inner_settings_circle = (LinearLayout) findViewById(R.id.inner_settings_circle);

        img_settings = (ImageView) findViewById(R.id.img_settings);
        img_menu = (ImageView) findViewById(R.id.img_sidemenu);

        btn_settings = (RelativeLayout) findViewById(R.id.btn_settings);
        btn_sidemenu = (RelativeLayout) findViewById(R.id.btn_sidemenu);
        main_drawer = (DrawerLayout) findViewById(R.id.main_drawer);
        menuscroll = (ScrollView) findViewById(R.id.menuscroll);
        btn_drawer_reauth = (RelativeLayout) findViewById(R.id.btn_drawer_reauth);
        btn_drawer_techsupport = (RelativeLayout) findViewById(R.id.btn_drawer_techsupport);
        btn_drawer_pay = (RelativeLayout) findViewById(R.id.btn_drawer_pay);
        btn_drawer_profile = (RelativeLayout) findViewById(R.id.btn_drawer_profile);
        btn_drawer_profile_edit = (RelativeLayout) findViewById(R.id.btn_drawer_profile_edit);
        btn_drawer_packages = (RelativeLayout) findViewById(R.id.btn_drawer_packages);
        btn_drawer_epg = (RelativeLayout) findViewById(R.id.btn_drawer_epg);
        btn_drawer_register = (RelativeLayout) findViewById(R.id.btn_drawer_register);
        btn_drawer_share = (RelativeLayout) findViewById(R.id.btn_drawer_share);
        btn_drawer_offer = (RelativeLayout) findViewById(R.id.btn_drawer_offer);

        btn_drawer_reference = (RelativeLayout) findViewById(R.id.btn_drawer_reference);
        btn_drawer_paydirect = (RelativeLayout) findViewById(R.id.btn_drawer_paydirect);
        btn_drawer_boxoffice = (RelativeLayout) findViewById(R.id.btn_drawer_boxoffice);

        // Both the click and touch listeners go on the header buttons: touch drives the
        // pressed-circle color and click drives navigation.
        btn_sidemenu.setOnClickListener(this);
        btn_sidemenu.setOnTouchListener(this);
        btn_drawer_pay.setOnClickListener(this);
        btn_drawer_reauth.setOnClickListener(this);
        btn_drawer_techsupport.setOnClickListener(this);
        btn_drawer_profile.setOnClickListener(this);
        btn_drawer_profile_edit.setOnClickListener(this);
        btn_drawer_packages.setOnClickListener(this);
        btn_drawer_epg.setOnClickListener(this);
        btn_drawer_register.setOnClickListener(this);
        btn_drawer_share.setOnClickListener(this);
        btn_drawer_offer.setOnClickListener(this);
        btn_drawer_reference.setOnClickListener(this);
        btn_drawer_paydirect.setOnClickListener(this);
        btn_drawer_boxoffice.setOnClickListener(this);
        btn_settings.setOnClickListener(this);
        btn_settings.setOnTouchListener(this);
        // The offer row's touch case does nothing in onTouch and returns false, so its click still
        // goes through.
        btn_drawer_offer.setOnTouchListener(this);

        btn_drawer_reauth_border = (RelativeLayout) findViewById(R.id.btn_drawer_reauth_border);
        btn_drawer_techsupport_border = (RelativeLayout) findViewById(R.id.btn_drawer_techsupport_border);
        btn_drawer_pay_border = (RelativeLayout) findViewById(R.id.btn_drawer_pay_border);
        btn_drawer_profile_border = (RelativeLayout) findViewById(R.id.btn_drawer_profile_border);
        btn_drawer_profile_edit_border = (RelativeLayout) findViewById(R.id.btn_drawer_profile_edit_border);
        btn_drawer_packages_border = (RelativeLayout) findViewById(R.id.btn_drawer_packages_border);
        btn_drawer_epg_border = (RelativeLayout) findViewById(R.id.btn_drawer_epg_border);
        btn_drawer_register_border = (RelativeLayout) findViewById(R.id.btn_drawer_register_border);
        btn_drawer_share_border = (RelativeLayout) findViewById(R.id.btn_drawer_share_border);
        btn_drawer_offer_border = (RelativeLayout) findViewById(R.id.btn_drawer_offer_border);
        btn_drawer_reference_border = (RelativeLayout) findViewById(R.id.btn_drawer_reference_border);
        btn_drawer_paydirect_border = (RelativeLayout) findViewById(R.id.btn_drawer_paydirect_border);
        btn_drawer_boxoffice_border = (RelativeLayout) findViewById(R.id.btn_drawer_boxoffice_border);

        btn_drawer_reauth_border_bg = (LinearLayout) findViewById(R.id.btn_drawer_reauth_border_bg);
        btn_drawer_techsupport_border_bg = (LinearLayout) findViewById(R.id.btn_drawer_techsupport_border_bg);
        btn_drawer_pay_border_bg = (LinearLayout) findViewById(R.id.btn_drawer_pay_border_bg);
        btn_drawer_profile_border_bg = (LinearLayout) findViewById(R.id.btn_drawer_profile_border_bg);
        btn_drawer_profile_edit_border_bg = (LinearLayout) findViewById(R.id.btn_drawer_profile_edit_border_bg);
        btn_drawer_packages_border_bg = (LinearLayout) findViewById(R.id.btn_drawer_packages_border_bg);
        btn_drawer_epg_border_bg = (LinearLayout) findViewById(R.id.btn_drawer_epg_border_bg);
        btn_drawer_register_border_bg = (LinearLayout) findViewById(R.id.btn_drawer_register_border_bg);
        btn_drawer_share_border_bg = (LinearLayout) findViewById(R.id.btn_drawer_share_border_bg);
        btn_drawer_offer_border_bg = (LinearLayout) findViewById(R.id.btn_drawer_offer_border_bg);
        btn_drawer_reference_border_bg = (LinearLayout) findViewById(R.id.btn_drawer_reference_border_bg);
        btn_drawer_paydirect_border_bg = (LinearLayout) findViewById(R.id.btn_drawer_paydirect_border_bg);
        btn_drawer_boxoffice_border_bg = (LinearLayout) findViewById(R.id.btn_drawer_boxoffice_border_bg);
        drawer_bg = (LinearLayout) findViewById(R.id.drawer_bg);

        lbl_drawer_profile = (TextView) findViewById(R.id.lbl_drawer_profile);
        lbl_drawer_profile_edit = (TextView) findViewById(R.id.lbl_drawer_profile_edit);
        lbl_drawer_pay = (TextView) findViewById(R.id.lbl_drawer_pay);
        lbl_drawer_reauth = (TextView) findViewById(R.id.lbl_drawer_reauth);
        lbl_drawer_techsupport = (TextView) findViewById(R.id.lbl_drawer_techsupport);
        lbl_drawer_packages = (TextView) findViewById(R.id.lbl_drawer_packages);
        lbl_drawer_epg = (TextView) findViewById(R.id.lbl_drawer_epg);
        lbl_drawer_register = (TextView) findViewById(R.id.lbl_drawer_register);
        lbl_drawer_share = (TextView) findViewById(R.id.lbl_drawer_share);
        lbl_drawer_offer = (TextView) findViewById(R.id.lbl_drawer_offer);
        lbl_drawer_reference = (TextView) findViewById(R.id.lbl_drawer_reference);
        lbl_drawer_paydirect = (TextView) findViewById(R.id.lbl_drawer_paydirect);
        lbl_drawer_boxoffice = (TextView) findViewById(R.id.lbl_drawer_boxoffice);

        img_reauth = (ImageView) findViewById(R.id.img_reauth);
        img_techsupport = (ImageView) findViewById(R.id.img_techsupport);
        img_pay = (ImageView) findViewById(R.id.img_pay);
        img_profile = (ImageView) findViewById(R.id.img_profile);
        img_profile_edit = (ImageView) findViewById(R.id.img_profile_edit);
        img_packages = (ImageView) findViewById(R.id.img_packages);
        img_epg = (ImageView) findViewById(R.id.img_epg);
        img_register = (ImageView) findViewById(R.id.img_register);
        img_share = (ImageView) findViewById(R.id.img_share);
        img_offer = (ImageView) findViewById(R.id.img_offer);
        img_reference = (ImageView) findViewById(R.id.img_reference);
        img_paydirect = (ImageView) findViewById(R.id.img_paydirect);
        img_boxoffice = (ImageView) findViewById(R.id.img_boxoffice);

        copyright_layout_border = (LinearLayout) findViewById(R.id.copyright_layout_border);
        lbl_copyright = (TextView) findViewById(R.id.lbl_copyright);
        AutofitHelper.create(lbl_copyright);

        seperator_register = (LinearLayout) findViewById(R.id.seperator_register);
        seperator_profile = (LinearLayout) findViewById(R.id.seperator_profile);
        seperator_profile_edit = (LinearLayout) findViewById(R.id.seperator_profile_edit);
        seperator_reauth = (LinearLayout) findViewById(R.id.seperator_reauth);
        seperator_packages = (LinearLayout) findViewById(R.id.seperator_packages);
        seperator_support = (LinearLayout) findViewById(R.id.seperator_support);
        seperator_pay = (LinearLayout) findViewById(R.id.seperator_pay);
        seperator_share = (LinearLayout) findViewById(R.id.seperator_share);
        seperator_offer = (LinearLayout) findViewById(R.id.seperator_offer);
        seperator_reference = (LinearLayout) findViewById(R.id.seperator_reference);
        seperator_paydirect = (LinearLayout) findViewById(R.id.seperator_paydirect);
        seperator_boxoffice = (LinearLayout) findViewById(R.id.seperator_boxoffice);


    }

    private void applytheme() {
        current_theme = Operations.getTheme(MainActivity.this);
        main_bg.setBackgroundColor(current_theme.firstBgColor);
        // Tinting the container's background drawable keeps its shape and only recolors it, which
        // setBackgroundColor would not do.
        mainborder.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        img_outer_circle_logo.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        copyright_layout_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        lbl_copyright.setTextColor(current_theme.copyrightFontColor);

        // The two header stroke lines take the same color as the row borders.
        strokeline1.setBackgroundColor(current_theme.buttonBorderColor);
        strokeline2.setBackgroundColor(current_theme.buttonBorderColor);

        header_outer_menu_circle.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        header_outer_settings_circle.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        // The inner header circles start with the background filter; onTouch swaps them to the
        // highlight filter and back.
        header_inner_settings_circle.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        header_inner_menu_circle.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        img_menu.setColorFilter(current_theme.buttonImgColor_filter);
        img_settings.setColorFilter(current_theme.buttonImgColor_filter);

        img_profile.setColorFilter(current_theme.buttonImgColor_filter);
        img_profile_edit.setColorFilter(current_theme.buttonImgColor_filter);
        img_pay.setColorFilter(current_theme.buttonImgColor_filter);
        img_packages.setColorFilter(current_theme.buttonImgColor_filter);
        img_epg.setColorFilter(current_theme.buttonImgColor_filter);
        img_register.setColorFilter(current_theme.buttonImgColor_filter);
        img_share.setColorFilter(current_theme.buttonImgColor_filter);
        img_offer.setColorFilter(current_theme.buttonImgColor_filter);
        img_reference.setColorFilter(current_theme.buttonImgColor_filter);
        img_paydirect.setColorFilter(current_theme.buttonImgColor_filter);
        img_boxoffice.setColorFilter(current_theme.buttonImgColor_filter);

        lbl_drawer_pay.setTextColor(current_theme.copyrightFontColor);
        lbl_drawer_reauth.setTextColor(current_theme.copyrightFontColor);
        lbl_drawer_techsupport.setTextColor(current_theme.copyrightFontColor);
        lbl_drawer_profile.setTextColor(current_theme.copyrightFontColor);
        lbl_drawer_profile_edit.setTextColor(current_theme.copyrightFontColor);
        lbl_drawer_packages.setTextColor(current_theme.copyrightFontColor);
        lbl_drawer_epg.setTextColor(current_theme.copyrightFontColor);
        lbl_drawer_register.setTextColor(current_theme.copyrightFontColor);
        lbl_drawer_share.setTextColor(current_theme.copyrightFontColor);
        lbl_drawer_offer.setTextColor(current_theme.copyrightFontColor);
        lbl_drawer_reference.setTextColor(current_theme.copyrightFontColor);
        lbl_drawer_paydirect.setTextColor(current_theme.copyrightFontColor);
        lbl_drawer_boxoffice.setTextColor(current_theme.copyrightFontColor);

        btn_drawer_reauth_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_drawer_techsupport_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_drawer_profile_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_drawer_profile_edit_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_drawer_pay_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_drawer_packages_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_drawer_epg_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_drawer_register_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_drawer_share_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_drawer_offer_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_drawer_reference_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_drawer_paydirect_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_drawer_boxoffice_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);

        btn_drawer_reauth_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        btn_drawer_techsupport_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        btn_drawer_profile_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        btn_drawer_profile_edit_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        btn_drawer_pay_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        btn_drawer_packages_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        btn_drawer_epg_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        btn_drawer_register_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        btn_drawer_share_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        btn_drawer_offer_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        btn_drawer_reference_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        btn_drawer_paydirect_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        btn_drawer_boxoffice_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);

        // The drawer container and its scroll view both take the page background so no default
        // color shows through.
        drawer_bg.setBackgroundColor(current_theme.firstBgColor);
        menuscroll.setBackgroundColor(current_theme.firstBgColor);
        // The reauth and support icons are tinted here, apart from the other drawer icons above.
        img_reauth.setColorFilter(current_theme.buttonImgColor_filter);
        img_techsupport.setColorFilter(current_theme.buttonImgColor_filter);

        // Separators are plain views, so they take the raw border color rather than a filter.
        seperator_register.setBackgroundColor(current_theme.buttonBorderColor);
        seperator_profile.setBackgroundColor(current_theme.buttonBorderColor);
        seperator_profile_edit.setBackgroundColor(current_theme.buttonBorderColor);
        seperator_reauth.setBackgroundColor(current_theme.buttonBorderColor);
        seperator_packages.setBackgroundColor(current_theme.buttonBorderColor);
        seperator_support.setBackgroundColor(current_theme.buttonBorderColor);
        seperator_pay.setBackgroundColor(current_theme.buttonBorderColor);
        seperator_share.setBackgroundColor(current_theme.buttonBorderColor);
        seperator_offer.setBackgroundColor(current_theme.buttonBorderColor);
        seperator_reference.setBackgroundColor(current_theme.buttonBorderColor);
        seperator_paydirect.setBackgroundColor(current_theme.buttonBorderColor);
        seperator_boxoffice.setBackgroundColor(current_theme.buttonBorderColor);
    }

    /**
     * Sets reauthBusy before starting the task so shake events during the request are ignored
     * until reauthDone clears the flag. The request carries one String property named "SC" with
     * the current card value.
     */
    private void reauth() {
        reauthBusy = true;
        ArrayList<PropertyInfo> props = new ArrayList<>();
        PropertyInfo param = new PropertyInfo();
        param.setName("SC");
        param.setValue(SC);
        param.setType(String.class);

        props.add(param);

        // The task gets the props list and the reauth function name; reauthDone on this activity
        // receives its result.
        Async_Reauth async_reauth = new Async_Reauth(context, props, C.function_Reauth);
        async_reauth.delegate = MainActivity.this;
        async_reauth.execute();

        // Records a reauth analytics event with the Firebase instance token and the card.
        Operations.saveAnalytics(C.action_reauth, FirebaseInstanceId.getInstance().getToken(), SC);
    }

    private void startLoadingAnimation() {
    }

    private void stopLoadingAnimation() {
    }


    /**
     * Called by Fragment_welcome through its delegate. It pushes the card-entry screen above the
     * welcome base.
     */
    @Override
    public void fragmentWelcome_nextPressed() {
        Fragment_entercard frag = new Fragment_entercard();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag).addToBackStack(C.tag_entercard).commit();

    }

    /**
     * Dispatches on the clicked view's id. Most drawer cases close the drawer and then push their
     * fragment only when that fragment's tag is not already the top back-stack entry.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Drawer onClick handlers
            case R.id.btn_sidemenu:
                // Only the menu button opens the drawer; each drawer row closes it.
                main_drawer.openDrawer(GravityCompat.END);
                break;
            case R.id.btn_settings:
                // The guard also covers the drawer close, so tapping settings while the settings
                // fragment is already on top does nothing at all.
                if (!Operations.getTopFragmentinStack(MainActivity.this).equals(C.tag_settings)) {
                    Operations.saveAnalytics(C.open_settings, FirebaseInstanceId.getInstance().getToken(), "");
                    main_drawer.closeDrawer(GravityCompat.END);
                    Fragment_settings frag = new Fragment_settings();
                    // With the delegate set, theme and language changes made in settings call back
                    // into themeChanged and languageChanged here.
                    frag.delegate = this;
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag).addToBackStack(C.tag_settings).commit();
                }
                break;
            case R.id.btn_drawer_offer:
                main_drawer.closeDrawer(GravityCompat.END);
                if (!Operations.getTopFragmentinStack(MainActivity.this).equals(C.tag_offer)) {
                }
                break;
            // The reference row opens Fragment_payments under tag_tokens, the same as the tokens
            // launch route.
            case R.id.btn_drawer_reference:
                main_drawer.closeDrawer(GravityCompat.END);
                if (!Operations.getTopFragmentinStack(MainActivity.this).equals(C.tag_tokens)) {
                    Fragment_payments frag = new Fragment_payments();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag).addToBackStack(C.tag_tokens).commit();
                }
                break;
            case R.id.btn_drawer_register:
                main_drawer.closeDrawer(GravityCompat.END);
                if (!Operations.getTopFragmentinStack(MainActivity.this).equals(C.tag_smartcards)) {
                    Fragment_smartcards frag_smartcards = new Fragment_smartcards();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag_smartcards).addToBackStack(C.tag_smartcards).commit();
                }
                break;
            // There is no top-of-stack check here, so each tap pushes a new user-info fragment
            // with showproducts set to true. It uses the same tag_user_info as the profile row, so
            // the profile row's guard compares equal while this fragment is on top.
            case R.id.btn_drawer_paydirect:
                main_drawer.closeDrawer(GravityCompat.END);
                Fragment_user_info frag = new Fragment_user_info();
                frag.showproducts = true;
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag).addToBackStack(C.tag_user_info).commit();
                break;
            // Also unguarded, so each tap pushes a new box office fragment.
            case R.id.btn_drawer_boxoffice:
                main_drawer.closeDrawer(GravityCompat.END);
                Fragment_BoxOffice frag_boxoffice = new Fragment_BoxOffice();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag_boxoffice).addToBackStack(C.tag_boxoffice).commit();
                break;
            // Builds a plain-text ACTION_SEND holding a fixed subject and the store-link string
            // resource, and lets the user pick the target app from a chooser.
            case R.id.btn_drawer_share:
                main_drawer.closeDrawer(GravityCompat.END);
                Operations.saveAnalytics(C.btn_share, FirebaseInstanceId.getInstance().getToken(), "");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "رابط التطبيق");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.googleplay_link));
                startActivity(Intent.createChooser(sendIntent, "share using"));
                break;
            case R.id.btn_drawer_profile:
                main_drawer.closeDrawer(GravityCompat.END);
                if (!Operations.getTopFragmentinStack(MainActivity.this).equals(C.tag_user_info)) {
                    Fragment_user_info frag_user_info = new Fragment_user_info();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag_user_info).addToBackStack(C.tag_user_info).commit();
                }

                break;
            case R.id.btn_drawer_profile_edit:
                main_drawer.closeDrawer(GravityCompat.END);
                if (!Operations.getTopFragmentinStack(MainActivity.this).equals(C.tag_edit_user_info)) {
                    Fragment_update_sub_data frag_edit_user_info = new Fragment_update_sub_data();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag_edit_user_info).addToBackStack(C.tag_edit_user_info).commit();
                }

                break;
            case R.id.btn_drawer_epg:
                main_drawer.closeDrawer(GravityCompat.END);
                if (!Operations.getTopFragmentinStack(MainActivity.this).equals(C.tag_epg)) {
                    Fragment_epg frag_epg = new Fragment_epg();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag_epg).addToBackStack(C.tag_epg).commit();
                }
                break;
            case R.id.btn_drawer_packages:
                main_drawer.closeDrawer(GravityCompat.END);
                if (!Operations.getTopFragmentinStack(MainActivity.this).equals(C.tag_packages)) {
                    Fragment_packages frag_packages = new Fragment_packages();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag_packages).addToBackStack(C.tag_packages).commit();
                }
                break;
            // Opens the reauth screen instead of calling reauth directly, so a request from this
            // row is not subject to reauthBusy here.
            case R.id.btn_drawer_reauth:
                main_drawer.closeDrawer(GravityCompat.END);
                if (!Operations.getTopFragmentinStack(MainActivity.this).equals(C.tag_reauth)) {
                    Fragment_reauth frag_reauth = new Fragment_reauth();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag_reauth).addToBackStack(C.tag_reauth).commit();
                }
                break;
            // The pay row opens Fragment_renew under tag_pay.
            case R.id.btn_drawer_pay:
                main_drawer.closeDrawer(GravityCompat.END);
                if (!Operations.getTopFragmentinStack(MainActivity.this).equals(C.tag_pay)) {
                    Fragment_renew frag_pay = new Fragment_renew();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag_pay).addToBackStack(C.tag_pay).commit();
                }
                break;
            // The support row opens Fragment_decoder_error under tag_support.
            case R.id.btn_drawer_techsupport:
                main_drawer.closeDrawer(GravityCompat.END);
                if (!Operations.getTopFragmentinStack(MainActivity.this).equals(C.tag_support)) {
                    Fragment_decoder_error frag_tech_support = new Fragment_decoder_error();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag_tech_support).addToBackStack(C.tag_support).commit();
                }
                break;

        }
    }

    /**
     * Only ends the loading state; the subscriber data passed in is not stored or shown here.
     */
    @Override
    public void subscriberdataReady(Holders.Subscriber subscriber_data) {
        stopLoadingAnimation();
    }

    /**
     * Reloads the theme so onTouch highlights match any change made while the activity was paused.
     * It registers the accelerometer at the normal rate, paired with the unregister in onPause, so
     * shakes are detected only while this screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        current_theme = Operations.getTheme(MainActivity.this);
        mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor events while paused, so a shake cannot start a reauth from the background.
        mSensorManager.unregisterListener(mSensorListener);
    }

    /**
     * Clears reauthBusy before looking at the result, so a failed or empty reply still lets a
     * later shake retry. Only the exact string "1" counts as success; any other result closes
     * silently.
     */
    @Override
    public void reauthDone(String result) {
        reauthBusy = false;
        if (result.equals("1")) {
            stopLoadingAnimation();
            Intent intent = new Intent(this, Activity_Dialog.class);
            intent.putExtra("title",getResources().getString(R.string.warning));
            intent.putExtra("body", getString(R.string.reauth_done));
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, 0);

            // Saves the success time as a millisecond count in string form under the
            // lastreauthtime preference.
            Operations.savePreference(ApplicationDelegate.context, C.lastreauthtime, String.valueOf(Operations.getCurrentDateInMillis()));
        }


    }

    /**
     * With one entry, only the base fragment remains, so finishAffinity closes this activity and
     * the activities below it in the task. A top entry named tag_cart is not popped: a fresh
     * user-info fragment is pushed above it instead. Otherwise the top entry is popped.
     */
    @Override
    public void onBackPressed() {
        try{
            // With an empty back stack the index is -1. getBackStackEntryAt then throws, and the
            // catch below swallows it, so Back does nothing in that case.
            int index = getSupportFragmentManager().getBackStackEntryCount() - 1;
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {

                finishAffinity();

            }
            else if(getSupportFragmentManager().getBackStackEntryAt(index).getName().equals(C.tag_cart))
            {
                Fragment_user_info frag = new Fragment_user_info();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, frag).addToBackStack(C.tag_user_info).commit();
            }
            else {
                getSupportFragmentManager().popBackStack();
            }
        }
        catch (Exception ignored){

        }

    }

    /**
     * The theme name argument is ignored; applytheme rereads the stored theme.
     */
    @Override
    public void themeChanged(String whichTheme) {

        applytheme();
    }

    /**
     * Also ignores its argument; applyLanguage rereads the stored language preference.
     */
    @Override
    public void languageChanged(String whichLanguage) {
        applyLanguage();
    }

    /**
     * Paints the header circle in the highlight color while a finger is down and restores the
     * background color on release. Returning false leaves the event to the view, so onClick still
     * fires.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {

            case R.id.btn_settings:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    header_inner_settings_circle.getBackground().setColorFilter(current_theme.highlightColor_filter);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    header_inner_settings_circle.getBackground().setColorFilter(current_theme.firstBgColor_filter);
                }

                break;
            case R.id.btn_sidemenu:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    header_inner_menu_circle.getBackground().setColorFilter(current_theme.highlightColor_filter);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    header_inner_menu_circle.getBackground().setColorFilter(current_theme.firstBgColor_filter);
                }
                break;
                case R.id.btn_drawer_offer:
                    break;


        }
        return false;
    }

    /**
     * A reply containing "SocketTimeoutException" is treated as a network failure and shows the
     * connection-error dialog with action -2. Any other reply that is not exactly equal to the
     * local version, older or newer, shows the must-update dialog with action -1. The comparison
     * is on whole strings, so "1.2" and "1.2.0" count as different.
     */
    @Override
    public void versionReady(String version) {
        if (!version.contains("SocketTimeoutException")) {
            if (!version.equals(Operations.getLocalAppVersion())) {
                Intent intent = new Intent(this, Activity_Dialog.class);
                intent.putExtra("title", getResources().getString(R.string.warning));
                intent.putExtra("body", getResources().getString(R.string.needupdate));
                intent.putExtra("action",-1);
                intent.putExtra("ismustupdate",true);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_up, 0);
                isMustUpdate = true;
            }
        }
        else{
            Intent intent = new Intent(this, Activity_Dialog.class);
            intent.putExtra("title", getResources().getString(R.string.warning));
            intent.putExtra("body", getResources().getString(R.string.connectionerror));
            intent.putExtra("action",-2);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, 0);
        }

    }
    /**
     * Zero registered cards hides the profile, edit, reference, paydirect and box office rows and
     * their separators, and any other count shows them. It is called from onCreate after
     * initialize; calling it again after the card count changes would update the drawer.
     */
    public void checkRegistered() {
        if(Operations.getCountofRegisteredCards() == 0){
            btn_drawer_profile.setVisibility(View.GONE);
            btn_drawer_profile_edit.setVisibility(View.GONE);
            btn_drawer_reference.setVisibility(View.GONE);
            seperator_profile.setVisibility(View.GONE);
            seperator_profile_edit.setVisibility(View.GONE);
            seperator_reference.setVisibility(View.GONE);
            btn_drawer_paydirect.setVisibility(View.GONE);
            seperator_paydirect.setVisibility(View.GONE);
            seperator_boxoffice.setVisibility(View.GONE);
            btn_drawer_boxoffice.setVisibility(View.GONE);
        }
        else{
            btn_drawer_profile.setVisibility(View.VISIBLE);
            btn_drawer_profile_edit.setVisibility(View.VISIBLE);
            btn_drawer_reference.setVisibility(View.VISIBLE);
            seperator_profile.setVisibility(View.VISIBLE);
            seperator_profile_edit.setVisibility(View.VISIBLE);
            seperator_reference.setVisibility(View.VISIBLE);
            btn_drawer_paydirect.setVisibility(View.VISIBLE);
            seperator_paydirect.setVisibility(View.VISIBLE);
            seperator_boxoffice.setVisibility(View.VISIBLE);
            btn_drawer_boxoffice.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Hands results to the superclass unchanged, which lets the fragment framework deliver results
     * for requests started by fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Only the value 1 shows the offer row and its separator; every other value, including 0 and
     * negatives, hides both.
     */
    @Override
    public void offerReady(int offer) {
        if(offer == 1){
            btn_drawer_offer.setVisibility(View.VISIBLE);
            seperator_offer.setVisibility(View.VISIBLE);
        }
        else{
            btn_drawer_offer.setVisibility(View.GONE);
            seperator_offer.setVisibility(View.GONE);
        }
    }


}
