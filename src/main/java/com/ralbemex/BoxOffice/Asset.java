/*
 * Holds one asset entry of a JSON reply that Gson maps field by field, each @SerializedName naming
 * the JSON key, so start_date fills startDate. Implementing Serializable lets a whole instance
 * pass through Java serialization.
 */
package com.ralbemex.BoxOffice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Asset  implements Serializable {
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("about")
    @Expose
    public String about;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("duration")
    @Expose
    public String duration;
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("genres")
    @Expose
    public String genres;
    @SerializedName("url")
    @Expose
    public String url;
    /**
     * Dates, like duration and released, stay as raw strings, and nothing here parses or checks
     * them.
     */
    @SerializedName("start_date")
    @Expose
    public String startDate;
    @SerializedName("end_date")
    @Expose
    public String endDate;
    @SerializedName("released")
    @Expose
    public String released;
    @SerializedName("price")
    @Expose
    public Integer price;
    @SerializedName("token")
    @Expose
    public Integer token;
    /**
     * The class has an implicit no-arg constructor, so Gson keeps this false default when the JSON
     * lacks isplaying.
     */
    @SerializedName("isplaying")
    @Expose
    public Boolean isplaying = false;
    @SerializedName("event_allow_cancel")
    @Expose
    public String eventAllowCancel;

    @SerializedName("official_trailer_url")
    @Expose
    public String officialTrailerUrl;

    @SerializedName("boxoffice")
    @Expose
    public Integer boxoffice;
}
