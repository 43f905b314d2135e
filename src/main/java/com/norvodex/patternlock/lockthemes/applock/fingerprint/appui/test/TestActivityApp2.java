/*
 * Reads the int extra "hao", defaulting to 1, and only when it equals 2 inflates the ViewStub and
 * toasts whether the inflated view is a SurfaceView. Any other value just shows activity_test2
 * with the stub left uninflated.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.test;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class TestActivityApp2  extends AppCompatActivity {
    public ViewStub viewStub;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        int r = getIntent().getIntExtra("hao", 1);
        if(r == 2){
            viewStub = findViewById(R.id.view_stub);
            // inflate swaps the stub out of the hierarchy and returns the inflated layout's root,
            // so the type check below tests that root view.
            View inflated = viewStub.inflate();
            if(inflated instanceof SurfaceView){
                String log = "ok, good";
                Toast.makeText(getApplicationContext(), log, Toast.LENGTH_SHORT).show();

            } else {
                String log = "not, good";
                Toast.makeText(getApplicationContext(), log, Toast.LENGTH_SHORT).show();
            }

        }
    }
}
