package com.pririnor.phone.number;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Reached from setup, and from Renew with the String extra "phone" = "true". Continue goes back to
 * the number screen in the second case and on to select_country in the first.
 */
public class choose_plan extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_plan);
        findViewById(R.id.proceed).setOnClickListener(v -> {
            if ("true".equals(getIntent().getStringExtra("phone")))
                finish();
            else
                startActivity(new Intent(this, select_country.class));
        });
    }
}
