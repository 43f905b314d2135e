/*
 * A Gson model that maps the JSON key "moreapp" to a string.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model;

import com.google.gson.annotations.SerializedName;

public class MyLinkToMoreApps {
    @SerializedName("moreapp")
    public String moreapp;
}
