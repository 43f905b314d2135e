package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media;

/**
 * The view holder type GallerymMediaAdapter$ViewHolder_ViewBinding binds; no adapter uses it.
 */
public class GallerymMediaAdapter$ViewHolder {
}
