/*
 * Exercises MyCreditCheckingActivity, which fills a LinearLayout with its question modules once
 * the data arrives, and PromoteAmountActivity, which shows the state of real-name auth and of
 * qualification and opens MyCreditCheckingActivity for a result. The first test submits answers,
 * then opens the screen again to see them reloaded. The second feeds RESULT_OK back to show the
 * qualification label change.
 */
package com.talderix.yxcarloan.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.model.CreditIdentityModel;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui.MyCreditCheckingActivity;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui.PromoteAmountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The qualification screen and the raise-the-limit screen show their data. */
@RunWith(RobolectricTestRunner.class)
public class QualificationTest {

    @Test
    public void qualificationsAreChosenSubmittedAndShownAgain() {
        TestSupport.signIn();
        MyCreditCheckingActivity activity = Robolectric.buildActivity(MyCreditCheckingActivity.class).setup().get();
        LinearLayout modules = activity.findViewById(R.id.credit_module_list);
        // The layout ends with 10 children, and the odd positions hold the RadioGroups, so the
        // loop below visits positions 1, 3, 5, 7 and 9.
        TestSupport.waitFor(() -> modules.getChildCount() == 10);
        // the last option of every module
        for (int i = 1; i < modules.getChildCount(); i += 2) {
            RadioGroup group = (RadioGroup) modules.getChildAt(i);
            ((RadioButton) group.getChildAt(group.getChildCount() - 1)).setChecked(true);
        }
        ((EditText) activity.findViewById(R.id.credit_card_count)).setText("2");
        activity.findViewById(R.id.credit_checking_submit).performClick();
        // A successful submit finishes the screen with RESULT_OK.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        MyCreditCheckingActivity again = Robolectric.buildActivity(MyCreditCheckingActivity.class).setup().get();
        LinearLayout shown = again.findViewById(R.id.credit_module_list);
        TestSupport.waitFor(() -> shown.getChildCount() == 10);
        // Child 1 is the first group; its last option must come back checked, and the model must
        // hold the matching career text.
        RadioGroup career = (RadioGroup) shown.getChildAt(1);
        assertTrue(((RadioButton) career.getChildAt(career.getChildCount() - 1)).isChecked());
        assertEquals("自由职业", CreditIdentityModel.getInstance().getRealCreditInfo().realCareer);
    }

    @Test
    public void promoteAmountShowsBothSteps() {
        TestSupport.signIn();
        // These two extras decide the two labels asserted next: authed shows as done,
        // qualification as still to complete.
        Intent intent = new Intent().putExtra("isAuthed", true).putExtra("hasQualification", false);
        PromoteAmountActivity activity = Robolectric.buildActivity(PromoteAmountActivity.class, intent).setup().get();
        assertEquals("已认证", ((TextView) activity.findViewById(R.id.promote_real_name_state)).getText().toString());
        assertEquals("去完善", ((TextView) activity.findViewById(R.id.promote_qualification_state)).getText().toString());
        activity.findViewById(R.id.promote_qualification_layout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MyCreditCheckingActivity.class.getName(), started.getComponent().getClassName());
        // Handing RESULT_OK back through the shadow runs the screen's result handling, which flips
        // the qualification label to done.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals("已完善", ((TextView) activity.findViewById(R.id.promote_qualification_state)).getText().toString());
    }
}
