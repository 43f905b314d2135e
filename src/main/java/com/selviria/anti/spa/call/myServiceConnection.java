/*
 * Connection callback for binding to ScannerService. On connect it casts the binder to
 * ServiceBinder and reads the service from it into a local variable; disconnect does nothing.
 */
package com.selviria.anti.spa.call;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class myServiceConnection implements ServiceConnection {
    public final AntiSpyActivity antiSpyActivity;

    public myServiceConnection(AntiSpyActivity antiSpyActivity) {
        this.antiSpyActivity = antiSpyActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder iBinder) {
        ScannerService service = ((ServiceBinder) iBinder).service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName comp) {
    }
}
