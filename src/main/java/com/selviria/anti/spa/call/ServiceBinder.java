/*
 * Binder that ScannerService.onBind hands out, carrying the service instance.
 */
package com.selviria.anti.spa.call;

import android.os.Binder;

public final class ServiceBinder extends Binder {
    public ServiceBinder(ScannerService service) {
        this.service = service;
    }

    public final ScannerService service;
}
