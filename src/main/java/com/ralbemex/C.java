/*
 * Holds the app's shared string constants in groups: web service function names, preference keys,
 * back stack tags, analytics action names and topics. Each field is a public static final String
 * set from a literal, which makes it a compile-time constant that Java copies into every class
 * using it. A changed value therefore takes effect in those classes only after they are
 * recompiled. The class has no methods and no state.
 */
package com.ralbemex;

public class C {
    // Web service functions
    public static final String function_GetAppVersion = "GetAppVersion";
    /**
     * Each value repeats its field name after the function_ prefix, with the same case; for
     * example function_addNationalID holds addNationalID and function_Reauth holds Reauth. Only
     * the value exists at run time, so a field can be renamed freely, but its text must stay as it
     * is.
     */
    public static final String function_GetSetting = "GetSetting";
    public static final String function_GetOffer = "GetOffer";
    public static final String function_GetOfferNames = "GetOfferNames";
    public static final String function_CheckNationalID = "CheckNationalID";
    public static final String function_addNationalID = "addNationalID";
    public static final String function_Reauth = "Reauth";
    public static final String function_GetSubDetails = "GetSubDetails";
    public static final String function_GetSubProducts = "GetSubProducts";
    public static final String function_UpdateSubsMobile = "UpdateSubsMobile";
    public static final String function_GetAllowedActions = "GetAllowedActions";
    public static final String function_SaveCartPayment = "SaveCartPayment";
    public static final String function_GetProductsContents = "GetProductsContents";
    public static final String function_ShowEvents = "ShowEvents";
    public static final String function_GetPrices = "GetPrices";
    public static final String function_saveCode = "saveCode";
    public static final String function_VerifyPaymentCode = "VerifyPaymentCode";
    public static final String function_GetReferenceStatus = "GetReferenceStatus";
    public static final String function_SubBalance = "SubBalance";
    public static final String function_SaveAnalytics = "SaveAnalytics";

    // Preference keys
    public static final String language = "language";
    /**
     * Both fragments read the language key: a stored value equal to "ar" selects Arabic text, and
     * any other value selects English. Every key in this group has the same value as its field
     * name.
     */
    public static final String adsetting = "adsetting";
    public static final String lastreauthtime = "lastreauthtime";
    public static final String setting_theme_name = "setting_theme_name";
    public static final String setting_schedule = "setting_schedule";
    public static final String setting_score = "setting_score";
    public static final String last_pck = "last_pck";
    public static final String mainactivityloaded = "mainactivityloaded";

    // Back stack tags
    public static final String tag_welcome = "tag_welcome";
    /**
     * Every tag value equals its field name, so no two tags in this group share a value.
     */
    public static final String tag_entercard = "tag_entercard";
    public static final String tag_entercode = "tag_entercode";
    public static final String tag_user_info = "tag_user_info";
    public static final String tag_edit_user_info = "tag_edit_user_info";
    public static final String tag_product_actions = "tag_product_actions";
    public static final String tag_actiondetails = "tag_actiondetails";
    public static final String tag_cart = "tag_cart";
    public static final String tag_pay = "tag_pay";
    public static final String tag_tokens = "tag_tokens";
    public static final String tag_reauth = "tag_reauth";
    public static final String tag_packages = "tag_packages";
    public static final String tag_products = "tag_products";
    public static final String tag_epg = "tag_epg";
    public static final String tag_smartcards = "tag_smartcards";
    public static final String tag_settings = "tag_settings";
    public static final String tag_email = "tag_email";
    public static final String tag_phone = "tag_phone";
    public static final String tag_support = "tag_support";
    public static final String tag_boxoffice = "tag_boxoffice";
    public static final String tag_offer = "tag_offer";

    // Analytics actions
    public static final String action_reauth = "action_reauth";
    /**
     * Analytics names also equal their field names, including the open_, btn_ and theme_ entries,
     * so a name seen in recorded data points back to exactly one constant.
     */
    public static final String action_edit_data = "action_edit_data";
    public static final String action_prod_actions = "action_prod_actions";
    public static final String action_prod_actions_details = "action_prod_actions_details";
    public static final String open_settings = "open_settings";
    public static final String open_reauth = "open_reauth";
    public static final String open_smartcards = "open_smartcards";
    public static final String open_edit_data = "open_edit_data";
    public static final String open_bein_pck_list = "open_bein_pck_list";
    public static final String open_art_pck_list = "open_art_pck_list";
    public static final String open_hardware_pck_list = "open_hardware_pck_list";
    public static final String open_pck_content = "open_pck_content";
    public static final String open_events_bein = "open_events_bein";
    public static final String open_events_art = "open_events_art";
    public static final String btn_share = "btn_share";
    public static final String btn_email = "btn_email";
    public static final String btn_call_us = "btn_call_us";
    public static final String btn_facebook = "btn_facebook";
    public static final String btn_twitter = "btn_twitter";
    public static final String btn_youtube = "btn_youtube";
    public static final String theme_cne = "theme_cne";
    public static final String theme_bein = "theme_bein";

    // Firebase topics
    public static final String firbase_topic_all = "all";
    /**
     * Unlike the other groups, topic values drop the field prefix, so the three topics are all,
     * match_schedule and score.
     */
    public static final String firbase_topic_match_schedule = "match_schedule";
    public static final String firbase_topic_score = "score";
}
