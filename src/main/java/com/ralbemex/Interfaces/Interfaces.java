/*
 * Declares, inside one holder class, the callback interfaces through which finished results are
 * handed to a listener, such as product lists, prices, tokens, payment outcomes, feed items or a
 * loading flag. Most declare a single abstract method, but ISettings, IverifyApp and Icompetition
 * declare two, so anyone implementing one of those three must handle both events.
 */
package com.ralbemex.Interfaces;

import android.graphics.Bitmap;

import com.ralbemex.Holders;
import com.ralbemex.RSS.RssItem;

import java.util.ArrayList;

public class Interfaces {
    public interface Iproducts {
        void productsReady(ArrayList<Holders.Product> products);
    }

    public interface ISettings {
        void languageChanged(String newLang);

        void themeChanged(String themeName);
    }

    public interface Iprice {
        void priceReady(Integer price);

    }

    public interface IenterCard {
        void cardEntered(String providerKey);

    }

    public interface IupdateEmailMobile {
        void updateDone(String val);

    }

    public interface IloadImageFromUrl {
        void imageLoaded(Bitmap itemBitmap);

    }

    public interface IpackageContents {
        void packagesReady(ArrayList<Holders.Package> packages);

    }

    public interface ISettingAds {
        void adSettingReady(int adSetting);
    }

    public interface IAppVersion {
        void versionReady(String version);

    }

    public interface ITokens {
        void tokensReady(ArrayList<Holders.Token> tokens);

    }

    public interface IPaymentToken {
        void paymenttokenReady(String pact);

    }

    public interface IPayment {
        void paymentVerified(String result);
    }

    public interface IEpg {
        void epgReady(ArrayList<Holders.EPG> epg);
    }

    public interface IgetActions {
        void actionsReady(Holders.ActionsWithErrorMessage result);
    }

    public interface IMGMcode {
        void codesent(String errorMessage);

    }

    public interface IsaveCode {
        void codeSaved();

    }

    public interface Isubscriberdata {
        void subscriberdataReady(Holders.Subscriber subscriber);

    }

    public interface Isendcode {
        void codeSent(String message);

    }

    public interface IpaymentVerify {
        void paymentSaved(String result);
    }

    public interface Ireauth {
        void reauthDone(String result);
    }

    public interface IresendCode {
        void coderesend(String error);

    }

    /**
     * Both methods must be implemented: codeEntered carries no data and only signals the event,
     * while verificationResultReady receives the result string.
     */
    public interface IverifyApp {
        void verificationResultReady(String result);

        void codeEntered();

    }

    public interface InotifyLoading {
        void notifyLoading(boolean status);

    }

    public interface IHideRegister {
        void hideRegister();
    }

    /**
     * Async_rss calls back through its own nested Interface_RSS, which has the same signature but
     * is a separate type, so a class implementing only this interface cannot be assigned to
     * Async_rss.delegate.
     */
    public interface Interface_RSS {
        void rssFeedReady(ArrayList<RssItem> rssitems);
    }

    public interface IBalance {
        void balanceReady(Double balance);
    }

    /**
     * One listener receives both the reset response and the code-sent message through this single
     * interface.
     */
    public interface Icompetition {
        void resetCompetition(String response);
        void codesent(String errorMessage);
    }
    public interface IcartDeleteItem {
        void cartItemsDeleted();
    }

    public interface IOffer {
        void offerReady(int action);
    }
}
