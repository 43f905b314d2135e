package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase;

import android.content.Context;

/**
 * The view side of an AppBasePresenter.
 */
public interface MvpViewApp {
    Context getContext();
}
