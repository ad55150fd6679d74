/*
 * Walks the car service pack upload screen through its three steps: the two ID card images fill
 * the name, the bank card check sends an SMS code that is read back from CreditApi and typed in,
 * and the agreement page's JavaScript bridge is called to move on to the face check page. It then
 * drives the list and detail presenters directly, with anonymous views held in fields, to submit
 * order 880002 for audit and read its new status. Every step waits with TestSupport.waitFor
 * because the screen's answers arrive asynchronously.
 */
package com.talderix.yxcarloan.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail.CarServicePackInfoDetail;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail.CarServicePackInfoDetailContract;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail.CarServicePackInfoDetailPresenter;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_list.CarServicePackInfoListBean;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_list.CarServicePackInfoListContract;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_list.CarServicePackInfoListPresenter;
import com.talderix.yxcarloan.ui.me.carServicePack.UploadUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.CreditApi;

/**
 * Uploading the car service pack data: ID card, four-element check with its SMS code, agreement;
 * then the order goes to audit and its detail shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadUserInfoTest {

    // presenters hold their view weakly: the test keeps them
    private CarServicePackInfoListContract.View listView;
    private CarServicePackInfoDetailContract.View detailView;

    @Test
    public void uploadedDataLetsTheOrderGoToAudit() throws Exception {
        // the seed user whose order 880002 waits for the data
        TestSupport.signIn("13700137000", "abc12345");
        // Runs before the screen is built, because setup() already starts the screen's first load,
        // which the wait below depends on.
        CreditTestSupport.freshUploadService();
        UploadUserInfoActivity activity = Robolectric.buildActivity(UploadUserInfoActivity.class).setup().get();
        // Checking both the section and the title makes sure the screen has reached the ID card
        // step, not merely been laid out.
        TestSupport.waitFor(() -> activity.findViewById(R.id.ll_auth_name).getVisibility() == View.VISIBLE
                && "身份证识别".equals(text(activity, R.id.tv_title)));

        // step 1: the ID card
        CreditTestSupport.pickCard(activity, R.id.iv_idcard_1, "IDCardFront", CreditTestSupport.FRONT);
        // Picking both sides is what fills the name field, and the assertion right after shows it
        // is filled without a wait.
        CreditTestSupport.pickCard(activity, R.id.iv_idcard_2, "IDCardBack", CreditTestSupport.BACK);
        assertEquals("张伟", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        activity.findViewById(R.id.bt_submit).performClick();
        // Submitting moves to the verification section, which echoes the name and the ID number
        // taken from the card.
        TestSupport.waitFor(() -> activity.findViewById(R.id.ll_yanzheng).getVisibility() == View.VISIBLE
                && "张伟".equals(text(activity, R.id.tv_yz_name)));
        assertEquals(CreditTestSupport.ID_NUMBER, text(activity, R.id.tv_yz_id_number));

        // step 2: bank card, its phone, the code sent there
        ((EditText) activity.findViewById(R.id.et_yz_bank_id)).setText("6222021234000000004");
        ((EditText) activity.findViewById(R.id.et_yz_shouji)).setText("13912345678");
        // The code is sent asynchronously; sentCode returns null until a code for that phone
        // exists, so the test polls for it and then types exactly what was sent.
        activity.findViewById(R.id.tv_yz_get_code).performClick();
        TestSupport.waitFor(() -> CreditApi.sentCode("13912345678") != null);
        ((EditText) activity.findViewById(R.id.et_yz_code)).setText(CreditApi.sentCode("13912345678"));
        activity.findViewById(R.id.bt_yz_next).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.ll_qianshu_xieyi).getVisibility() == View.VISIBLE);
        WebView agreement = activity.findViewById(R.id.webView_xieyi);
        // Only the end of the loaded URL is checked, so the base the page is served from may
        // differ.
        assertTrue(shadowOf(agreement).getLastLoadedUrl().endsWith("h5/qianshu_xieyi.html"));

        // step 3: the page's "agree" calls the screen
        Object bridge = shadowOf(agreement).getJavascriptInterface("UploadUserInfoActivity");
        // getMethod finds only public methods; setAccessible lets the call go through even if the
        // bridge's own class is not public.
        java.lang.reflect.Method agreed = bridge.getClass().getMethod("agreedToSign");
        agreed.setAccessible(true);
        // Calling the method here does what the page's agree button does through the bridge.
        agreed.invoke(bridge);
        // The URL is waited on to be non-null first, so the contains call below cannot hit null.
        TestSupport.waitFor(() -> activity.findViewById(R.id.fl_renlian).getVisibility() == View.VISIBLE
                && shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl().contains("h5/face_check.html"));

        // the order list now sends the order to audit, and its detail shows it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        CarServicePackInfoListPresenter list = new CarServicePackInfoListPresenter();
        listView = new CarServicePackInfoListContract.View() {
            public void showCarServicePackInfoList(CarServicePackInfoListBean bean) {
            }

            public void showEmptyView() {
            }

            public void error(String code, String msg) {
            }

            public void showSubmitAudit(String bean) {
                calls.add("audit " + bean);
            }

            public void submitError(String code, String msg) {
                calls.add("auditError " + code);
            }

            public Context getContext() {
                return host;
            }
        };
        // The view is attached before the request so the answer has somewhere to go.
        list.attachView(listView);
        list.postSubmitAudit("880002");
        // Success adds "audit 0000"; a failure adds "auditError" with its code instead, and the
        // wait then runs out rather than passing.
        TestSupport.waitFor(() -> calls.contains("audit 0000"));

        // A one-element array lets the anonymous view store the result that the waitFor lambda
        // reads, since both capture it and captured locals must be effectively final.
        CarServicePackInfoDetail[] detail = new CarServicePackInfoDetail[1];
        CarServicePackInfoDetailPresenter presenter = new CarServicePackInfoDetailPresenter();
        detailView = new CarServicePackInfoDetailContract.View() {
            public void showCarServiceOrderDetail(CarServicePackInfoDetail info) {
                detail[0] = info;
            }

            public void showEmptyView() {
            }

            public void error() {
            }

            public Context getContext() {
                return host;
            }
        };
        presenter.attachView(detailView);
        presenter.getCarServiceOrderDetail("880002");
        TestSupport.waitFor(() -> detail[0] != null);
        // After the audit submission the detail reports status 1004 with its matching text.
        assertEquals("1004", detail[0].getOaOrderStatus());
        assertEquals("审核中", detail[0].getOaOrderStatusText());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
