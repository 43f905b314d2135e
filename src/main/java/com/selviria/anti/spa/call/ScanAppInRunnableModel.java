/*
 * Worker that steps through Scanner's packageNames on a background thread to drive the progress
 * dialog. On each pass it advances one entry, sleeps a random 0 to 49 ms and posts SynckProgress
 * through Scanner's handler. Once scannedValue reaches totalApps it stops ScannerService. Then, on
 * the UI thread, it marks the scan done and replaces Scanner with AntiSpyActivity.
 */
package com.selviria.anti.spa.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.ads.InterstitialAd;

import java.util.Random;

public final class ScanAppInRunnableModel implements Runnable {

    public final Scanner scanner;

    public Context context;

    public ScanAppInRunnableModel(Scanner scanner, Context context, InterstitialAd interstitialAd) {
        this.scanner = scanner;
        this.context = context;
    }

    @Override
    public final void run() {
        while (scanner.percentage < scanner.totalApps) {
            int random = new Random().nextInt(50);
            this.scanner.currentName = (String) this.scanner.packageNames.get(this.scanner.scannedValue);
            // Names over 25 characters are cut to their first 22 plus "...", so a 30-character
            // name shows as 25 characters.
            if (this.scanner.currentName.length() > 25) {
                StringBuilder sb = new StringBuilder();
                sb.append(this.scanner.currentName.substring(0, 22));
                sb.append("...");
                this.scanner.currentName = sb.toString();
            }
            this.scanner.scannedValue++;
            this.scanner.percentage = this.scanner.scannedValue;
            try {
                Thread.sleep(random);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Views may only change on the main thread, so the update is posted; it reads
            // currentName and percentage as they are when it runs.
            this.scanner.handler.post(new SynckProgress(this));
        }
        this.scanner.stopService(new Intent(scanner, ScannerService.class));
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showScanSummary(context);
            }
        });
    }

    public void showScanSummary(final Context context) {
            Intent intent = new Intent(context, AntiSpyActivity.class);
            AntiSpyActivity.isScanDone = true;
            context.startActivity(intent);
            ((Activity) context).finish();

    }
}
