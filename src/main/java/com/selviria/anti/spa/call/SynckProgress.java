/*
 * Main-thread update posted by ScanAppInRunnableModel after each step. It puts Scanner's
 * currentName in the dialog's progressLabel and writes the scanningPackages text with a count such
 * as "(12 / 80)" from percentage and totalApps. It then moves the progress bar to percentage.
 */
package com.selviria.anti.spa.call;

import android.widget.TextView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public final class SynckProgress implements Runnable {
    public final ScanAppInRunnableModel scanAppInRunnableModel;
    public SynckProgress(ScanAppInRunnableModel scanAppInRunnableModel) {
        this.scanAppInRunnableModel = scanAppInRunnableModel;
    }

    @Override
    public final void run() {
        ((TextView) this.scanAppInRunnableModel.scanner.dialog.findViewById(R.id.progressLabel)).setText(this.scanAppInRunnableModel.scanner.currentName);
        TextView textView = this.scanAppInRunnableModel.scanner.dialog.findViewById(R.id.progressLabelString);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.scanAppInRunnableModel.scanner.getString(R.string.scanningPackages));
        stringBuilder.append(" (");
        stringBuilder.append(this.scanAppInRunnableModel.scanner.percentage);
        stringBuilder.append(" / ");
        stringBuilder.append(this.scanAppInRunnableModel.scanner.totalApps);
        stringBuilder.append(")");
        textView.setText(stringBuilder.toString());
        this.scanAppInRunnableModel.scanner.progressBar.setProgress(this.scanAppInRunnableModel.scanner.percentage);
    }
}
