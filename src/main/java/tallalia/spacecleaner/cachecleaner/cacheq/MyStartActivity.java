/*
 * Start screen offering two paths: one button opens MainActivity and the other opens
 * MainActivityMaterial, both through CommonUtils.startActivityOfClass. The saved language is
 * applied in attachBaseContext before any view is created. onCreate binds the buttons before
 * attaching their listeners.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.MainActivityMaterial;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class MyStartActivity extends AppCompatActivity {

    @BindView(R.id.btnclear)
    public Button btnclear;

    @BindView(R.id.btnfilemanager)
    public Button btnfilemanager;

    public SharedPreferences sp;
    public SharedPrefHelper sphelp;

    @Override
    public void attachBaseContext(Context newBase) {

        // These are set here rather than in onCreate because this method runs first. The language
        // is "en" unless "cache_prefs" holds a "lang" key.
        sp = newBase.getSharedPreferences("cache_prefs", MODE_PRIVATE);
        sphelp = new SharedPrefHelper(newBase);

        String lang = "en";
        if (sp.contains("lang")) {
            lang = sphelp.getString("lang");
        }
        Locale locale = CommonUtils.setDefaultLocale(lang);
        Context ctx = newBase;
        // Above API 24, a localized copy of the context is passed to super. Otherwise the locale
        // is written into the existing resources' configuration.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(locale);
            ctx = newBase.createConfigurationContext(configuration);
        } else {
            Resources res = newBase.getResources();
            Configuration config = res.getConfiguration();
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        super.attachBaseContext(ctx);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_start);
        // Binding must come before the listener setup below, since both buttons are null until
        // then.
        ButterKnife.bind(this);

        btnclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyStartActivity.this is needed here because a plain this would refer to the
                // anonymous listener.
                CommonUtils.startActivityOfClass(MyStartActivity.this, MainActivity.class);
            }
        });

        btnfilemanager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startActivityOfClass(MyStartActivity.this, MainActivityMaterial.class);
            }
        });
    }
}
