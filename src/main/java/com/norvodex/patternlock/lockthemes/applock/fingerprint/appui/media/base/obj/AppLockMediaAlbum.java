/*
 * Groups media items under one name. mediaList is created on first add or first read, so
 * getMediaList never returns null, and each read re-sorts the stored vector in place, newest
 * first.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj;

import java.io.Serializable;
import java.util.Collections;
import java.util.Vector;

public class AppLockMediaAlbum implements Serializable {
    public String coverUri;
    public int id;
    public Vector<LockAppMediaObj> mediaList;
    public String name;

    /**
     * Null items are ignored, and no list is created for them.
     */
    public void addToAlbum(LockAppMediaObj lockAppMediaObj) {
        if (lockAppMediaObj != null) {
            if (mediaList == null) {
                mediaList = new Vector<>();
            }
            mediaList.add(lockAppMediaObj);
            mediaList = mediaList;
        }
    }

    public Vector<LockAppMediaObj> getMediaList() {
        if (mediaList == null) {
            mediaList = new Vector<>();
        }
        Collections.sort(mediaList);
        return mediaList;
    }
}
