package com.selviria.anti.spa.call;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * List rows of package names. Each row shows the label, the package name and the icon from the
 * static map.
 */
public final class AppListAdapter extends ArrayAdapter {
    public final Context context;
    public final String[] packageNames;
    /**
     * Field initializers run after the super constructor, so getContext() is already set here.
     */
    public PackageManager packageManager = getContext().getPackageManager();
    public static HashMap icons ;

    public AppListAdapter(Context context, String[] packageNames) {
        // Icons come from MyListActivity.appListArrayList, not packageNames. Packages missing from
        // that list show no icon. Each new adapter replaces the static map.
        super(context, R.layout.rowlayout, packageNames);
        this.context = context;
        this.packageNames = packageNames;
        System.gc();
        // Load the icons of all listed packages once and keep them in a map by package name
        icons = ScannerService.getAppInfo(MyListActivity.appListArrayList, packageManager);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View rowView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.rowlayout, parent, false);
        TextView packageNameTxt = rowView.findViewById(R.id.packageName);
        ImageView imageView = rowView.findViewById(R.id.icon);
        TextView disName = rowView.findViewById(R.id.label);
        ApplicationInfo data = null;
        String name = null;
        try {
            // If the package is not installed, name stays null and the label shows empty.
            data = packageManager.getApplicationInfo(this.packageNames[position], 0);
            name = (String)(data != null ? packageManager.getApplicationLabel(data) : "(unknown)");
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (name == "null" && data.packageName.length() > 0) {
            String fallbackName = data.packageName;
        }


        disName.setText(name);
        packageNameTxt.setText(this.packageNames[position]);
        //Here I call icons to get the drawable back. It can also return null if it has not been created
        //For safety I check for null each time.
        if (imageView != null) {
            if(icons.get(this.packageNames[position]) != null) {
                imageView.setImageDrawable((Drawable) icons.get(this.packageNames[position]));
            }
        }
        return rowView;
    }



}
