/*
 * Gson model of a service reply with a result flag and two messages.
 */
package com.ralbemex.BoxOffice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PPVServiceResponse {
    /**
     * As a primitive, this reads as false, not null, when the key is absent.
     */
    @SerializedName("result")
    @Expose
    public boolean result;
    @SerializedName("message_eng")
    @Expose
    public String message_eng;
    @SerializedName("message_ara")
    @Expose
    public String message_ara;

}
