/*
 * Carries the data object of a reply, with balance counters and the asset list that Gson fills
 * from the assets array.
 */
package com.ralbemex.BoxOffice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Bodata implements Serializable {
    @SerializedName("balance")
    @Expose
    public Integer balance;
    @SerializedName("availabe")
    @Expose
    public Integer availabe;
    @SerializedName("ordered")
    @Expose
    public Integer ordered;
    @SerializedName("ppvbalance")
    @Expose
    public Integer ppvbalance;
    /**
     * Stays null, not an empty list, when the JSON has no assets key.
     */
    @SerializedName("assets")
    @Expose
    public ArrayList<Asset> assets = null;
}
