/*
 * Holds one error record read from JSON by Gson. Each field is bound to a snake_case key by
 * @SerializedName and marked @Expose, so it is kept even when Gson is built to include only
 * exposed fields.
 */
package com.ralbemex.TroubleShooting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DecoderError {

    /**
     * Boxed Integer fields stay null when their key is missing from the JSON, rather than
     * defaulting to zero.
     */
    @SerializedName("description_id")
    @Expose
    public Integer descriptionId;
    @SerializedName("device_id")
    @Expose
    public Integer deviceId;
    @SerializedName("error_description_ar")
    @Expose
    public String errorDescriptionAr;
    @SerializedName("error_description_en")
    @Expose
    public String errorDescriptionEn;
    @SerializedName("error_id")
    @Expose
    public Integer errorId;
    @SerializedName("error_number")
    @Expose
    public String errorNumber;
    @SerializedName("error_solution_ar")
    @Expose
    public String errorSolutionAr;
    @SerializedName("error_solution_en")
    @Expose
    public String errorSolutionEn;
    @SerializedName("error_title_ar")
    @Expose
    public String errorTitleAr;
    @SerializedName("error_title_en")
    @Expose
    public String errorTitleEn;
    @SerializedName("id")
    @Expose
    public Integer id;

}
