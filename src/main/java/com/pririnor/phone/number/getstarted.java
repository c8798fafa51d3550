package com.pririnor.phone.number;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher. Setup starts here on a first launch; later launches go to the number screen. */
public class getstarted extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!new Session(this).isFirstTimeLaunch()) {
            // "check" = true reuses the stored 24-hour window instead of starting a new one.
            startActivity(new Intent(this, phone_noBentextingone.class).putExtra("check", true));
            finish();
            return;
        }
        setContentView(R.layout.activity_getstarted);
        findViewById(R.id.start).setOnClickListener(v -> startActivity(new Intent(this, choose_plan.class)));
    }
}
