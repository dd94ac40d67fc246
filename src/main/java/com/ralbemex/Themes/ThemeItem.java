/*
 * Mutable, serializable record for one theme: a set of named colors, en_name and ar_name, a file
 * name and a numeric id. Each color appears twice, as an int and as a PorterDuffColorFilter field
 * with a matching name. Nothing here keeps each pair in step, so setting one leaves the other at
 * its default.
 */
package com.ralbemex.Themes;

import android.graphics.PorterDuffColorFilter;

import java.io.Serializable;

public class ThemeItem implements Serializable{
    /**
     * Filter fields start null; each pairs with the int field of the same name without _filter.
     */
    public  PorterDuffColorFilter starColor_filter, highlightColor_filter,
            firstFontColor_filter, secondFontColor_filter,
            drawerRowFirstColor_filter, drawerRowSecondColor_filter,
            secondBgColor_filter, firstBgColor_filter,
            listrowFirstColor_filter, listrowSecondColor_filter,
            loadingIndicatorColor_filter, loadingIndicatorBox_filter,
            copyrightFontColor_filter, listitemsFontColor_filter,
            settingsHeaderColor_filter, settingsSegementSliderColor_filter,
            disabledFontColor_filter, activeLabelFontColor_filter,
            inactiveLabelFontColor_filter, buttonBorderColor_filter,
            buttonImgColor_filter, settingLabelsFontColor_filter,
            wheelNormalColor_filter, wheelLoadingColor_filter,
            RedColor_filter, GreenColor_filter;

    /**
     * Int colors are 0 until assigned.
     */
    public  int starColor, highlightColor,
            firstFontColor, secondFontColor,
            drawerRowFirstColor, drawerRowSecondColor,
            secondBgColor, firstBgColor,
            listrowFirstColor, listrowSecondColor,
            loadingIndicatorColor, loadingIndicatorBox,
            copyrightFontColor, listitemsFontColor,
            settingsHeaderColor, settingsSegementSliderColor,
            disabledFontColor, activeLabelFontColor,
            inactiveLabelFontColor, buttonBorderColor,
            buttonImgColor, settingLabelsFontColor,
            wheelNormalColor, wheelLoadingColor,
            RedColor, GreenColor;

    /**
     * key and value start with fixed placeholder strings; every other string field starts null.
     */
    public String key = "key";
    public String value = "string";
    public String en_name,ar_name;
    public String filename;
    public int themeID;
    public ThemeItem() {
    }



}
