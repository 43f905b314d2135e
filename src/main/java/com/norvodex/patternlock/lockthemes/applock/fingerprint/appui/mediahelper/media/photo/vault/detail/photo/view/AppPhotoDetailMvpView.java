package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.view.PhotoDetailMvpViewApp;

/**
 * The vault's photo viewer view: the same members as the older viewer's PhotoDetailMvpViewApp.
 */
public interface AppPhotoDetailMvpView extends PhotoDetailMvpViewApp {
}
