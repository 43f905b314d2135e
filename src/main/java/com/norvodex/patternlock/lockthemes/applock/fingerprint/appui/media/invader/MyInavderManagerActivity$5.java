package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.content.DialogInterface;

/**
 * Click listener that saves the current selection to the gallery, whichever dialog button triggers
 * it.
 */
public class MyInavderManagerActivity$5 implements DialogInterface.OnClickListener {

    public final MyInavderManagerActivity activity;

    public MyInavderManagerActivity$5(MyInavderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.savePhotosToGallery();
    }

}
