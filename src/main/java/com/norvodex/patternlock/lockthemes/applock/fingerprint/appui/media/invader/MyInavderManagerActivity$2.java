package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import io.reactivex.functions.Consumer;

import unnamed.CommonUtils;

/**
 * Receives the storage permission result; the value is cast to Boolean, so it must be one.
 */
public class MyInavderManagerActivity$2 implements Consumer {

    public final MyInavderManagerActivity activity;

    public MyInavderManagerActivity$2(MyInavderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        CommonUtils.discardConcatObject("accept", value);
        MyInavderManagerActivity.onStoragePermissionResult(activity, (Boolean) value);
    }

}
