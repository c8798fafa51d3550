/*
 * Drives the number screen, phone_noBentextingone, under Robolectric by seeding SharedPreferences
 * through SessionManager and then reading the screen's own fields. Most tests go through open,
 * which stores a number and a "time" value of two formatted dates 24 hours apart, ending a given
 * number of ms from now. It then starts the screen with "check" = true, so the screen keeps that
 * stored window. The countdown is advanced by idling the main looper. Navigation is checked
 * through the intents each click starts, and some of those are started in turn to follow the flow.
 */
package com.pririnor.phone.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

public class NumberScreenTest extends AppTest {
    /**
     * Windows are written and parsed with this pattern. It keeps whole seconds only, so parsed
     * times lose their milliseconds, and it uses the default time zone.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    /**
     * One hour in ms, 3,600,000. It is a long, so -30 * 24 * HOUR stays exact at -2,592,000,000,
     * where an int would overflow.
     */
    private static final long HOUR = 60 * 60 * 1000;
    /**
     * The text the timer shows in place of a countdown once less than an hour is left.
     */
    private static final String MESSAGE = "Your number is not verified. Please add another number by clicking Add Number button.";

    /** Opens the number screen as a later launch does, on a stored window that ends left ms from now. */
    private phone_noBentextingone open(long left) {
        SessionManager.Save_data(context, "+1 202 235 0891", "United States", "");
        long now = System.currentTimeMillis();
        // With left = 2 * HOUR, the start is 22 hours ago and the stop is 2 hours ahead, so the
        // window still spans 24 hours; a negative left puts both ends in the past.
        SessionManager.Savedata(context, "time", FORMAT.format(new Date(now - 24 * HOUR + left)) + "," + FORMAT.format(new Date(now + left)));
        // check = true, as getstarted sends on a later launch.
        return start(phone_noBentextingone.class, new Intent().putExtra("check", true));
    }

    private static void assertLocked(phone_noBentextingone number, boolean locked) {
        // Locked means the add-number control is disabled and its button shows the lock drawable;
        // unlocked is the reverse of both.
        assertEquals(!locked, number.addnumber.isEnabled());
        assertEquals(locked ? R.drawable.add_number_lock : R.drawable.add_number,
                shadowOf(number.addnumberbtn.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutCheckANewDayLongWindowIsSavedAndAddNumberIsLocked() throws Exception {
        SessionManager.Save_data(context, "+1 202 235 0891", "United States", "");
        // A long-past window, which must be replaced rather than reused when check is false.
        SessionManager.Savedata(context, "time", "01/01/2020 00:00:00,01/02/2020 00:00:00");
        phone_noBentextingone number = start(phone_noBentextingone.class, new Intent().putExtra("check", false));
        String[] window = SessionManager.singledata(context, "time").split(",");
        // The new window must span exactly 24 hours and start within 5 s of now.
        assertEquals(24 * HOUR, FORMAT.parse(window[1]).getTime() - FORMAT.parse(window[0]).getTime());
        assertTrue(Math.abs(FORMAT.parse(window[0]).getTime() - System.currentTimeMillis()) < 5000);
        // Allows for one tick passing before this read; hours, minutes and seconds are printed
        // without zero padding.
        assertTrue(number.timer.getText().toString().matches("Time left: (24:0:0|23:59:5\\d)"));
        assertLocked(number, true);
    }

    @Test
    public void theStoredWindowCountsDownAndAddNumberUnlocksUnderAnHour() throws Exception {
        phone_noBentextingone number = open(2 * HOUR);
        assertTrue(number.timer.getText().toString().matches("Time left: (2:0:0|1:59:5\\d)"));
        assertLocked(number, true);
        // The next tick, a second later, reads the stop time again.
        number.times[1] = FORMAT.format(new Date(System.currentTimeMillis() + HOUR - 2000));
        // Idling one second lets the tick run; it now finds an hour minus 2 s left, so it must
        // show MESSAGE and unlock Add Number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MESSAGE, number.timer.getText().toString());
        assertLocked(number, false);
        // A window that ended a month ago is over as well.
        assertLocked(open(-30 * 24 * HOUR), false);
    }

    @Test
    public void theCountdownStopsWhenTheScreenIsDestroyed() {
        open(2 * HOUR);
        // A second screen is built on the same stored window so that its controller can be
        // destroyed.
        ActivityController<phone_noBentextingone> screen = Robolectric.buildActivity(phone_noBentextingone.class, new Intent().putExtra("check", true)).setup();
        screen.destroy();
        TextView timer = screen.get().timer;
        // Any later tick would overwrite this empty text, so text that is still empty after 2 s
        // shows that no tick ran.
        timer.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", timer.getText().toString());
    }

    @Test
    public void addNumberRestartsSetup() {
        phone_noBentextingone number = open(HOUR / 2);
        // With half an hour left, Add Number is enabled; the click must relaunch getstarted, mark
        // setup as due again, and close this screen.
        number.addnumber.performClick();
        started(number, getstarted.class);
        assertTrue(new Session(context).isFirstTimeLaunch());
        assertTrue(number.isFinishing());
    }

    @Test
    public void myNumberShowsTheSavedNumber() {
        phone_noBentextingone number = open(2 * HOUR);
        number.mynumber.performClick();
        // The intent the click started is itself started, to follow the flow into myphonenumbers.
        myphonenumbers mine = start(myphonenumbers.class, started(number, myphonenumbers.class));
        assertEquals("+1 202 235 0891", mine.<TextView>findViewById(R.id.no).getText().toString());
        assertEquals("United States", mine.<TextView>findViewById(R.id.country).getText().toString());
    }

    @Test
    public void inboxShowsTheDialogThatOkayCloses() {
        open(2 * HOUR).inbox.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.okay).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateOpensTheWebStorePageOrTheMarketLinkWhenNothingHandlesIt() {
        phone_noBentextingone number = open(2 * HOUR);
        number.rate.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.pririnor.phone.number",
                shadowOf(number).getNextStartedActivity().getDataString());

        // From here on, Robolectric resolves started intents against the package manager. A
        // made-up store activity that handles VIEW on the market scheme gives the market link a
        // handler.
        shadowOf(number.getApplication()).checkActivities(true);
        ComponentName store = new ComponentName("store.app", "store.app.Details");
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        packages.addIntentFilterForActivity(store, market);
        number.rate.performClick();
        assertEquals("market://details?id=com.pririnor.phone.number", shadowOf(number).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOpensAChooserWithTheRecommendation() {
        phone_noBentextingone number = open(2 * HOUR);
        number.share.performClick();
        Intent chooser = shadowOf(number).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The inner intent is read back from the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Let me recommend you this application"));
    }

    @Test
    public void renewOpensChoosePlanWhichReturnsToTheNumberScreen() {
        phone_noBentextingone number = open(2 * HOUR);
        number.ivRenew.performClick();
        Intent renew = started(number, choose_plan.class);
        // choose_plan compares this extra as the String "true" with equals, so a boolean extra
        // would not match.
        assertEquals("true", renew.getStringExtra("phone"));
        choose_plan plan = start(choose_plan.class, renew);
        plan.findViewById(R.id.proceed).performClick();
        // Continue must finish without starting anything, which returns to the number screen
        // beneath it.
        assertTrue(plan.isFinishing());
        assertNull(shadowOf(plan).getNextStartedActivity());
    }

    /** Records whether the whole app was asked to close. */
    public static class WatchedBack extends BackActivity {
        /**
         * Set when Yes calls finishAffinity; the super call still lets the app close as it
         * normally would.
         */
        boolean closedApp;

        @Override
        public void finishAffinity() {
            closedApp = true;
            super.finishAffinity();
        }
    }

    @Test
    public void backAsksWhetherToLeave() {
        phone_noBentextingone number = open(2 * HOUR);
        number.onBackPressed();
        Intent back = started(number, BackActivity.class);
        // The number screen must stay open so that No can return to it.
        assertFalse(number.isFinishing());

        // Each choice gets its own fresh screen, built from the intent that Back started.
        WatchedBack no = start(WatchedBack.class, back);
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());
        assertFalse(no.closedApp);
        WatchedBack yes = start(WatchedBack.class, back);
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.closedApp);
    }
}
