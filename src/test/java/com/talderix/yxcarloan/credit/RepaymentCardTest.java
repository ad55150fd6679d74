/*
 * Drives the repayment card screens of car service pack orders for the seeded user.
 * RepaymentCardInformationActivity is opened per order through a BUNDLE extra holding orderId and
 * shows the card masked. Its edit action first sends an SMS code to the user's phone, and a
 * correct code starts ModifyRepaymentCardInformationActivity, which the test builds from that
 * intent. The change screen is then taken through the bank list, a refusal for a mismatched bank
 * and a second SMS code read from CreditApi, after which reopening the order shows the new card.
 */
package com.talderix.yxcarloan.credit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserCenter;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.ui.me.carServicePack.ModifyRepaymentCardInformationActivity;
import com.talderix.yxcarloan.ui.me.carServicePack.RepaymentCardInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.CreditApi;
import server.UserApi;

/** The repayment card of an order, and its change: bank list, a refused card, the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentCardTest {

    @Test
    public void cardInfoShowsAndAnOrderWithoutCardSaysSo() {
        TestSupport.signIn("13800138000", "abc12345");
        RepaymentCardInformationActivity card = open("880009");
        TestSupport.waitFor(() -> "张伟".equals(text(card, R.id.rci_name)));
        // Each mask keeps leading and trailing digits: four and four for the ID, eight and four
        // for the card, three and four for the phone.
        assertEquals("1101**********1233", text(card, R.id.rci_id));
        assertEquals("62220212*******0004", text(card, R.id.rci_cardId));
        assertEquals("139****5678", text(card, R.id.rci_phone));

        // 880001 has no card on file, so the no-data layout appears instead of the fields.
        RepaymentCardInformationActivity none = open("880001");
        TestSupport.waitFor(() -> none.findViewById(R.id.rci_no_data_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cardChangeIsConfirmedBySmsCode() {
        TestSupport.signIn("13800138000", "abc12345");
        UserCenter.UserInfo info = new UserCenter.UserInfo();
        info.setMobile("13912345678");
        // The mobile number set here is where the edit action's code goes, which is why sentCode
        // is looked up under it.
        UserModel.getInstance().getCenter().setUserInfo(info);
        RepaymentCardInformationActivity card = open("880007");
        TestSupport.waitFor(() -> "张伟".equals(text(card, R.id.rci_name)));

        // the user's own phone gets a code first
        card.findViewById(R.id.rci_editOnClick).performClick();
        // UserApi keeps each code it sent, keyed by channel and number, so the test can type in
        // the right one.
        TestSupport.waitFor(() -> UserApi.sentCode("sms:13912345678") != null);
        Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.dialog_sms_iCode)).setText(UserApi.sentCode("sms:13912345678"));
        sms.findViewById(R.id.dialog_sms_qd).performClick();
        // peek leaves the intent queued, and getNextStartedActivity then takes it off.
        TestSupport.waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(ModifyRepaymentCardInformationActivity.class.getName(), next.getComponent().getClassName());

        ModifyRepaymentCardInformationActivity change = Robolectric.buildActivity(ModifyRepaymentCardInformationActivity.class, next).setup().get();
        assertEquals("张伟", text(change, R.id.mrci_name));
        ((EditText) change.findViewById(R.id.mrci_bankId)).setText("6217001234000000008");
        ((EditText) change.findViewById(R.id.mrci_phone)).setText("13800138000");

        // a CCB card said to be of ICBC is refused
        chooseBank(change, 0, "中国工商银行");
        // The refusal shows the bank card tip dialog; cancelling it leaves the form filled for the
        // second try.
        change.findViewById(R.id.mrci_submitReview).performClick();
        TestSupport.waitFor(() -> CreditTestSupport.showing(R.id.dialog_bank_card_lega_tips));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bank_card_lega_qx).performClick();

        // Position 1 is the bank that matches the card number, so this submit goes on to the SMS
        // step.
        chooseBank(change, 1, "中国建设银行");
        change.findViewById(R.id.mrci_submitReview).performClick();
        // The code must exist to be typed, and the dialog must be up to type it into.
        TestSupport.waitFor(() -> CreditApi.cardChangeCode("880007") != null && CreditTestSupport.showing(R.id.dialog_sms_iCode));
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.dialog_sms_iCode)).setText(CreditApi.cardChangeCode("880007"));
        confirm.findViewById(R.id.dialog_sms_qd).performClick();
        // A confirmed change hides the card info layout and closes the SMS dialog.
        TestSupport.waitFor(() -> change.findViewById(R.id.mrci_cardInfoLayout).getVisibility() == View.GONE);
        assertEquals(false, confirm.isShowing());

        RepaymentCardInformationActivity changed = open("880007");
        // The new card is masked like the old one, and the phone shown is the number typed into
        // the form.
        TestSupport.waitFor(() -> "62170012*******0008".equals(text(changed, R.id.rci_cardId)));
        assertEquals("中国建设银行", text(changed, R.id.rci_bankName));
        assertEquals("138****8000", text(changed, R.id.rci_phone));
    }

    /**
     * The order reaches the screen as orderId inside a Bundle under the BUNDLE extra.
     */
    private static RepaymentCardInformationActivity open(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        return Robolectric.buildActivity(RepaymentCardInformationActivity.class,
                new Intent().putExtra("BUNDLE", bundle)).setup().get();
    }

    /** Opens the bank picker (once the list arrived) and taps the bank at position. */
    private static void chooseBank(ModifyRepaymentCardInformationActivity change, int position, String bank) {
        // The tap is repeated inside the wait because the picker opens only once the bank list has
        // arrived; earlier taps show nothing.
        TestSupport.waitFor(() -> {
            change.findViewById(R.id.mrci_bankName).performClick();
            return CreditTestSupport.showing(R.id.dialog_bankNameRecyclerView);
        });
        RecyclerView banks = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bankNameRecyclerView);
        CreditTestSupport.clickInRow(banks, position, R.id.item_bn_bankName);
        // Picking a row writes that bank's name into the form field.
        assertEquals(bank, text(change, R.id.mrci_bankName));
        // the screen's clicks are debounced until the main looper runs
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws a ClassCastException if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
