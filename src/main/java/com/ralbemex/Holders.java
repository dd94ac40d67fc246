/*
 * Groups the app's plain data records as public inner classes, each a set of public fields with no
 * behaviour. The exception is ServerError, which turns a server error code into Arabic and English
 * messages. Because the classes are not static, every instance needs an enclosing Holders object,
 * as in h.new Action(). List fields start as empty lists and other references as null.
 */
package com.ralbemex;

import java.util.ArrayList;

public class Holders {

    public class Product {
        public long psnr;
        public String name;
        public String status;
        public String type;
        public int ced;
        public int prodnr;
        public boolean hasactions;
        public String frequency;
        public String category;
    }

    public class Subscriber {
        public String addrfirstname, addrsurname, subsnr, depotname;
        public String hometel, worktel, fax1, fax2;
        public String smallcity, bigcity, email;
    }

    public class Date {
        public String Day, Month, Year, Hours, Minutes, Seconds, AMPM;
    }

    public class DecoderError {
        public int error_id;
        public String error_number;
        public String error_title_ar, error_title_en;
        public String error_description_ar, error_description_en;
        public String error_solution_ar, error_solution_en;
    }

    public class Smartcard {
        public int id;
        public String sc;
        public int isdefault;
    }

    public class Cart {
        public String action;
        public String sc;
        public int from_prodnr;
        public String from_status;
        public String from_name;
        public int amount;
        public String installment_number;
        public int period;
        public int to_product_nr;
        public String to_product_name;
        public String fawry_code;
        public int isonlinepayment;
        public String ccnr, exp, ccv;
    }

    public class OfferName {
        public int id;
        public String name;
    }

    public class Package {
        public String name;
        public double year_price, bi_price, q_price;
        public int hardware;
        public ArrayList<Product> products = new ArrayList<>();
    }

    public class Token {
        public String sc;
        public int amount;
        public String token;
        public String date, time;
        public int expired, fawry_processed, cne_processed, seq;
        public String ccnr, response, authorizecode;
        public int isOnlinePayment;
    }

    public class EPG {
        /**
         * Async_get_epg fills time with a date and a time joined by a space, and leaves alarm at
         * false.
         */
        public String event_name, event_type, channel, time;
        public boolean alarm;
    }

    /**
     * error stays null after a successful parse. After a failed one it holds the raw reply, and
     * actions may still hold the entries parsed before the failure.
     */
    public class ActionsWithErrorMessage {
        public ArrayList<Action> actions = new ArrayList<>();
        public String error;
    }

    public class Action {
        public String action_code;
        public String action_name_ar;
        public String action_image;
        public boolean actionInCart;
        public ArrayList<AllowedRenewalProduct> renewalProducts = new ArrayList<>();
        public ArrayList<AllowedUpgradeProduct> upgradeProducts = new ArrayList<>();
        public ArrayList<Installment> installments = new ArrayList<>();
        /**
         * Null unless the reply held an OFFER object.
         */
        public WorldCupProduct worldCupProduct;
    }

    /**
     * Periods, Prices and IsInCart are parallel lists: the same index in each describes one
     * renewal option, so entries must be added or removed in all three together.
     */
    public class AllowedRenewalProduct {
        public int prodnr;
        public ArrayList<Integer> Periods = new ArrayList<>();
        public ArrayList<Integer> Prices = new ArrayList<>();
        public ArrayList<Boolean> IsInCart = new ArrayList<>();
    }

    public class AllowedUpgradeProduct {
        public int prodnr;
        public String prodName;
        public int upgrade_price;
        public double daily_rate;
        public boolean IsInCart;
    }

    public class Installment {
        public String installment;
        public int price;
        public boolean isInCart;
    }

    public class WorldCupProduct {
        public int prodnr;
        public ArrayList<Integer> Prices = new ArrayList<>();
        public boolean IsInCart;
    }

    // The server answers a failed call with an error code: its text in Arabic and English
    public class ServerError {
        public String description_ar, description_en;

        public ServerError(String code) {
            int ar, en;
            // The code is trimmed first, so -2 with surrounding spaces or a trailing newline still
            // matches, and code must not be null. Any other code, such as 0 or -6, gets the
            // general message.
            switch (code.trim()) {
                case "-1":
                    ar = R.string.error_card_not_found;
                    en = R.string.error_card_not_found_en;
                    break;
                case "-2":
                    ar = R.string.error_wrong_code;
                    en = R.string.error_wrong_code_en;
                    break;
                case "-3":
                    ar = R.string.error_not_paid;
                    en = R.string.error_not_paid_en;
                    break;
                case "-4":
                    ar = R.string.error_no_actions;
                    en = R.string.error_no_actions_en;
                    break;
                case "-5":
                    ar = R.string.error_invalid_data;
                    en = R.string.error_invalid_data_en;
                    break;
                default:
                    ar = R.string.error_general;
                    en = R.string.error_general_en;
                    break;
            }
            // Both texts are looked up now through ApplicationDelegate.context, which must already
            // be set; the caller picks the language later from the two fields.
            description_ar = ApplicationDelegate.context.getString(ar);
            description_en = ApplicationDelegate.context.getString(en);
        }
    }
}
