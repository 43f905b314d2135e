/*
 * Shows a list of AppAdsObjectLock entries, each as a row with a title, a description and an icon
 * decoded from stored bytes; tapping a row opens the store details page for that entry's package.
 * The constructor keeps the list it is given, and getView reads each row from it by position.
 */
package com.norvodex.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AdapterListAppsLock extends ArrayAdapter<AppAdsObjectLock> {
    public final Context context;
    public final List<AppAdsObjectLock> listAppObject;

    public AdapterListAppsLock(Context context, List<AppAdsObjectLock> listAppObject) {
        super(context, R.layout.fragment_installed_apps, listAppObject);
        this.context = context;
        this.listAppObject = listAppObject;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is not reused; attachToRoot is
        // false because the ListView adds the row itself.
        View v = inflater.inflate(R.layout.fragment_installed_apps, parent, false);
        TextView titleView = v.findViewById(R.id.laythumb);
        ImageView iconView = v.findViewById(R.id.butt);
        TextView descView = v.findViewById(R.id.lbtnapplock);
        final AppAdsObjectLock appAdsObject = listAppObject.get(position);
        final String titleStr = appAdsObject.title;
        final String desStr = appAdsObject.des;
        final String pkg = appAdsObject.pkg;
        // decodeByteArray reads the whole array, so iconSize64 must be non-null; bytes
        // BitmapFactory cannot decode give a null bitmap and an empty icon.
        final byte[] byteArray = appAdsObject.iconSize64;
        titleView.setText(titleStr);
        descView.setText(desStr);
        iconView.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));

        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A failure to start the intent, such as no app handling market URIs, is caught
                // and logged, so the tap does nothing instead of crashing.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return v;
    }
}
