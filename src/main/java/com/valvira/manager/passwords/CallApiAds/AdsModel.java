/*
 * Holds one ad unit entry from a JSON response. Gson fills the three fields from the unit_order,
 * unit_name and unit_id keys, and the getters and setters read and replace those values.
 */
package com.valvira.manager.passwords.CallApiAds;

import com.google.gson.annotations.SerializedName;

public class AdsModel {

    @SerializedName("unit_order")
    int id;
    @SerializedName("unit_name")
    String name;
    @SerializedName("unit_id")
    String ads_id;
    public AdsModel(int id, String name, String ads_id) {
        this.id = id;
        this.name = name;
        this.ads_id = ads_id;
    }

    public String getAds_id() {
        return ads_id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAds_id(String ads_id) {
        this.ads_id = ads_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
