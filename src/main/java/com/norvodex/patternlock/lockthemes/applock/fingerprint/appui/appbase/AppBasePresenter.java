/*
 * Base presenter that keeps a reference to its view between attachView and detachView. getString
 * resolves resources through that view's context and returns an empty string when no view or
 * context is attached. isViewAttached lets callers check for a view before using it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase;

import com.norvodex.lock.themes.MyThemeModules;

public class AppBasePresenter<V extends MvpViewApp> {
    public V mvpView;

    public AppBasePresenter() {
        getClass().getSimpleName();
    }

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        this.mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    public String getString(int resourceId) {
        if (mvpView != null && mvpView.getContext() != null) {
            return mvpView.getContext().getString(resourceId);
        } else {
            return "";
        }
    }

    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }
}
