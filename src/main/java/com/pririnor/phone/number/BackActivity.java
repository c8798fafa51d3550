package com.pririnor.phone.number;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened by Back on the number screen: Yes closes the app, No returns to the number screen. */
public class BackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        findViewById(R.id.yes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.no).setOnClickListener(v -> finish());
    }
}
