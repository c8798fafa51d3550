/*
 * Runs a country-picking screen: when the user changes the country in a CountryCodePicker, a
 * change listener fills four rows of flag image and phone-number text from a hard-coded table
 * chosen mainly by dialing code. Tapping a row's open button stores that row's index in the shared
 * field row and calls showInterstitial, which either shows a loaded interstitial ad or goes
 * straight to openRow. When an ad is shown, its dismiss or show-failure callback calls openRow
 * instead, so the destination is read from row at that later moment. openRow saves the row's
 * number, the current Country and the flag encoded as Base64 PNG through SessionManager, starts
 * phone_noBentextingone and finishes this activity. Banner and interstitial ad unit IDs come from
 * SessionManager.getAds, and an empty ID skips that ad.
 */
package com.pririnor.phone.number;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.hbb20.CountryCodePicker;

import java.io.ByteArrayOutputStream;

/**
 * Rows are four parallel sets of views: flagN, phoneN and openN belong together for N from 1 to 4,
 * and openRow maps the strings "1" to "4" back to the same sets. Fields here are shared between
 * the picker listener, the click handlers and the ad callbacks, which all run on the main thread.
 */
public class select_country extends AppCompatActivity {

    CountryCodePicker ccp;
    /**
     * Static, so it outlives this instance after finish(); each successful openRow call replaces
     * it with the chosen row's flag before that flag is encoded and saved.
     */
    public static Bitmap bitmap;

    /**
     * Stays "USA" until the picker's change listener first fires, so a row opened before any
     * selection saves this default as the country name.
     */
    String Country="USA";
    String countrycode="+1";
    String short_name;
    /**
     * Holds the row that was tapped, one of "1" to "4", defaulting to "1". Click handlers write it
     * and the ad callbacks read it, so it must keep its value while an ad is on screen.
     */
    String row="1";

    ImageView flag1,flag2,flag3,flag4;
    TextView phone1,phone2,phone3,phone4;
    ImageView open,open2,open3,open4;
    /**
     * Null until the picker's change listener first runs; after that it holds the dialing code
     * with a leading plus, such as "+82".
     */
    String Code;

    /**
     * Non-null only between a successful load and the ad's dismissal or failure to show.
     * showInterstitial uses null to mean no ad is ready and navigates at once. loadInterstitialAd
     * is only called from onCreate, so no second ad is requested within this class.
     */
    private InterstitialAd mInterstitial = null;

    /**
     * Created only in loadBanner; stays null when there is no banner ID, which is why onDestroy
     * checks it before destroying.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);

        // Every view lookup must come after setContentView, otherwise findViewById returns null
        // and the listener and click setup below would fail.
        ccp = findViewById(R.id.ccp);

        flag1 = findViewById(R.id.flag);
        flag2 = findViewById(R.id.flag2);
        flag3 = findViewById(R.id.flag3);
        flag4 = findViewById(R.id.flag4);

        phone1 = findViewById(R.id.phone_no);
        phone2 = findViewById(R.id.phone_no2);
        phone3 = findViewById(R.id.phone_no3);
        phone4 = findViewById(R.id.phone_no4);

        open = findViewById(R.id.open);
        open2 = findViewById(R.id.open2);
        open3 = findViewById(R.id.open3);
        open4 = findViewById(R.id.open4);

        // A null model skips both ads. mInterstitial then stays null and every row tap goes
        // straight to openRow.
        AdsModel model = SessionManager.getAds(this);
        if(model!=null){

            // An empty banner ID means no AdView is created and this code never hides the
            // placeholder view.
            if (!model.getBannerId().isEmpty()) {
                loadBanner(model.getBannerId());
            }

            // The interstitial loads asynchronously, so taps that happen before it arrives
            // navigate without an ad.
            if (!model.getInterstitialId().isEmpty()){
                loadInterstitialAd(model.getInterstitialId());
            }
        }

        // Runs on every picker change and rewrites all four rows, so the flags and numbers always
        // match the latest selection. The branches compare Code first. Since several countries
        // share "+1", those branches also compare the country name. For example, "+1" with
        // "Canada" fails the first test and takes the second branch.
        ccp.setOnCountryChangeListener(() -> {

            // Appending "" turns a null result into the text "null", so Code is never null after
            // this line and the equals calls below never run on null.
            Code=ccp.getSelectedCountryCodeWithPlus()+"";
            // Country is overwritten on every change, including in the fallback branch, so openRow
            // always saves the picker's current name.
            Country=ccp.getSelectedCountryName()+"";

            // Needs both the code and the exact name "United States". A "+1" country whose name
            // matches none of the three tested names skips every branch and reaches the final
            // else.
            if (Code.equals("+1") && Country.equals("United States")) {

                flag1.setImageResource(R.drawable.usa);
                flag2.setImageResource(R.drawable.usa);
                flag3.setImageResource(R.drawable.usa);
                flag4.setImageResource(R.drawable.usa);

                phone1.setText("+1 202 235 0891");
                phone2.setText("+1 252 547 0294");
                phone3.setText("+1 202 589 0392");
                phone4.setText("+1 202 536 0493");
            }
            else if (Code.equals("+1") &&Country.equals("Canada")){

                flag1.setImageResource(R.drawable.canada);
                flag2.setImageResource(R.drawable.canada);
                flag3.setImageResource(R.drawable.canada);
                flag4.setImageResource(R.drawable.canada);

                phone1.setText("+1 202 345 0198");
                phone2.setText("+1 202 855 0127");
                phone3.setText("+1 202 155 0136");
                phone4.setText("+1 202 885 0145");
            }
            else if (Code.equals("+91")){

                flag1.setImageResource(R.drawable.ind);
                flag2.setImageResource(R.drawable.ind);
                flag3.setImageResource(R.drawable.ind);
                flag4.setImageResource(R.drawable.ind);

                phone1.setText("+91 202 235 0192");
                phone2.setText("+91 202 575 1153");
                phone3.setText("+91 202 528 3173");
                phone4.setText("+91 202 895 4154");
            }
            else if (Code.equals("+234")){

                flag1.setImageResource(R.drawable.nige);
                flag2.setImageResource(R.drawable.nige);
                flag3.setImageResource(R.drawable.nige);
                flag4.setImageResource(R.drawable.nige);

                phone1.setText("+234 202 235 0191");
                phone2.setText("+234 202 575 0156");
                phone3.setText("+234 202 528 0187");
                phone4.setText("+234 202 895 0125");
            }
            else if (Code.equals("+55")){

                flag1.setImageResource(R.drawable.bra);
                flag2.setImageResource(R.drawable.bra);
                flag3.setImageResource(R.drawable.bra);
                flag4.setImageResource(R.drawable.bra);

                phone1.setText("+55 202 879 0291");
                phone2.setText("+55 202 768 0391");
                phone3.setText("+55 202 324 0791");
                phone4.setText("+55 202 343 0891");
            }
            else if (Code.equals("+673")){

                flag1.setImageResource(R.drawable.brunei);
                flag2.setImageResource(R.drawable.brunei);
                flag3.setImageResource(R.drawable.brunei);
                flag4.setImageResource(R.drawable.brunei);

                phone1.setText("+673 202 345 4191");
                phone2.setText("+673 202 598 3191");
                phone3.setText("+673 202 502 2191");
                phone4.setText("+673 202 514 1191");
            }
            else if (Code.equals("+92")){

                flag1.setImageResource(R.drawable.pak);
                flag2.setImageResource(R.drawable.pak);
                flag3.setImageResource(R.drawable.pak);
                flag4.setImageResource(R.drawable.pak);

                phone1.setText("+92 232 555 1291");
                phone2.setText("+92 232 555 3491");
                phone3.setText("+92 245 555 5691");
                phone4.setText("+92 267 555 7891");
            }
            else if (Code.equals("+62")){

                flag1.setImageResource(R.drawable.indo);
                flag2.setImageResource(R.drawable.indo);
                flag3.setImageResource(R.drawable.indo);
                flag4.setImageResource(R.drawable.indo);

                phone1.setText("+62 202 555 0191");
                phone2.setText("+62 202 555 0191");
                phone3.setText("+62 202 555 0191");
                phone4.setText("+62 202 555 0191");
            }
            else if (Code.equals("+998")){

                flag1.setImageResource(R.drawable.uzb);
                flag2.setImageResource(R.drawable.uzb);
                flag3.setImageResource(R.drawable.uzb);
                flag4.setImageResource(R.drawable.uzb);

                phone1.setText("+998 202 555 0191");
                phone2.setText("+998 202 555 0191");
                phone3.setText("+998 202 555 0191");
                phone4.setText("+998 202 555 0191");
            }
            else if (Code.equals("+966")){

                flag1.setImageResource(R.drawable.saudi);
                flag2.setImageResource(R.drawable.saudi);
                flag3.setImageResource(R.drawable.saudi);
                flag4.setImageResource(R.drawable.saudi);

                phone1.setText("+966 202 555 0191");
                phone2.setText("+966 202 555 0191");
                phone3.setText("+966 202 555 0191");
                phone4.setText("+966 202 555 0191");
            }
            else if (Code.equals("+971")){

                flag1.setImageResource(R.drawable.uae);
                flag2.setImageResource(R.drawable.uae);
                flag3.setImageResource(R.drawable.uae);
                flag4.setImageResource(R.drawable.uae);

                phone1.setText("+971 202 555 0191");
                phone2.setText("+971 202 555 0191");
                phone3.setText("+971 202 555 0191");
                phone4.setText("+971 202 555 0191");
            }
            else if (Code.equals("+60")){

                flag1.setImageResource(R.drawable.malaysia);
                flag2.setImageResource(R.drawable.malaysia);
                flag3.setImageResource(R.drawable.malaysia);
                flag4.setImageResource(R.drawable.malaysia);

                phone1.setText("+60 202 555 0191");
                phone2.setText("+60 202 555 0191");
                phone3.setText("+60 202 555 0191");
                phone4.setText("+60 202 555 0191");
            }
            else if (Code.equals("+1") && Country.equals("Turks and Caicos Islands")){

                flag1.setImageResource(R.drawable.turks_caicos);
                flag2.setImageResource(R.drawable.turks_caicos);
                flag3.setImageResource(R.drawable.turks_caicos);
                flag4.setImageResource(R.drawable.turks_caicos);

                phone1.setText("+1 202 555 0191");
                phone2.setText("+1 202 555 0191");
                phone3.setText("+1 202 555 0191");
                phone4.setText("+1 202 555 0191");
            }
            else if (Code.equals("+880")){

                flag1.setImageResource(R.drawable.bangl);
                flag2.setImageResource(R.drawable.bangl);
                flag3.setImageResource(R.drawable.bangl);
                flag4.setImageResource(R.drawable.bangl);

                phone1.setText("+880 202 555 0191");
                phone2.setText("+880 202 555 0191");
                phone3.setText("+880 202 555 0191");
                phone4.setText("+880 202 555 0191");
            }
            else if (Code.equals("+82")){
                flag1.setImageResource(R.drawable.south_korea);
                flag2.setImageResource(R.drawable.south_korea);
                flag3.setImageResource(R.drawable.south_korea);
                flag4.setImageResource(R.drawable.south_korea);

                // From here on the numbers are built from Code rather than typed out in full. For
                // example, "+82" gives "+82 202 555 0191", so the shown prefix always equals the
                // selected code.
                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+63")){
                flag1.setImageResource(R.drawable.phili);
                flag2.setImageResource(R.drawable.phili);
                flag3.setImageResource(R.drawable.phili);
                flag4.setImageResource(R.drawable.phili);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+886")){
                flag1.setImageResource(R.drawable.taiwan);
                flag2.setImageResource(R.drawable.taiwan);
                flag3.setImageResource(R.drawable.taiwan);
                flag4.setImageResource(R.drawable.taiwan);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+61")){
                flag1.setImageResource(R.drawable.aus);
                flag2.setImageResource(R.drawable.aus);
                flag3.setImageResource(R.drawable.aus);
                flag4.setImageResource(R.drawable.aus);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+351")){
                flag1.setImageResource(R.drawable.portgul);
                flag2.setImageResource(R.drawable.portgul);
                flag3.setImageResource(R.drawable.portgul);
                flag4.setImageResource(R.drawable.portgul);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+49")){
                flag1.setImageResource(R.drawable.ger);
                flag2.setImageResource(R.drawable.ger);
                flag3.setImageResource(R.drawable.ger);
                flag4.setImageResource(R.drawable.ger);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+421")){
                flag1.setImageResource(R.drawable.slovakia);
                flag2.setImageResource(R.drawable.slovakia);
                flag3.setImageResource(R.drawable.slovakia);
                flag4.setImageResource(R.drawable.slovakia);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+961")){
                flag1.setImageResource(R.drawable.lebnon);
                flag2.setImageResource(R.drawable.lebnon);
                flag3.setImageResource(R.drawable.lebnon);
                flag4.setImageResource(R.drawable.lebnon);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+52")){
                flag1.setImageResource(R.drawable.mex);
                flag2.setImageResource(R.drawable.mex);
                flag3.setImageResource(R.drawable.mex);
                flag4.setImageResource(R.drawable.mex);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+233")){
                flag1.setImageResource(R.drawable.ghana);
                flag2.setImageResource(R.drawable.ghana);
                flag3.setImageResource(R.drawable.ghana);
                flag4.setImageResource(R.drawable.ghana);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+252")){
                flag1.setImageResource(R.drawable.somalia);
                flag2.setImageResource(R.drawable.somalia);
                flag3.setImageResource(R.drawable.somalia);
                flag4.setImageResource(R.drawable.somalia);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+973")){
                flag1.setImageResource(R.drawable.bahrain);
                flag2.setImageResource(R.drawable.bahrain);
                flag3.setImageResource(R.drawable.bahrain);
                flag4.setImageResource(R.drawable.bahrain);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+84")){
                flag1.setImageResource(R.drawable.viet);
                flag2.setImageResource(R.drawable.viet);
                flag3.setImageResource(R.drawable.viet);
                flag4.setImageResource(R.drawable.viet);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+39")){
                flag1.setImageResource(R.drawable.itlay);
                flag2.setImageResource(R.drawable.itlay);
                flag3.setImageResource(R.drawable.itlay);
                flag4.setImageResource(R.drawable.itlay);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+48")){
                flag1.setImageResource(R.drawable.poland);
                flag2.setImageResource(R.drawable.poland);
                flag3.setImageResource(R.drawable.poland);
                flag4.setImageResource(R.drawable.poland);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+509")){
                flag1.setImageResource(R.drawable.haiti);
                flag2.setImageResource(R.drawable.haiti);
                flag3.setImageResource(R.drawable.haiti);
                flag4.setImageResource(R.drawable.haiti);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+972")){
                flag1.setImageResource(R.drawable.israel);
                flag2.setImageResource(R.drawable.israel);
                flag3.setImageResource(R.drawable.israel);
                flag4.setImageResource(R.drawable.israel);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+43")){
                flag1.setImageResource(R.drawable.austria);
                flag2.setImageResource(R.drawable.austria);
                flag3.setImageResource(R.drawable.austria);
                flag4.setImageResource(R.drawable.austria);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+212")){
                flag1.setImageResource(R.drawable.morocco);
                flag2.setImageResource(R.drawable.morocco);
                flag3.setImageResource(R.drawable.morocco);
                flag4.setImageResource(R.drawable.morocco);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else if (Code.equals("+54")){
                flag1.setImageResource(R.drawable.arg);
                flag2.setImageResource(R.drawable.arg);
                flag3.setImageResource(R.drawable.arg);
                flag4.setImageResource(R.drawable.arg);

                phone1.setText(Code + " 202 555 0191");
                phone2.setText(Code + " 202 555 0191");
                phone3.setText(Code + " 202 555 0191");
                phone4.setText(Code + " 202 555 0191");
            }
            else {
                // Unsupported country: fall back to US numbers
                countrycode = "+1";

                // Only the flags and numbers fall back. Country still holds the picker's name, so
                // openRow saves that name together with a "+1" number and the usa flag.
                flag1.setImageResource(R.drawable.usa);
                flag2.setImageResource(R.drawable.usa);
                flag3.setImageResource(R.drawable.usa);
                flag4.setImageResource(R.drawable.usa);

                phone1.setText("+1 202 555 0191");
                phone2.setText("+1 202 555 0191");
                phone3.setText("+1 202 555 0191");
                phone4.setText("+1 202 555 0191");
            }

        });

        // row must be set before showInterstitial(). The dismiss callback calls openRow(row)
        // with the field's value at that moment.
        open.setOnClickListener(view -> {
            row="1";
            showInterstitial();
        });
        // Rows 2 to 4 follow the same order as row 1: set row first, then showInterstitial. The
        // string must match a branch in openRow, otherwise openRow does nothing and the screen
        // stays open.
        open2.setOnClickListener(view -> {
            row="2";
            showInterstitial();

        });
        open3.setOnClickListener(view -> {
            row="3";
            showInterstitial();
        });
        open4.setOnClickListener(view -> {
            row="4";
            showInterstitial();
        });

    }

    /**
     * Requests one interstitial for the given ad unit. The result arrives later in one of the two
     * callbacks, and until then mInterstitial keeps its earlier value, which is null on first use.
     */
    private void loadInterstitialAd(String interstitialAdId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, interstitialAdId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing the field on failure makes showInterstitial take its no-ad branch, so
                // taps still navigate.
                mInterstitial = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Assigned before the callback is attached. Because showInterstitial only runs on
                // a later tap, the callback is always in place before show is called.
                mInterstitial = interstitialAd;
                // The next screen opens from the dismiss callback, so navigation happens only
                // after the user closes the ad, or once the ad fails to show.
                mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Cleared before navigating, so this ad object can't be shown a second
                        // time.
                        mInterstitial = null;
                        // Reads the field row at dismissal time, so the row whose button opened
                        // the ad decides which number is saved.
                        openRow(row);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // Same handling as dismissal: without it, a failure to show would leave
                        // the user on this screen with no navigation.
                        mInterstitial = null;
                        openRow(row);
                    }
                });
            }
        });
    }


    /**
     * Either path ends in openRow(row). With an ad it happens on dismissal or on a failure to
     * show, without one it happens immediately.
     */
    private void showInterstitial() {
        if (mInterstitial != null) {
            // Nothing runs after show here. Navigation waits for one of the full-screen callbacks
            // set in onAdLoaded.
            mInterstitial.show(this);
        }
        else {
            openRow(row);
        }
    }

    @Override
    protected void onDestroy() {
        // Skipped when no banner ID was configured, because adView is only created in loadBanner.
        if (adView != null) {
            adView.destroy();
        }
        // The banner is released before the superclass teardown runs.
        super.onDestroy();
    }

    /**
     * Builds the banner in code at the standard BANNER size and places it into the frame with id
     * adView. The frame is made visible and the placeholder hidden only when an ad actually loads,
     * so a failed load leaves the placeholder showing.
     */
    private void loadBanner(String bannerId) {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Both lookups use the activity layout, so they depend on setContentView having
                // run in onCreate before this method is called.
                findViewById(R.id.tvPlaceHolder).setVisibility(View.GONE);
                findViewById(R.id.adView).setVisibility(View.VISIBLE);
            }
        });
        FrameLayout container = findViewById(R.id.adView);
        // Clearing the frame first ensures the new AdView is its only child.
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * Compresses to PNG, where the quality value 100 is ignored because PNG is lossless. The bytes
     * are then Base64-encoded with DEFAULT flags, which insert line breaks into long output. The
     * bitmap must not be null.
     */
    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new  ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
        byte [] b=baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * The parameter shadows the field row; every caller passes the field itself. Any value other
     * than "1" to "4" matches no branch and does nothing, so no data is saved and the activity
     * stays open.
     */
    public void openRow(String row) {

        if(row.equals("1")){

            // Takes the bitmap from the ImageView at this moment, so it reflects the listener's
            // latest update or the layout's initial image if the picker never changed. The cast
            // requires that the view holds a BitmapDrawable.
            bitmap = ((BitmapDrawable)flag1.getDrawable()).getBitmap();

            Intent intent = new Intent(getApplicationContext(), phone_noBentextingone.class);
            // "check" = false makes the number screen save a new 24-hour window.
            intent.putExtra("check", false);
            // Saves the number exactly as displayed, such as "+82 202 555 0191", together with the
            // current Country and the Base64 PNG of the flag.
            SessionManager.Save_data(this, phone1.getText().toString(),Country, BitMapToString(bitmap));
            startActivity(intent);
            // Finishing removes this screen from the back stack, so pressing back on the next
            // screen does not return here.
            finish();
        }
        else if(row.equals("2")){

            // Rows 2 to 4 repeat row 1 with their own flag and number views. Here
            // select_country.this and this refer to the same activity.
            bitmap = ((BitmapDrawable)flag2.getDrawable()).getBitmap();

            Intent intent = new Intent(getApplicationContext(), phone_noBentextingone.class);
            intent.putExtra("check", false);
            SessionManager.Save_data(select_country.this, phone2.getText().toString(),Country, BitMapToString(bitmap));
            startActivity(intent);
            finish();
        }
        else if(row.equals("3")){

            bitmap = ((BitmapDrawable)flag3.getDrawable()).getBitmap();

            Intent intent = new Intent(getApplicationContext(), phone_noBentextingone.class);
            intent.putExtra("check", false);
            SessionManager.Save_data(select_country.this, phone3.getText().toString(),Country, BitMapToString(bitmap));
            startActivity(intent);
            finish();
        }
        else if(row.equals("4")){

            bitmap = ((BitmapDrawable)flag4.getDrawable()).getBitmap();

            Intent intent = new Intent(getApplicationContext(), phone_noBentextingone.class);
            intent.putExtra("check", false);
            SessionManager.Save_data(select_country.this, phone4.getText().toString(),Country, BitMapToString(bitmap));
            startActivity(intent);
            finish();
        }
    }
}
