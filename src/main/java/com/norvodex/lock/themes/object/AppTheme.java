/*
 * Holds one theme entry whose thumbnail comes from the JSON key "thumbnail", and prints itself as
 * JSON through Gson.
 */
package com.norvodex.lock.themes.object;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppTheme implements Serializable {
    public int thumbDrawId;

    @SerializedName("thumbnail")
    public String thumbnail;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
