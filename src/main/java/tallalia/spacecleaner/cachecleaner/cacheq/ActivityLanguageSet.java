package tallalia.spacecleaner.cachecleaner.cacheq;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.Locale;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

/**
 * Language choice: shown by Main2Activity on the first run and from FileManagerHome's drawer. Done
 * stores the chosen language code as "lang" in "cache_prefs", which every screen applies in
 * attachBaseContext, and opens MainActivity.
 */
public class ActivityLanguageSet extends AppCompatActivity {

    public Spinner spinnerlanguage;
    public Button btndone;

    public SharedPreferences sp;
    public SharedPrefHelper sphelp;

    @Override
    public void attachBaseContext(Context newBase) {
        sp = newBase.getSharedPreferences("cache_prefs", MODE_PRIVATE);
        sphelp = new SharedPrefHelper(newBase);
        String lang = "en";
        if (sp.contains("lang")) {
            lang = sphelp.getString("lang");
        }
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(CommonUtils.setDefaultLocale(lang));
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_set);
        ButterKnife.bind(this);

        final String[] codes = getResources().getStringArray(R.array.language_codes);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.language_names));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerlanguage.setAdapter(adapter);
        int current = Arrays.asList(codes).indexOf(sp.getString("lang", Locale.getDefault().getLanguage()));
        spinnerlanguage.setSelection(Math.max(current, 0));

        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.edit().putString("lang", codes[spinnerlanguage.getSelectedItemPosition()]).apply();
                Intent intent = new Intent(ActivityLanguageSet.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
