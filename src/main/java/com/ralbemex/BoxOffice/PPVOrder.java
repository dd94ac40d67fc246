/*
 * Gathers the values for one order in a Serializable object. With no @SerializedName, Gson's
 * default naming would use each field name as its JSON key.
 */
package com.ralbemex.BoxOffice;

import java.io.Serializable;

public class PPVOrder implements Serializable {
    public Integer availabe;
    public Integer balance;
    public Integer ordered;
    public Integer ppvbalance;
    public Boolean isfreemovie;
    public int isonlinepayment;
    public String moviecode;
    public Integer token;
    public Integer boxoffice;
    public Integer price;
    public String smartcard;
}
