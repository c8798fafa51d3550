/*
 * Follows the app's first steps from the launcher activity that the manifest names; the
 * first-launch flag in SharedPreferences decides the route. The first screen's text is also
 * printed to standard output.
 */
package com.pririnor.phone.number;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

public class StartTest extends AppTest {

    /** Starts the activity that the manifest names as the launcher, as a tap on the app's icon does. */
    private Activity launch() throws ClassNotFoundException {
        // getLaunchIntentForPackage returns null if no launcher activity is declared, and the next
        // line would then fail.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /**
     * Walks the view tree depth first and prints the text of every TextView, buttons included,
     * since Button extends TextView.
     */
    private static void print(View view) {
        if (view instanceof TextView)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }

    @Test
    public void firstLaunchShowsSetupWhoseButtonOpensChoosePlan() throws Exception {
        Activity first = launch();
        // The README's start command runs this test to show what the first screen shows.
        System.out.println("First screen, " + first.getLocalClassName() + ":");
        print(first.getWindow().getDecorView());
        assertFalse(first.isFinishing());
        first.findViewById(R.id.start).performClick();
        started(first, choose_plan.class);
    }

    @Test
    public void laterLaunchOpensTheNumberScreenWithCheck() throws Exception {
        // With the flag cleared, getstarted skips its layout and forwards at once.
        new Session(context).setFirstTimeLaunch(false);
        Activity first = launch();
        assertTrue(started(first, phone_noBentextingone.class).getBooleanExtra("check", false));
        assertTrue(first.isFinishing());
    }

    @Test
    public void choosePlanGoesOnToSelectCountryFromSetup() {
        choose_plan plan = start(choose_plan.class, new Intent());
        plan.findViewById(R.id.proceed).performClick();
        started(plan, select_country.class);
        // From setup, Continue must start select_country while choose_plan stays open.
        assertFalse(plan.isFinishing());
    }
}
