/*
 * Entry screen whose single button, test_new, opens MainActivity. The listener lives in a field
 * and is attached in onCreate after the layout is set; onStart and onSaveInstanceState only call
 * the base class.
 */
package com.ixmera.stateemployeetest.governmentexam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class StartActivity extends AppCompatActivity {

    public View.OnClickListener openMainListener = view -> {
        // No extras are sent, so MainActivity starts with no saved bundle and reads its purchase
        // flag from preferences.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        Button combinedModeBtn = findViewById(R.id.test_new);

        combinedModeBtn.setOnClickListener(openMainListener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
