package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

/**
 * EventBus message of the vault workers: what happened and, when it concerns one item, that item.
 */
public class MessageEventLock {
    public MyEventLock event;
    public LockAppMediaObj mediaObj;

    public MessageEventLock(MyEventLock event) {
        this.event = event;
    }
}
