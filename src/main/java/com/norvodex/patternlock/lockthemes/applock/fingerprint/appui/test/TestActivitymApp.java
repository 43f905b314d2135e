/*
 * Provides three actions that ButterKnife.bind attaches to buttons through the matching
 * _ViewBinding class. showLockView starts LockViewService as a foreground service, while start1
 * and start2 open TestActivityApp2 with "hao" set to 1 or 2. Only the value 2 makes that screen
 * inflate its ViewStub.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.test;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewService;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class TestActivitymApp extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);

    }

    public void showLockView() {
        Intent intent = new Intent(this, LockViewService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On O and later ContextCompat routes this through startForegroundService; on earlier
        // versions it uses plain startService.
        ContextCompat.startForegroundService(this, intent);
    }

    public void start1() {
        Intent intent = new Intent(this, TestActivityApp2.class);
        intent.putExtra("hao", 1);
        startActivity(intent);
    }

    public void start2() {
        Intent intent = new Intent(this, TestActivityApp2.class);
        intent.putExtra("hao", 2);
        startActivity(intent);
    }


}
