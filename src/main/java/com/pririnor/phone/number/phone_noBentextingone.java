/*
 * Shows the user's saved number, country and flag, and counts down to a stop time kept in the
 * "time" session value as "start,stop" strings. onCreate writes a new 24-hour window unless the
 * launching intent carries check=true. It then reads that value back and starts a one-second
 * Handler loop that redraws the remaining time and locks or unlocks the add-number control. Inbox
 * and my-number taps first show a loaded interstitial if there is one. The field current records
 * which tap was made, so adClose can go on to the right destination once the ad closes or fails to
 * show.
 */
package com.pririnor.phone.number;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class phone_noBentextingone extends AppCompatActivity {
    TextView no, country, timer;
    ImageView flag, okay, addnumberbtn, ivRenew;
    RelativeLayout rate, share, inbox, addnumber, mynumber;
    /**
     * current is "inbox" or "number" after a tap and empty before any tap; adClose reads it once
     * an interstitial ends.
     */
    String country_name, phone_no, startingtime, newStoptime, current = "";
    Dialog dialog;
    Runnable updater;
    /**
     * A Handler made without a looper binds to the thread that builds the activity, so the timer
     * runnable runs there and can touch views.
     */
    Handler timerHandler = new Handler();
    /**
     * Holds the start and stop strings split from the stored "time" value; updateTextView reads
     * times[1] on every tick.
     */
    String[] times;
    int totalhours;

    private AdView adView;
    private InterstitialAd mInterstitialAd = null;

    /**
     * Only a successful load hides the placeholder and reveals the frame. The frame is emptied
     * before the new AdView is added, so a repeat call replaces the old banner rather than
     * stacking a second one.
     */
    private void loadBanner(String BannerId) {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BannerId);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                findViewById(R.id.tvPlaceHolder).setVisibility(View.GONE);
                findViewById(R.id.adView).setVisibility(View.VISIBLE);
            }
        });

        FrameLayout adContainerView = findViewById(R.id.adView);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
    }

    @Override
    protected void onDestroy() {
        // Removing updater stops the self-reposting timer, which would otherwise keep running
        // against a destroyed activity.
        if (adView != null) adView.destroy();
        timerHandler.removeCallbacks(updater);
        super.onDestroy();
    }

    /**
     * Sets "check" to true in MyPref each time this screen is created.
     */
    public void prf() {
        SharedPreferences sharedpref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putBoolean("check", true);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back opens BackActivity and leaves this activity in place
        // instead of finishing it.
        startActivity(new Intent(this, BackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_no);
        prf();
        timer = findViewById(R.id.timer);
        addnumber = findViewById(R.id.addnumber);
        addnumberbtn = findViewById(R.id.adnumber);
        mynumber = findViewById(R.id.mynumber);
        ivRenew = findViewById(R.id.ivRenew);
        dialog = new Dialog(this);
        rate = findViewById(R.id.rate);
        share = findViewById(R.id.share);
        flag = findViewById(R.id.flag);
        country = findViewById(R.id.country);
        no = findViewById(R.id.no);
        inbox = findViewById(R.id.inbox);
        // These extras are stored in fields, but the values shown come from SessionManager below.
        phone_no = getIntent().getStringExtra("phoneno");
        country_name = getIntent().getStringExtra("country");
        Session session = new Session(this);
        session.setFirstTimeLaunch(false);
        // The list must have at least three entries (number, country, Base64 flag image), or get()
        // throws and onCreate fails.
        ArrayList<String> arrayList = SessionManager.Retrieve_data(this);
        no.setText(arrayList.get(0));
        country.setText(arrayList.get(1));
        // StringToBitMap returns null for a bad image string, and that null is what Glide
        // receives.
        Glide.with(this).load(StringToBitMap(arrayList.get(2))).into(flag);
        boolean check = getIntent().getBooleanExtra("check", false);
        // Without a check=true extra, a new window from now to now plus 24 hours replaces any
        // stored one. With it, the stored window is kept.
        if (!check) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date date = Calendar.getInstance().getTime();
            startingtime = dateFormat.format(date);
            // 24*60*60*1000 = 86,400,000 ms, which fits in an int.
            Date newstop = new Date(System.currentTimeMillis() + (24 * 60 * 60 * 1000));
            newStoptime = dateFormat.format(newstop);
            // The date pattern contains no comma, so the split at the read-back yields exactly the
            // start and stop strings.
            SessionManager.Savedata(this, "time", startingtime + "," + newStoptime);
        }

        AdsModel adsModel = SessionManager.getAds(this);
        if (adsModel != null) {
            if (!adsModel.getBannerId().isEmpty())
                loadBanner(adsModel.getBannerId());
            if (!adsModel.getInterstitialId().isEmpty())
                loadInterstitial(adsModel.getInterstitialId());
        }
        ivRenew.setOnClickListener(v -> startActivity(new Intent(phone_noBentextingone.this, choose_plan.class).putExtra("phone", "true")));
        // If "time" is missing or unparseable, the exception skips the timer and the addnumber and
        // mynumber listeners, so those two controls do nothing.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            String stime = SessionManager.singledata(this, "time");
            times = stime.split(",");
            Date startDate = simpleDateFormat.parse(times[0]);
            Date stopDate = simpleDateFormat.parse(times[1]);
            int diff = (int) (stopDate.getTime() - startDate.getTime());
            // For a window of exactly 24 hours, diff is 86,400,000, which gives 24 hours and then
            // 24 % 24 = 0.
            totalhours = (diff / (1000 * 60 * 60)) % 24;
                updateTime();




            addnumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adding a number sets the first-launch flag back to true, opens getstarted
                    // and finishes this screen.
                    Session fs = new Session(phone_noBentextingone.this);
                    fs.setFirstTimeLaunch(true);
                    Intent getst = new Intent(getApplicationContext(), getstarted.class);
                    startActivity(getst);
                    finish();

                }
            });
            mynumber.setOnClickListener(v -> {
                current = "number";
                // With an ad loaded, navigation waits for the ad callbacks to call adClose;
                // otherwise it happens at once.
                if (mInterstitialAd != null)
                    mInterstitialAd.show(phone_noBentextingone.this);
                else
                    myNumber();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }



        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The https store page is tried first; the market: URI is used only when
                    // nothing handles the web link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                }
            }
        });
        inbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current = "inbox";
                if (mInterstitialAd != null)
                    mInterstitialAd.show(phone_noBentextingone.this);
                else
                    openInbox();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The link uses a fixed package id, not getPackageName().
                    intent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application " + "Phone no\n\n" + "https://play.google.com/store/apps/details?id=" + "com.app.sideline_second_phone_sideline_second_phone");
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Each loaded ad is shown at most once: dismissal or a show failure clears the reference and
     * nothing reloads it, so later taps navigate directly.
     */
    private void loadInterstitial(String InterId) {
        InterstitialAd.load(this, InterId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        mInterstitialAd = null;
                        adClose();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        mInterstitialAd = null;
                        adClose();
                    }
                });
            }
        });
    }

    private void adClose() {
        // Any value other than "inbox", including the empty start value, leads to myNumber.
        if (current.equalsIgnoreCase("inbox"))
            openInbox();
        else
            myNumber();

    }

    private void openInbox() {
        // Every call reuses the single dialog field, and setContentView replaces its content and
        // button listener each time.
        ViewDialog alert = new ViewDialog();
        alert.shownameDialog();
    }

    private void myNumber() {
        Intent intent = new Intent(getApplicationContext(), myphonenumbers.class);
        startActivity(intent);
    }

    void updateTime() {
        // Each run reposts itself one second later. updateTextView swallows its own errors, so the
        // loop keeps going even when an update fails, until onDestroy removes it.
        updater = new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                updateTextView();
                timerHandler.postDelayed(updater,1000);
            }
        };
        timerHandler.post(updater);
    }

    /**
     * Returns null when the Base64 decode throws. BitmapFactory also yields null when the bytes
     * are not a decodable image.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            return null;
        }
    }

    public class ViewDialog {

        public void shownameDialog() {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so Back or an outside tap won't close it; only the okay button does.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.customdialog_name);
            dialog.findViewById(R.id.okay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            dialog.show();
        }
    }

    public void updateTextView() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            String currentDateandTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            // Formatting and re-parsing drops the milliseconds, so diff is whole seconds in the
            // same resolution as the stored stop time.
            Date currentApptime = simpleDateFormat.parse(currentDateandTime);
            Date stopDate = simpleDateFormat.parse(times[1]);

            long diff = stopDate.getTime() - currentApptime.getTime();
            // Example: a diff of 5,025,000 ms gives hours 1, minutes 23 and seconds 45, displayed
            // as "1:23:45". Fields are not zero-padded, so 3,605,000 ms shows as "1:0:5".
            int hours = (int) (diff / (1000 * 60 * 60));
            int minutes = (int) ((diff / (1000 * 60)) % 60);
            long seconds = (int) (diff / 1000) % 60;
            // Any remainder under a full hour, even 59 minutes, and any past stop time take this
            // branch and unlock the add-number control.
            if (hours <= 0) {
                timer.setText("Your number is not verified. Please add another number by clicking Add Number button.");
                addnumber.setEnabled(true);
                addnumberbtn.setImageResource(R.drawable.add_number);
            }
            else {
                // While at least one hour remains, adding a number is disabled and the button
                // shows the locked image.
                addnumber.setEnabled(false);
                String time = hours + ":" + minutes + ":" + seconds;
                timer.setText(getString(R.string.timertext) + " " + time);
                addnumberbtn.setImageResource(R.drawable.add_number_lock);
            }
        } catch (Exception j) {
        }
    }
}
