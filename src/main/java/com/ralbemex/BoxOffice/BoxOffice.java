/*
 * Top-level reply read by Gson, with a result flag, English and Arabic messages, and the nested
 * data object holding assets.
 */
package com.ralbemex.BoxOffice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoxOffice implements Serializable {
    @SerializedName("message_eng")
    @Expose
    public String messageEng;
    @SerializedName("message_ara")
    @Expose
    public String messageAra;
    @SerializedName("result")
    @Expose
    public Boolean result;
    @SerializedName("data")
    @Expose
    public Bodata data;
}
