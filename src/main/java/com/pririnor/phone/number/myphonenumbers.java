/*
 * Reads SessionManager.Retrieve_data's list, which always holds three entries in number, country,
 * flag order, and shows the first two as text; the flag entry is not used here.
 */
package com.pririnor.phone.number;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/** Shows the saved number and its country. */
public class myphonenumbers extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myphonenumbers);
        ArrayList<String> data = SessionManager.Retrieve_data(this);
        ((TextView) findViewById(R.id.no)).setText(data.get(0));
        ((TextView) findViewById(R.id.country)).setText(data.get(1));
    }
}
