/*
 * Checks the country picker, select_country. Picking a country through its ccp control fills four
 * flag-and-number rows, and opening a row saves that row through SessionManager and hands it on to
 * the number screen. Stored ad unit ids decide whether a banner is added to both screens.
 */
package com.pririnor.phone.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class SelectCountryTest extends AppTest {

    /**
     * All four rows must show the same flag drawable and the given numbers in order; numbers needs
     * at least four entries, or the loop fails with an index error.
     */
    private static void assertRows(select_country screen, int flag, String... numbers) {
        ImageView[] flags = {screen.flag1, screen.flag2, screen.flag3, screen.flag4};
        TextView[] phones = {screen.phone1, screen.phone2, screen.phone3, screen.phone4};
        for (int i = 0; i < 4; i++) {
            assertEquals(flag, shadowOf(flags[i].getDrawable()).getCreatedFromResId());
            assertEquals(numbers[i], phones[i].getText().toString());
        }
    }

    @Test
    public void pickFillsTheRowsAndUnsupportedCountriesFallBackToUs() {
        select_country screen = start(select_country.class, new Intent());
        // The screen opens on the US and its four numbers.
        assertRows(screen, R.drawable.usa, "+1 202 235 0891", "+1 252 547 0294", "+1 202 589 0392", "+1 202 536 0493");
        screen.ccp.setCountryForPhoneCode(91);
        assertRows(screen, R.drawable.ind, "+91 202 235 0192", "+91 202 575 1153", "+91 202 528 3173", "+91 202 895 4154");
        // "+1" countries are told apart by name.
        screen.ccp.setCountryForNameCode("CA");
        assertRows(screen, R.drawable.canada, "+1 202 345 0198", "+1 202 855 0127", "+1 202 155 0136", "+1 202 885 0145");
        screen.ccp.setCountryForNameCode("FR");
        // FR is not supported, so the rows fall back to the US flag and repeat one number four
        // times.
        assertRows(screen, R.drawable.usa, "+1 202 555 0191", "+1 202 555 0191", "+1 202 555 0191", "+1 202 555 0191");
        // Each of these shows its own flag, not another country's.
        String[] countries = {"BN", "MA", "TC"};
        int[] flags = {R.drawable.brunei, R.drawable.morocco, R.drawable.turks_caicos};
        for (int i = 0; i < countries.length; i++) {
            screen.ccp.setCountryForNameCode(countries[i]);
            // The country code is the assertion message, so a failure names the country.
            assertEquals(countries[i], flags[i], shadowOf(screen.flag4.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void openingARowSavesItAndTheNumberScreenShowsIt() throws InterruptedException {
        select_country screen = start(select_country.class, new Intent());
        screen.ccp.setCountryForPhoneCode(91);
        screen.open3.performClick();
        Intent next = started(screen, phone_noBentextingone.class);
        // check = false tells the number screen to make a new window; the picker must also finish,
        // and the row's number and country must be saved.
        assertFalse(next.getBooleanExtra("check", true));
        assertTrue(screen.isFinishing());
        ArrayList<String> saved = SessionManager.Retrieve_data(context);
        assertEquals("+91 202 528 3173", saved.get(0));
        assertEquals("India", saved.get(1));

        phone_noBentextingone number = start(phone_noBentextingone.class, next);
        assertEquals("+91 202 528 3173", number.no.getText().toString());
        assertEquals("India", number.country.getText().toString());
        // Glide decodes the saved flag off the main thread and sets it through the main looper.
        for (int i = 0; i < 100 && number.flag.getDrawable() == null; i++) {
            // Polls up to 100 times at 20 ms each, about 2 s in all, sleeping so the background
            // decode can end and idling so its posted result is applied.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the top-left pixel is compared with the decoded ind drawable, which is enough to
        // show the saved flag came back.
        int shown = ((BitmapDrawable) number.flag.getDrawable()).getBitmap().getPixel(0, 0);
        assertEquals(BitmapFactory.decodeResource(context.getResources(), R.drawable.ind).getPixel(0, 0), shown);
    }

    @Test
    public void storedAdIdsPutABannerOnBothScreensAndActionsStillRunAtOnce() {
        SessionManager.Savedata(context, "banner_id", "banner");
        // With both ids stored, getAds returns a model, so both screens set up ads.
        SessionManager.Savedata(context, "interstitial_id", "interstitial");
        select_country screen = start(select_country.class, new Intent());
        assertTrue(((FrameLayout) screen.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        // The banner is an AdView added as the adView frame's first child, and the placeholder
        // text stays visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvPlaceHolder).getVisibility());
        // InterstitialAd.load fails at once here, so Open and, later, Inbox must still act
        // immediately.
        screen.open.performClick();

        phone_noBentextingone number = start(phone_noBentextingone.class, started(screen, phone_noBentextingone.class));
        assertTrue(((FrameLayout) number.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        number.inbox.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noAdIsRequestedWithoutStoredIds() {
        select_country screen = start(select_country.class, new Intent());
        // With neither id stored, getAds returns null and the frame gets no child.
        assertEquals(0, ((FrameLayout) screen.findViewById(R.id.adView)).getChildCount());
    }
}
