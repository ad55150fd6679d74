/*
 * Drives the repayment screen under Robolectric for a signed-in user whose loan number arrives as
 * the "banknumber" extra, and waits for the plan list to fill before checking the header texts.
 * Clicks on the two header parts then switch the same list between the paid periods and the
 * periods still ahead, and the child counts show how the full plan splits.
 */
package com.talderix.yxcarloan.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.repayment.ui.RepaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The repayment screen shows the plan of the user's loan; its header parts pick the periods listed. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentPlanTest {

    @Test
    public void repaymentScreenShowsThePlan() {
        TestSupport.signIn("13800138000", "abc12345");
        // The screen reads the loan from the extra, so the intent must be given here; setup() then
        // runs the whole create, start and resume pass with it in place.
        RepaymentActivity activity = Robolectric.buildActivity(RepaymentActivity.class,
                new Intent().putExtra("banknumber", "LN00880008")).setup().get();
        LinearLayout plan = activity.findViewById(R.id.repayment_plan_list);
        // The plan fills asynchronously; 24 rows are every period, which the two clicks below
        // split into 4 paid and 20 ahead.
        TestSupport.waitFor(() -> plan.getChildCount() == 24);
        assertTrue(((TextView) activity.findViewById(R.id.repayment_title)).getText().toString().startsWith("您已逾期"));
        // the loan amount of the seed user's order 880008
        assertEquals("分期总额：225,260.00元", ((TextView) activity.findViewById(R.id.total_loan)).getText().toString());
        assertTrue(((TextView) plan.getChildAt(0)).getText().toString().contains("已还"));

        // No wait follows this click, so the list must switch to the 4 paid periods within the
        // click itself.
        activity.findViewById(R.id.already_layout).performClick();
        assertEquals(4, plan.getChildCount());
        // the header's clicks are debounced until the main looper runs
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.advance_details_layout).performClick();
        assertEquals(20, plan.getChildCount());
        // Runs what the second click left queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
