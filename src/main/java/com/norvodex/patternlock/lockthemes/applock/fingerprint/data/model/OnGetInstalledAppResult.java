package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model;

import java.util.List;

/**
 * Receives the installed apps, from the cache (isFromCache true) or from a fresh scan.
 */
public interface OnGetInstalledAppResult {
    void onGetInstalledAppsSuccess(List<AppEntity> apps, boolean isFromCache);
}
