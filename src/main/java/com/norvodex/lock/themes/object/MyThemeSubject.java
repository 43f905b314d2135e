/*
 * Describes a theme group read from JSON: a name, an app id, a thumbnail and a "themes" array of
 * AppTheme entries. It also carries an unannotated drawable id, a default flag and a type that the
 * caller sets. toString renders the whole object, nested themes included, as JSON through Gson.
 */
package com.norvodex.lock.themes.object;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MyThemeSubject implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("appId")
    public String appId;

    @SerializedName("thumbnail")
    public String thumbnail;

    /**
     * The JSON key is "themes", not the field name, so Gson fills this list from that array.
     */
    @SerializedName("themes")
    public ArrayList<AppTheme> allThemes;

    public int thumbDrawId;

    public boolean isThemeDefault;
    public int typeTheme;

    public int getThumbDrawId() {
        return thumbDrawId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setAllThemes(ArrayList<AppTheme> showThemes) {
        this.allThemes = showThemes;
    }

    public void setIsThemeDefault(boolean isThemeDefault) {
        this.isThemeDefault = isThemeDefault;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
