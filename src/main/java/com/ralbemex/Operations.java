/*
 * Collects the app's static helpers: preference storage in one private SharedPreferences file,
 * date and time formatting, smart-card, question and troubleshooting database lookups, cart
 * handling over the shared ApplicationDelegate.cart list, hashing, AES encryption, and checks on a
 * 14-digit ID string. Each database helper creates its own operations object, opens it, and closes
 * it before returning, so callers never hold a connection. The cart helpers read and change
 * ApplicationDelegate.cart directly, and createJSONcart rewrites card fields in place before it
 * serializes them. The ping and image download block the calling thread, while analytics and token
 * deletion are handed to async tasks.
 */
package com.ralbemex;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.ralbemex.Async.Async_delete_token;
import com.ralbemex.Async.Async_save_analytics;
import com.ralbemex.DB.Questions_Database_Operations;
import com.ralbemex.DB.Settings_Database_Operations;
import com.ralbemex.DB.Troubleshooting_Database_Operations;
import com.ralbemex.Themes.ThemeItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;

public class Operations {
    private static final String TAG = "Operations";
    public static void showInterstatialAd(boolean isOnlinePayment) {
    }

    public static void playsound(String sound) {
    }

    /**
     * Name of the single private preferences file that savePreference, readPreferences and
     * clearPreferences share.
     */
    private static final String sharedprefs="PREFS";
    /**
     * Stores a string under key with apply(), which writes to disk asynchronously. Any exception
     * is swallowed, so a failed save is silent.
     */
    public static void savePreference(Context context, String key, String value) {
        try{
            SharedPreferences sp = context.getSharedPreferences(sharedprefs, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.apply();
        }catch(Exception e){

        }

    }
    /**
     * Returns the stored string, or "-1" when the key was never saved. Callers such as
     * getAdSetting rely on that sentinel.
     */
    public static String readPreferences(Context context, String key) {
        String value;
        SharedPreferences sp = context.getSharedPreferences(sharedprefs, Context.MODE_PRIVATE);
        value=sp.getString(key, "-1");
        return value;
    }

    /**
     * Casts the application to ApplicationDelegate without a guard, so another Application class
     * throws ClassCastException here, unlike getTheme.
     */
    public static void setTheme(final Activity activity, ThemeItem theme) {
        ApplicationDelegate application = (ApplicationDelegate) activity.getApplication();
        application.setTheme(theme);
    }

    /**
     * Removes every key in the shared file, not only the keys written by one caller.
     */
    static void clearPreferences(Context context){
        SharedPreferences sp = context.getSharedPreferences(sharedprefs, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Takes the locale string, uppercases it, and drops its first three characters. For example,
     * "en_US" becomes "EN_US" and then "US".
     */
    private static String getUserLocale(Context context){
        Locale locale = context.getResources().getConfiguration().locale;
        String s = locale.toString();
        return s.toUpperCase().substring(3);
    }
    /**
     * Derives the sibling databases folder by replacing every "files" in the files-dir path. For
     * example, ".../com.app/files" becomes ".../com.app/databases/", with a trailing slash added.
     */
    public static String getDatabasePath(Context context) {
        return context.getFilesDir().getPath().replace("files", "databases") + "/";
    }
    /**
     * Looks the name up in lowercase among the package's drawables. Android's getIdentifier
     * returns 0 when no such resource exists.
     */
    public static int getDrawableByName(Context context, String imageName) {
        String package_name = context.getPackageName();
        return context.getResources().getIdentifier(imageName.toLowerCase(), "drawable", package_name);
    }
    /**
     * Splits a millisecond time into zero-padded string fields, using the default time zone that
     * Calendar.getInstance applies.
     */
    public static Holders.Date getDate(Context context, long milliSeconds) {
        Holders.Date date = new Holders().new Date();
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTimeInMillis(milliSeconds);
        date.Day =(DateFormat.format("dd", calendar).toString().length()==1)?"0"+DateFormat.format("dd", calendar).toString():DateFormat.format("dd", calendar).toString();
        date.Month =(DateFormat.format("MM", calendar).toString().length()==1)?"0"+DateFormat.format("MM", calendar).toString():DateFormat.format("MM", calendar).toString();
        date.Year =(DateFormat.format("yyyy", calendar).toString().length()==1)?"0"+DateFormat.format("yyyy", calendar).toString():DateFormat.format("yyyy", calendar).toString();
        // Hours uses the "hh" pattern, so it holds 01–12. The 24-hour value is read separately
        // below to choose AM or PM.
        date.Hours =(DateFormat.format("hh", calendar).toString().length()==1)?"0"+DateFormat.format("hh", calendar).toString():DateFormat.format("hh", calendar).toString();
        date.Minutes =(DateFormat.format("mm", calendar).toString().length()==1)?"0"+DateFormat.format("mm", calendar).toString():DateFormat.format("mm", calendar).toString();
        date.Seconds =(DateFormat.format("ss", calendar).toString().length()==1)?"0"+DateFormat.format("ss", calendar).toString():DateFormat.format("ss", calendar).toString();
        // For example, 14:05 gives num 14, which selects R.string.pm, and only the first character
        // of that string is kept.
        int num=Integer.parseInt(DateFormat.format("HH", calendar).toString());
        date.AMPM =context.getResources().getString(num>=12?R.string.pm:R.string.am).substring(0,1);
        return date;
    }
    public static long getCurrentDateInMillis(){
        return Calendar.getInstance().getTimeInMillis();

    }

    /**
     * Re-pads month and day through formatDayMonthDDMM. For example, Month "3" and Day "7" become
     * "03" and "07", joined with dashes after Year.
     */
    public static String dateTo_YYYY_MM_DD(Holders.Date date){
        String str=date.Year;
        str+="-";
        str+=formatDayMonthDDMM(Integer.parseInt(date.Month));
        str+="-";
        str+=formatDayMonthDDMM(Integer.parseInt(date.Day));
        return str;
    }

    /**
     * Prefixes a zero only when the decimal text is one character long. So 7 gives "07" and 12
     * stays "12".
     */
    public static String formatDayMonthDDMM(int dayMonth){
        String str="";
        str+=(""+dayMonth).length()==1?"0":"";
        str+=dayMonth;
        return str;
    }
    /**
     * A UUID has 32 hex digits once its dashes are removed, so size must be 0–32. A larger value
     * makes substring throw.
     */
    public static String generateDeviceToken(int size){
        String uuid = UUID.randomUUID().toString();
        System.out.println ("uuid = " + uuid);
        return uuid.replace("-","").substring(0,size);

    }

    /**
     * Blocks the calling thread until a single ping finishes. It returns true only when ping exits
     * with 0, meaning a reply came back. It returns false on any other exit code or on an
     * exception.
     */
    public static boolean isConnectedToInternet(Context context){
        Runtime runtime = Runtime.getRuntime();
        try {
            Process  mIpAddrProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8");
            int mExitValue = mIpAddrProcess.waitFor();
            mIpAddrProcess.destroy();
            if(mExitValue==0){
                return true;
            }else{
                return false;
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Converts a day count to "dd/MM/yyyy" text by adding date+1 days to the parsed base date. So
     * 0 yields the day after the base.
     */
    public static String tur_number_to_date(int date){
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse("1/1/0001"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.add(Calendar.DATE, date+1);
        return format.format(cal.getTime());
    }

    /**
     * Counts whole days from the base date up to now, then subtracts one. The base calendar keeps
     * the current clock time, because only day, month and year are set.
     */
    public static long tur_today_to_number(){
        // Days are counted from 1 January 0001
        Calendar calendarTurinit = Calendar.getInstance();
        calendarTurinit.set(Calendar.DAY_OF_MONTH, 1);
        calendarTurinit.set(Calendar.MONTH, 0);
        calendarTurinit.set(Calendar.YEAR, 0001);
        // Snap to 1st of the month


        //in milliseconds end date
        long millis2 = Calendar.getInstance().getTimeInMillis();

        //in milliseconds start date
        long millis1 = calendarTurinit.getTimeInMillis();

        //difference in millesconds
        long diff = millis2 - millis1;

        // The constant 86,400,000 is the number of milliseconds in a day, and the division
        // truncates any partial day.
        long diffDays = diff / (24 * 60 * 60 * 1000)-1;

        return diffDays;
    }

    /**
     * Parses "dd/MM/yyyy" text and returns its day count from the same base that
     * tur_today_to_number uses, without subtracting one.
     */
    public static long tur_date_to_number(String dateEntered){
        // Days are counted from 1 January 0001
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date date1 = null;
        try {
            date1 = format.parse(dateEntered);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendarDateEntered = Calendar.getInstance();
        // When parsing fails, date1 stays null and setTime throws a NullPointerException.
        calendarDateEntered.setTime(date1);

        // Only day, month and year are set, so this calendar keeps the current time of day, while
        // the parsed date sits at midnight.
        Calendar calendarTurinit = Calendar.getInstance();
        calendarTurinit.set(Calendar.DAY_OF_MONTH, 1);
        calendarTurinit.set(Calendar.MONTH, 0);
        calendarTurinit.set(Calendar.YEAR, 0001);

        //in milliseconds end date
        long millis2 = calendarDateEntered.getTimeInMillis();

        //in milliseconds start date
        long millis1 = calendarTurinit.getTimeInMillis();

        //difference in millesconds
        long diff = millis2 - millis1;

        // The integer division truncates toward zero, so any fraction of a day left by the
        // time-of-day difference is dropped.
        long diffDays = diff / (24 * 60 * 60 * 1000);

        return diffDays;
    }

    /**
     * Returns null instead of throwing when the application is not an ApplicationDelegate or when
     * the lookup fails.
     */
    public static ThemeItem getTheme(Activity activity) {
        ThemeItem item;
        try{
            item=((ApplicationDelegate) activity.getApplication()).getCurrentTheme();
        }catch (Exception ex){
            item=null;
        }
        return item;
    }
    /**
     * On API 19 and above, hides the system bars in sticky immersive mode. On older versions it
     * does nothing.
     */
    public static void showfullscreen(Activity activity){
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            final View decorView = activity.getWindow().getDecorView();
            // Whenever the fullscreen flag is found cleared, for example after the user reveals
            // the bars, the same flags are applied again so the window returns to fullscreen.
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                        decorView.setSystemUiVisibility(uiOptions);
                    }
                }
            });
        }
    }

    /**
     * Logs a Firebase SELECT_CONTENT event whose content type is the given string.
     */
    public static void registerFirebaseEvent(Context context,String type){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle b=new Bundle();
        b.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, b);
    }

    /**
     * Computes how long remains until start plus minutes, and returns it through getDate as day
     * and clock fields.
     */
    public static Holders.Date getRemainingTime(Context context,long startdateinmilis,double minutes){
        Holders.Date date = new Holders().new Date();
        // Minutes may be fractional. For example, 1.5 adds 90,000 ms before the value is truncated
        // to long.
        startdateinmilis += (long)(minutes * 60 * 1000);
        long resultmilis=startdateinmilis- Operations.getCurrentDateInMillis();
        // a duration, not a date: read in UTC, whatever the phone's time zone
        return Operations.getDate(context,resultmilis-TimeZone.getDefault().getOffset(resultmilis));

    }

    /**
     * Builds a search over the joined error tables and returns the matching rows as objects sorted
     * by error_id. An empty search string returns every joined row.
     */
    public static ArrayList<Holders.DecoderError> getDecoderErrors(String search_errorcode){
        ArrayList<Holders.DecoderError> arrayList=new ArrayList<>();
        String searchquery="SELECT * FROM error_codes c, error_description d where c.id=d.error_id;";
        // A non-empty term is wrapped as %term% in a LIKE on five columns. For example, "E 4"
        // becomes '%E 4%'.
        if(!search_errorcode.equals("")) {
            searchquery = "SELECT * FROM error_codes c, error_description d where c.id=d.error_id\n" +
                    "and \n" +
                    "(error_number like '%%'\n" +
                    "or error_title_ar like '%%'\n" +
                    "or error_title_en like '%%'\n" +
                    "or description_ar like '%%'\n" +
                    "or description_en like '%%'\n" +
                    ");";
            // Quotes are doubled so the search text stays inside the SQL literal
            searchquery=searchquery.replace("%%","%"+search_errorcode.replace("'","''")+"%");
        }

                // Uses the application-wide ApplicationDelegate.context, so it works without a
                // caller's Context.
                Troubleshooting_Database_Operations dboperations = new Troubleshooting_Database_Operations(ApplicationDelegate.context);
        dboperations.open();
        Cursor cursor = dboperations.getData(searchquery);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Holders.DecoderError decoderError1 =new Holders().new DecoderError();

            decoderError1.error_number=cursor.getString(cursor.getColumnIndex("error_number"));
            decoderError1.error_title_ar=cursor.getString(cursor.getColumnIndex("error_title_ar"));
            decoderError1.error_title_en=cursor.getString(cursor.getColumnIndex("error_title_en"));
            decoderError1.error_description_ar=cursor.getString(cursor.getColumnIndex("error_description_ar"));
            decoderError1.error_description_en=cursor.getString(cursor.getColumnIndex("error_description_en"));
            decoderError1.error_solution_ar=cursor.getString(cursor.getColumnIndex("error_solution_ar"));
            decoderError1.error_solution_en=cursor.getString(cursor.getColumnIndex("error_solution_en"));
            // error_id is the numeric second token of error_number. For example, "E 105" gives
            // 105. A value without a space, or with a non-numeric second part, throws here.
            decoderError1.error_id= Integer.parseInt(decoderError1.error_number.split(" ")[1]);

            arrayList.add(decoderError1);


        }
        cursor.close();
        dboperations.close();
        // Sorts ascending by error_id, subtracting one id from the other to get the comparison
        // result.
        Collections.sort(arrayList, new Comparator<Holders.DecoderError>() {
            @Override
            public int compare(Holders.DecoderError o1, Holders.DecoderError o2) {
                return o1.error_id - o2.error_id;
            }
        });
        return arrayList;
    }
    /**
     * Downloads and decodes an image on the calling thread. It returns null on any exception, and
     * BitmapFactory also returns null for data it cannot decode.
     */
    public static Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /**
     * True only when the stored value is exactly "1". A missing key reads as "-1" and gives false.
     */
    public static boolean getAdSetting(){
        return readPreferences(ApplicationDelegate.context, C.adsetting).equals("1");
    }
    /**
     * Packs Action, Token and Notes as three string properties, in that order, and passes them
     * with the function name to Async_save_analytics, which runs asynchronously.
     */
    public static void saveAnalytics(String action,String token, String notes){
        ArrayList<PropertyInfo> propertyInfos=new ArrayList<>();
        PropertyInfo actionInfo= new PropertyInfo();
        actionInfo.setType(String.class);
        actionInfo.setName("Action");
        actionInfo.setValue(action);
        propertyInfos.add(actionInfo);
        PropertyInfo tokenInfo= new PropertyInfo();
        tokenInfo.setType(String.class);
        tokenInfo.setName("Token");
        tokenInfo.setValue(token);
        propertyInfos.add(tokenInfo);
        PropertyInfo notesInfo= new PropertyInfo();
        notesInfo.setType(String.class);
        notesInfo.setName("Notes");
        notesInfo.setValue(notes);
        propertyInfos.add(notesInfo);
        new Async_save_analytics(C.function_SaveAnalytics, propertyInfos).execute();
    }
    /**
     * Returns the installed versionName, or "0" when the package info cannot be found.
     */
    public static String getLocalAppVersion(){
        String version = "0";
        try {
            PackageInfo pInfo = ApplicationDelegate.context.getPackageManager().getPackageInfo(ApplicationDelegate.context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "0";
        }
        return version;
    }
    /**
     * Returns the name of the top back-stack entry, or "not_yet" when there is none.
     */
    public static String getTopFragmentinStack(Activity activity){
        String fragment_name="not_yet";

        try{
            // With an empty back stack the index is -1, so getBackStackEntryAt throws and the
            // catch leaves the default name in place.
            FragmentManager.BackStackEntry backEntry = activity.getFragmentManager()
                    .getBackStackEntryAt(activity.getFragmentManager().getBackStackEntryCount() - 1);
            fragment_name = backEntry.getName();
        }catch (Exception ex){

        }
        return fragment_name;

    }
    /**
     * Formats seconds since midnight as "hh:mm AM/PM". For example, 49,500 gives h 13.75 and m 45.
     * That becomes 1.75 PM, which prints "01:45 PM".
     */
    public static String format_time(int time){
        double fltTime=time;
        double h=fltTime / 3600.0;
        double m=(fltTime / 3600.0 - Math.floor(fltTime / 3600.0)) * 60.0;
        String append="AM";
        // Hours of 12 and above move to PM and drop by 12.
        if(h>=12){
            h-=12.0;
            append="PM";
        }

        // A value under 1 shows as 12. For example, 1,800 seconds gives h 0.5, which becomes 12.5
        // and prints "12:30 AM".
        if(h<1){
            h+=12.0;
        }
        String hour="" + (int)h;
        String minutes="" + (int)m;
        if(hour.length()==1){
            hour="0"+hour;
        }
        if(minutes.length()==1){
            minutes="0"+minutes;
        }
        hour +=":" + minutes + " " + append;
        return hour;
    }



    /**
     * Opens Activity_Dialog with title and body extras, sliding it in from below with no exit
     * animation for the caller.
     */
    public static void showDialog(Activity activity, String title, String body){
        Intent intent=new Intent(activity, Activity_Dialog.class);
        intent.putExtra("title",title);
        intent.putExtra("body",body);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_up, 0);
    }

    /**
     * Same as showDialog, but opens Activity_Dialog_Notification and passes only a body.
     */
    public static void showDialogNotification(Activity activity, String body){
        Intent intent=new Intent(activity, Activity_Dialog_Notification.class);
        intent.putExtra("body",body);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_up, 0);
    }

    /**
     * Returns the sc of the first row flagged isdefault=1, or "-1" when no card is flagged.
     */
    public static String getDefaultCard(){
        Settings_Database_Operations dboperations1 = new Settings_Database_Operations();
        dboperations1.open();
        Cursor cursor = dboperations1.getData("select sc from smartcards where isdefault=1");
        cursor.moveToFirst();
        String defaultsc="-1";
        if(!cursor.isAfterLast()){
            defaultsc=cursor.getString(cursor.getColumnIndex("sc"));
        }
        cursor.close();
        dboperations1.close();

        return defaultsc;
    }

    /**
     * count(1) always returns exactly one row, so reading column 0 after moveToFirst is valid even
     * with no cards.
     */
    public static int getCountofRegisteredCards(){
        Settings_Database_Operations dboperations1 = new Settings_Database_Operations();
        dboperations1.open();
        Cursor cursor = dboperations1.getData("select count(1) from smartcards;");
        cursor.moveToFirst();
        int count=cursor.getInt(0);
        cursor.close();
        dboperations1.close();
        return count;
    }

    /**
     * Lists every stored card, newest id first.
     */
    public static ArrayList<Holders.Smartcard> getRegisteredCards(){
        ArrayList<Holders.Smartcard> arrayList=new ArrayList<>();
        Settings_Database_Operations dboperations1 = new Settings_Database_Operations();
        dboperations1.open();
        Cursor cursor = dboperations1.getData("select * from smartcards order by id desc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Holders.Smartcard smartcard= new Holders().new Smartcard();
            smartcard.id=cursor.getInt(cursor.getColumnIndex("id"));
            smartcard.sc=cursor.getString(cursor.getColumnIndex("sc"));
            smartcard.isdefault=cursor.getInt(cursor.getColumnIndex("isdefault"));
            arrayList.add(smartcard);
            cursor.moveToNext();
        }
        cursor.close();
        dboperations1.close();

        return arrayList;
    }

    /**
     * Clears the default flag on all cards. setDefaultCard does not clear other flags, so callers
     * run this first to leave a single default.
     */
    public static void updateAllSmartCardsisDefaultFalse(){
        Settings_Database_Operations dboperations1 = new Settings_Database_Operations();
        dboperations1.open();
        dboperations1.executeQuery("update smartcards set isdefault=0;");
        dboperations1.close();
    }

    /**
     * Marks the card with this id as default. The int is formatted in Locale.US so the SQL always
     * gets ASCII digits.
     */
    public static void setDefaultCard(int cardid){
        Settings_Database_Operations dboperations1 = new Settings_Database_Operations();
        dboperations1.open();
        dboperations1.executeQuery(String.format(Locale.US,"update smartcards set isdefault=1 where id=%1$d",cardid));
        dboperations1.close();
    }
    /**
     * Deletes a local card and optionally promotes another card to default, then asks the server
     * to drop this device's token for that card number.
     */
    public static void deleteSmartCard(int cardid,int activenext){
        // The card number is read before the delete, because the row no longer exists afterward.
        String SCNUM=getSCNUMbyID(cardid);
        String token=FirebaseInstanceId.getInstance().getToken();

        Settings_Database_Operations dboperations1 = new Settings_Database_Operations();
        dboperations1.open();
        dboperations1.executeQuery(String.format(Locale.US,"delete from smartcards where id=%1$d",cardid));
        // When activenext is 1, the remaining card with the highest id becomes default. moveToNext
        // on a fresh cursor lands on the first row.
        if(activenext==1){
            Cursor cursor = dboperations1.getData("select * from smartcards order by id desc");
            cursor.moveToNext();
            if(!cursor.isAfterLast()){
                setDefaultCard(cursor.getInt(cursor.getColumnIndex("id")));
            }
            cursor.close();
        }
        Log.d(TAG, "deleteSmartCard: "+SCNUM);
        dboperations1.close();
        // Sends SC and TokenID to the "DeleteMobileToken" call through Async_delete_token, after
        // the local delete has already finished.
        ArrayList<PropertyInfo> propertyInfos=new ArrayList<>();
        PropertyInfo actionInfo= new PropertyInfo();
        actionInfo.setType(String.class);
        actionInfo.setName("SC");
        actionInfo.setValue(SCNUM);
        propertyInfos.add(actionInfo);
        PropertyInfo tokenInfo= new PropertyInfo();
        tokenInfo.setType(Integer.class);
        tokenInfo.setName("TokenID");
        tokenInfo.setValue(token);
        propertyInfos.add(tokenInfo);
        new Async_delete_token("DeleteMobileToken", propertyInfos).execute();
    }

    /**
     * Returns the card's sc, or an empty string when no row has that id.
     */
    public static String getSCNUMbyID(int cardid){
        Settings_Database_Operations dboperations1 = new Settings_Database_Operations();
        dboperations1.open();
        Cursor cursor = dboperations1.getData(String.format(Locale.US,"select sc from smartcards where id=%1$d",cardid));
        cursor.moveToNext();
        String scnum="";
        if(!cursor.isAfterLast()){
            scnum=cursor.getString(cursor.getColumnIndex("sc"));
        }
        cursor.close();
        dboperations1.close();
        return scnum;
    }

    /**
     * Sets viewed to val on every question row. Setting 0 makes all questions eligible again for
     * getNotViewedQuestionsList.
     */
    public static void updateQuestionsViewed(int val) {
        Questions_Database_Operations dboperations1 = new Questions_Database_Operations(ApplicationDelegate.context);
        dboperations1.open();
        dboperations1.executeQuery("update questions set viewed="+val);
        dboperations1.close();
    }
    /**
     * Returns a number from 0 to max-1. When max is 0 or negative, Random.nextInt throws
     * IllegalArgumentException.
     */
    public static int getRandomNumber(int max) {
        return new Random().nextInt(max);
    }
    /**
     * Collects the qid of every question whose viewed flag is 0. It returns an empty list when all
     * have been seen.
     */
    public static ArrayList<Integer> getNotViewedQuestionsList() {
        ArrayList<Integer> array = new ArrayList<>();

        Questions_Database_Operations dboperations1 = new Questions_Database_Operations(ApplicationDelegate.context);
        dboperations1.open();
        Cursor cursor = dboperations1.getData("select qid from questions where viewed=0");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            array.add(cursor.getInt(cursor.getColumnIndex("qid")));
            cursor.moveToNext();
        }
        cursor.close();
        dboperations1.close();

        return array;
    }
    /**
     * Derives a short code from the last six characters of the Firebase instance token. The token
     * must be at least six characters long.
     */
    public static String generateCodeFromToken(){
        String token=FirebaseInstanceId.getInstance().getToken();
        if(token==null){
            return "";// no token yet (first launch): no code
        }
        return token.substring(token.length()-6,token.length());
    }


    /**
     * Removes every cart entry whose action matches. Walking backwards keeps the indices still to
     * visit valid after each remove.
     */
    public static void clearActionFromCart(String action){
        for (int i=ApplicationDelegate.cart.size()-1;i>=0;i--){
            if(ApplicationDelegate.cart.get(i).action.equals(action)){
                ApplicationDelegate.cart.remove(i);
            }
        }
    }
    /**
     * Sums the int amount of all cart entries. It returns 0 for an empty cart.
     */
    public static int getTotalCartAmount(){
        int tot=0;
        for (int i=0;i<ApplicationDelegate.cart.size();i++){
            tot+= ApplicationDelegate.cart.get(i).amount;
        }
        return tot;
    }

    /**
     * Serializes the shared cart into a JSON array with one object per entry. Any entry whose
     * fields fail to go into JSON is skipped silently.
     */
    public static String createJSONcart(){
        JSONArray jsonArray = new JSONArray();
        for (int i=0;i<ApplicationDelegate.cart.size();i++){
            JSONObject jsonParam = new JSONObject();
            CryptLib _crypt = null;
            try {
                _crypt = new CryptLib();
                try {
                    // For online-payment entries, ccnr and ccv are replaced in the cart itself by
                    // their encrypted form, with sc passed as the key argument. A second call
                    // would therefore encrypt those fields again.
                    if(ApplicationDelegate.cart.get(i).isonlinepayment==1){
                        ApplicationDelegate.cart.get(i).ccnr= _crypt.encrypt(ApplicationDelegate.cart.get(i).ccnr, ApplicationDelegate.cart.get(i).sc, "");
                        ApplicationDelegate.cart.get(i).ccv = _crypt.encrypt(ApplicationDelegate.cart.get(i).ccv, ApplicationDelegate.cart.get(i).sc, "");

                    }

                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
            try {
                // A null installment number is written back into the cart as "0" before it is
                // serialized.
                if(ApplicationDelegate.cart.get(i).installment_number==null){
                    ApplicationDelegate.cart.get(i).installment_number="0";
                }
                jsonParam.put("action", ApplicationDelegate.cart.get(i).action);
                jsonParam.put("sc", ApplicationDelegate.cart.get(i).sc);
                jsonParam.put("from_prodnr", ApplicationDelegate.cart.get(i).from_prodnr);
                jsonParam.put("from_status", ApplicationDelegate.cart.get(i).from_status);
                jsonParam.put("amount", ApplicationDelegate.cart.get(i).amount);
                jsonParam.put("installment_number", ApplicationDelegate.cart.get(i).installment_number);
                jsonParam.put("period", ApplicationDelegate.cart.get(i).period);
                jsonParam.put("to_prod", ApplicationDelegate.cart.get(i).to_product_nr);
                jsonParam.put("fawry_code", ApplicationDelegate.cart.get(i).fawry_code);
                // Every element carries the same total, recomputed over the whole cart on each
                // pass.
                jsonParam.put("total_amount", getTotalCartAmount());
                jsonParam.put("isonlinepayment", ApplicationDelegate.cart.get(i).isonlinepayment);
                jsonParam.put("ccnr", ApplicationDelegate.cart.get(i).ccnr);
                jsonParam.put("expdate", ApplicationDelegate.cart.get(i).exp);
                jsonParam.put("ccv", ApplicationDelegate.cart.get(i).ccv);


                jsonArray.put(jsonParam);
            } catch (Exception e) {
            }
        }
        return jsonArray.toString();
    }

    /**
     * Returns the index of the last renewal product whose prodnr equals id, or -1 when none
     * matches.
     */
    public static int getAllowedRenewalProductByID(Holders.Action action,int id){
        int index=-1;
        for (int i=0;i<action.renewalProducts.size();i++){
            if(action.renewalProducts.get(i).prodnr==id){
                index=i;
            }
        }
        return index;
    }
    /**
     * Returns the index of the last upgrade product whose prodnr equals id, or -1 when none
     * matches.
     */
    public static int getAllowedUpgradeProductByID(Holders.Action action,int id){
        int index=-1;
        for (int i=0;i<action.upgradeProducts.size();i++){
            if(action.upgradeProducts.get(i).prodnr==id){
                index=i;
            }
        }
        return index;
    }
    /**
     * Returns the index of the last cart entry with this action, or -1 when none has it.
     */
    public static int getIndexofActionInCart(String action){
        int index=-1;
        for (int i=0;i<ApplicationDelegate.cart.size();i++){
            if(ApplicationDelegate.cart.get(i).action.equals(action)){
                index=i;
            }
        }
        return index;
    }

    /**
     * Matches on from_name and returns the last matching index or -1. Entries with a null
     * from_name throw inside the try and are skipped.
     */
    public static int getIndexofActionInCart_byname(String alacarte){
        int index=-1;
        for (int i=0;i<ApplicationDelegate.cart.size();i++){
            try{
                if(ApplicationDelegate.cart.get(i).from_name.equals(alacarte)){
                    index=i;
                }
            }catch (Exception e){

            }

        }
        return index;
    }

    /**
     * Returns the MD5 digest as 32 lowercase hex characters. It uses the platform default charset
     * for the bytes and returns an empty string on any exception, including a null input.
     */
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("md5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02X", messageDigest[i]));
            // %02X gives two uppercase digits per byte, including a leading zero, which
            // toLowerCase then converts.
            return hexString.toString().toLowerCase();

        } catch (Exception e) {
            return "";
        }

    }
    /**
     * Hashes the UTF-16LE bytes with SHA-1 and returns "2-" followed by the Base64 digest. Any
     * failure is rethrown unchecked.
     */
    public static String SH1(String input)
    {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(input.getBytes("UTF-16LE"));

            byte[] digest =  md.digest();

            // Base64.DEFAULT ends the output with a line break, so the returned string carries a
            // trailing newline.
            String base64 = Base64.encodeToString(digest, Base64.DEFAULT);
            return "2-" + base64;
        }
        catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }


    /**
     * Writes each byte as two lowercase hex digits, high nibble first. For example, 0xAF gives
     * "af".
     */
    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte aData : data) {
            int halfByte = (aData >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfByte) && (halfByte <= 9))
                    buf.append((char) ('0' + halfByte));
                else
                    buf.append((char) ('a' + (halfByte - 10)));

                // The do-while runs exactly twice per byte: once with the high nibble set above,
                // then once with this low nibble.
                halfByte = aData & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * Returns the SHA-1 digest of the ISO-8859-1 bytes as 40 lowercase hex characters, via
     * convertToHex.
     */
    public static String SHA1(String text)
            throws NoSuchAlgorithmException, UnsupportedEncodingException
    {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        byte[] sha1hash = new byte[40];
        byte[] textBytes = text.getBytes("iso-8859-1");
        md.update(textBytes, 0, textBytes.length);
        sha1hash = md.digest();
        return convertToHex(sha1hash);
    }

    /**
     * Encrypts UTF-8 text with AES in CBC mode with PKCS5 padding, and returns Base64 text that
     * carries a trailing newline.
     */
    public static String Encrypt(String text, String key) throws Exception
    {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is fitted to 16 bytes, so AES-128 is used. For example, "abc" fills 3 bytes and
        // leaves 13 zeros, and a key longer than 16 bytes is cut off.
        byte[] keyBytes = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        // The same 16 key bytes also serve as the IV, so equal text and key always give the same
        // output.
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        cipher.init(Cipher.ENCRYPT_MODE,keySpec,ivSpec);

        byte[] results = cipher.doFinal(text.getBytes("UTF-8"));

        return Base64.encodeToString(results, Base64.DEFAULT);
    }

    /**
     * Fails when any entry has both from_prodnr and to_product_nr equal to 0. An empty cart counts
     * as valid.
     */
    public static boolean isCartValid(){
        boolean cart_is_valid=false;
        for (int i=0;i<ApplicationDelegate.cart.size();i++){
            if(ApplicationDelegate.cart.get(i).from_prodnr==0 && ApplicationDelegate.cart.get(i).to_product_nr==0){
                return cart_is_valid;
            }
        }
        cart_is_valid=true;

        return cart_is_valid;
    }

    /**
     * Returns the last entry in ApplicationDelegate.offernames with this id, or null when none has
     * it.
     */
    public static  Holders.OfferName getOfferNameByID(int oid) {
        int index =-1;
        for( int i=0; i< ApplicationDelegate.offernames.size(); i++) {
            if( ApplicationDelegate.offernames.get(i).id == oid) {
                index = i;
            }
        }

        if(index==-1)
        {
            return null;
        }

        return ApplicationDelegate.offernames.get(index);
    }


    /**
     * Never returns false: each failed check throws an Exception with a short reason, and
     * otherwise it returns true.
     */
    public static boolean isValidNationalID(String ID) throws Exception {
        if(ID.length()!=14){
            throw new Exception("wrong length");
        }
        // The 28 two-digit codes accepted in the PP field.
        String provinces[];
        provinces = new String[28];
        provinces[0] = "01";
        provinces[1] = "02";
        provinces[2] = "03";
        provinces[3] = "04";
        provinces[4] = "11";
        provinces[5] = "12";
        provinces[6] = "13";
        provinces[7] = "14";
        provinces[8] = "15";
        provinces[9] = "16";
        provinces[10] = "17";
        provinces[11] = "18";
        provinces[12] = "19";
        provinces[13] = "21";
        provinces[14] = "22";
        provinces[15] = "23";
        provinces[16] = "24";
        provinces[17] = "25";
        provinces[18] = "26";
        provinces[19] = "27";
        provinces[20] = "28";
        provinces[21] = "29";
        provinces[22] = "31";
        provinces[23] = "32";
        provinces[24] = "33";
        provinces[25] = "34";
        provinces[26] = "35";
        provinces[27] = "88";

        // The fields are split by position: one digit, YY, MM, DD, PP, and a five-character serial
        // in positions 9 to 13. Non-digit characters make the parseInt calls below throw
        // NumberFormatException.
        String C = ID.substring(0, 1);
        String YY = ID.substring(1, 3);
        String MM = ID.substring(3, 5);
        String DD = ID.substring(5, 7);
        String PP = ID.substring(7, 9);
        String SSSS= ID.substring(9, 14);

        if( !C.equals("2") && !C.equals("3"))
        {
            throw new Exception("wrong first digit");
        }

        // Month must be 1–12 and day 1–31. YY is not checked, and day is not checked against the
        // month, so a month of 13 fails but day 31 passes in any month.
        if( Integer.parseInt(MM)==0 || Integer.parseInt(MM)>12)
        {
            throw new Exception("wrong month");
        }

        if( Integer.parseInt(DD)==0 || Integer.parseInt(DD)>31)
        {
            throw new Exception("wrong day");
        }

        boolean found = false;
        // Linear search for PP among the accepted codes, stopping at the first match.
        for(int I=0 ; I<provinces.length ; I++)
        {
            if( provinces[I].equals(PP))
            {
                found = true;
                break;
            }
        }
        if( !found)
        {
            throw new Exception("wrong province");
        }
        // A serial of all zeros is rejected. Any other five-digit serial passes.
        if( Integer.parseInt(SSSS)==0)
        {
            throw new Exception("wrong id");
        }

        return true;
    }

}
