package com.selviria.anti.spa.call;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class DateClick implements View.OnClickListener {
    public final AppDetails appDetails;

    public DateClick(AppDetails appDetails) {
        this.appDetails = appDetails;
    }

    @Override
    public final void onClick(View view) {
        try {

            this.appDetails.startActivity((new Intent("android.intent.action.VIEW"))
                    .setData(Uri.parse("market://details?id=com.selviria.anti.spa.call")));
            this.appDetails.finish();
        } catch (Exception e) {
            Toast.makeText(this.appDetails, "No app found to open this link", Toast.LENGTH_SHORT).show();
        }
    }
}
