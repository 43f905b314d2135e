package com.norvodex.lock.themes.data.theme;

import com.norvodex.lock.themes.data.entity.AppDiyTheme;

import java.util.ArrayList;

/**
 * Holds the DIY themes that AppThemeHelper builds.
 */
public class DiyThemeHelperApp {
    public ArrayList<AppDiyTheme> themes = new ArrayList<>();
}
