/*
 * Holds four branding strings for a survey, a logo URL and three colours, and converts them to and
 * from a flat JSON object using the same key names in both directions. Each field starts as an
 * empty string, so a Branding made by the constructor, as Survey does by default, is usable
 * without any JSON.
 */
package com.norvavo.android.survey.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Branding {
    String companyLogo = "";
    String headerColor = "";
    String buttonBackgroundColor = "";
    String buttonTextColor = "";

    public Branding() {
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public void setButtonBackgroundColor(String buttonBackgroundColor) {
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    /**
     * Every key is read with optString, so a missing key gives an empty string instead of an
     * exception and partial branding objects still parse.
     */
    public static Branding fromJson(JSONObject jsonObject) throws JSONException {
        Branding branding = new Branding();
        branding.setCompanyLogo(jsonObject.optString("logo_url"));
        branding.setHeaderColor(jsonObject.optString("header_bg_color"));
        branding.setButtonBackgroundColor(jsonObject.optString("button_bg_color"));
        branding.setButtonTextColor(jsonObject.optString("button_txt_color"));
        return branding;
    }

    /**
     * Writes all four keys under the names fromJson reads, so toJson followed by fromJson yields
     * equal strings.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        ret.put("logo_url", companyLogo);
        ret.put("header_bg_color", headerColor);
        ret.put("button_bg_color", buttonBackgroundColor);
        ret.put("button_txt_color", buttonTextColor);
        return ret;
    }
}
