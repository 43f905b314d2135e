/*
 * Non-cancelable progress dialog whose resources follow the language saved in the "cache_prefs"
 * preferences. onAttach resolves that language and localizes the context before the fragment
 * attaches. onCreateView then inflates the progress layout and locks the dialog so that neither
 * back nor an outside touch closes it.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class CustomProgressDialog extends DialogFragment {
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        // Same preferences file that SharedPrefHelper reads, so a "lang" value saved through
        // either one is seen here.
        sp = context.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        sphelp = new SharedPrefHelper(context);
        final String lang;
        // contains() is checked first because SharedPrefHelper.getString returns an empty string
        // for a missing key; without the check a missing key would give "" instead of "en".
        if (sp.contains("lang")) {
            lang = sphelp.getString("lang");
        } else
            lang = "en";
        Locale locale = CommonUtils.setDefaultLocale(lang);
        // From API 25 up, a new configuration context is built and handed to super.onAttach; on
        // older versions the shared Resources configuration is changed in place, which affects
        // every user of those resources.
        if (Build.VERSION.SDK_INT > 24) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            Resources res = context.getResources();
            Configuration configuration = res.getConfiguration();
            configuration.locale = locale;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        // Called last so the fragment attaches with the already localized context.
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progresslayout, container);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.ads_back);

        // Set on the dialog itself, together with setCanceledOnTouchOutside(false), so the user
        // cannot dismiss it and it has to be dismissed from code.
        getDialog().setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }
}
