/*
 * Settings screen built from the preferences XML. On open it shows a long toast with the
 * pref_enable text, and Back opens AntiSpyActivity.
 */
package com.selviria.anti.spa.call;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class Preferences extends PreferenceActivity {

  @Override
  public void onBackPressed() {
    Intent intent = new Intent(Preferences.this, AntiSpyActivity.class);
    startActivity(intent);
    finish();
  }


  @Override
  @SuppressLint("WrongConstant")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // PreferenceActivity saves these values to the package's default preferences file, the same
    // file ScannerService opens to read ignoreSystemApps.
    addPreferencesFromResource(R.xml.preferences);
    Toast.makeText(getApplicationContext(), getString(R.string.pref_enable), Toast.LENGTH_LONG).show();
  }
}
