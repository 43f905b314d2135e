package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase;

/**
 * Implemented by the base activity and the base fragment.
 */
public interface AppBaseMvpView extends MvpViewApp {
}
