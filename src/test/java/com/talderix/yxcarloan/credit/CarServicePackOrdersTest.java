/*
 * Runs the car service pack order screens against the backend's seed data: each test signs in as
 * the seeded user or a fresh one, builds the list or detail activity, and polls adapter counts,
 * views or toasts until the asynchronous answers arrive. Paging is driven by calling
 * onPullUpToRefresh directly. Rows are tapped through CreditTestSupport.clickInRow, which lays the
 * list out so that view holders exist. The intent the list starts is read from its shadow and used
 * to build the detail screen, which is how an order reaches its detail.
 */
package com.talderix.yxcarloan.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.repayment.ui.RepaymentActivity;
import com.talderix.yxcarloan.ui.me.carServicePack.CarServiceOrderListActivity;
import com.talderix.yxcarloan.ui.me.carServicePack.CarServiceOrderListInfoActivity;
import com.talderix.yxcarloan.ui.me.carServicePack.UploadUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The car service pack orders of the signed-in user: the list pages, an order opens its detail, an
 * audit needs the data uploaded; a new user has none, and another user's order is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CarServicePackOrdersTest {

    @Test
    public void orderListPagesAndOpensAnOrder() {
        TestSupport.signIn("13800138000", "abc12345");
        CarServiceOrderListActivity activity = Robolectric.buildActivity(CarServiceOrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.csol_RecyclerView);
        // The first page holds 10 rows; the counts below follow from that page size: 10, then 11
        // after one more page, then no change.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // some order is active, so the guide stays hidden
        assertEquals(View.GONE, activity.findViewById(R.id.csol_viewProfileLayout).getVisibility());

        // Called directly with null in place of a pull gesture to load the next page.
        activity.onPullUpToRefresh(null);
        // the seed user's 11 orders (the 12th is another seed user's)
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // A third page finds nothing more, so the screen shows its end-of-list toast and the count
        // stays at 11.
        activity.onPullUpToRefresh(null);
        TestSupport.waitFor(() -> "已经到底啦~".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(11, list.getAdapter().getItemCount());

        // the newest order: its row, then its detail screen
        CreditTestSupport.clickInRow(list, 0, R.id.item_csol_orderInfoStyle);
        String code = text(list.findViewHolderForAdapterPosition(0).itemView, R.id.item_csol_orderId);
        String status = text(list.findViewHolderForAdapterPosition(0).itemView, R.id.item_csol_orderStatus);
        // The click only records the intent on the shadow; building the detail activity from that
        // intent gives it the same extras.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarServiceOrderListInfoActivity.class.getName(), open.getComponent().getClassName());
        CarServiceOrderListInfoActivity detail = Robolectric.buildActivity(CarServiceOrderListInfoActivity.class, open).setup().get();
        // The detail fills in only after its request answers, so the wait is on the status;
        // matching the row's status shows that the same order was loaded.
        TestSupport.waitFor(() -> status.equals(text(detail.getWindow().getDecorView(), R.id.csoi_orderStatus)));
        // The row shows the code after a label prefix while the detail shows it bare, so the
        // prefix is added before comparing.
        assertEquals("订单编号：" + text(detail.getWindow().getDecorView(), R.id.csoi_orderId), code);
        assertTrue(text(detail.getWindow().getDecorView(), R.id.csoi_carQuote).startsWith("参考报价"));
    }

    /** An order waiting for audit, submitted before the user's data is uploaded, leads to the upload. */
    @Test
    public void auditWithoutUploadedDataLeadsToTheUpload() {
        TestSupport.signIn("13800138000", "abc12345");
        CarServiceOrderListActivity activity = Robolectric.buildActivity(CarServiceOrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.csol_RecyclerView);
        // Waiting for the first page ensures that a row exists at position 6.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // position 6 is order 880012, waiting for its audit
        CreditTestSupport.clickInRow(list, 6, R.id.item_csol_submitReview);
        TestSupport.waitFor(() -> CreditTestSupport.showing(R.id.dialog_csit_tips));
        assertEquals("您的信息尚未完善，请先上传资料，信息完善后再提交审核哦~",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_csit_tips));
        // Confirming the tip both starts UploadUserInfoActivity and finishes the list screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_csit_yes).performClick();
        assertEquals(UploadUserInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewUserHasNoOrders() {
        // A sign-in without arguments gives a new user, who has no orders.
        TestSupport.signIn();
        CarServiceOrderListActivity activity = Robolectric.buildActivity(CarServiceOrderListActivity.class).setup().get();
        // no order going: the guide shows
        TestSupport.waitFor(() -> activity.findViewById(R.id.csol_viewProfileLayout).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.csol_RecyclerView)).getAdapter().getItemCount());
    }

    /** A seed user's order and its plan are refused to a new user as ones that do not exist. */
    @Test
    public void anotherUsersOrderIsRefused() {
        TestSupport.signIn();
        Bundle bundle = new Bundle();
        // 880008 belongs to a seeded user, not to the user just signed in.
        bundle.putString("orderId", "880008");
        CarServiceOrderListInfoActivity detail = Robolectric.buildActivity(CarServiceOrderListInfoActivity.class,
                new Intent().putExtra(CarServiceOrderListInfoActivity.EXTRA_BUNDLE, bundle)).setup().get();
        // the answer closes the progress dialog and leaves the screen blank
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.csoi_orderStatus));

        // The repayment screen takes the order's number through the banknumber extra; for the same
        // foreign order it answers with a toast instead of a plan.
        Robolectric.buildActivity(RepaymentActivity.class, new Intent().putExtra("banknumber", "LN00880008")).setup();
        TestSupport.waitFor(() -> "没有该笔分期".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Throws a ClassCastException if the view is not a TextView, and a NullPointerException if the
     * id is not under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
