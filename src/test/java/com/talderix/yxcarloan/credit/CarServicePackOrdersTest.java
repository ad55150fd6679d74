package com.talderix.yxcarloan.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail.CarServicePackInfoDetail;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail.CarServicePackInfoDetailContract;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail.CarServicePackInfoDetailPresenter;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_list.CarServicePackInfoListBean;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_list.CarServicePackInfoListContract;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_list.CarServicePackInfoListPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The car service pack order list (in the screen cycle): paging, opening an order, the audit rules. */
@RunWith(RobolectricTestRunner.class)
public class CarServicePackOrdersTest {

    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    private final List<CarServicePackInfoListBean> pages = new ArrayList<>();
    private CarServicePackInfoDetail detail;

    private final CarServicePackInfoListContract.View listView = new CarServicePackInfoListContract.View() {
        @Override
        public void showCarServicePackInfoList(CarServicePackInfoListBean bean) {
            pages.add(bean);
        }

        @Override
        public void showEmptyView() {
            calls.add("empty");
        }

        @Override
        public void error(String code, String msg) {
            calls.add("error " + code);
        }

        @Override
        public void showSubmitAudit(String bean) {
            calls.add("audit " + bean);
        }

        @Override
        public void submitError(String code, String msg) {
            calls.add("auditError " + code);
        }

        @Override
        public Context getContext() {
            return activity;
        }
    };

    private final CarServicePackInfoDetailContract.View detailView = new CarServicePackInfoDetailContract.View() {
        @Override
        public void showCarServiceOrderDetail(CarServicePackInfoDetail info) {
            detail = info;
        }

        @Override
        public void showEmptyView() {
            calls.add("detailEmpty");
        }

        @Override
        public void error() {
            calls.add("detailError");
        }

        @Override
        public Context getContext() {
            return activity;
        }
    };

    @Before
    public void setUp() {
        CreditTestSupport.signIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void orderListPagesAndOpensAnOrder() {
        CarServicePackInfoListPresenter list = new CarServicePackInfoListPresenter();
        list.attachView(listView);
        list.getCarServiceOrderList(1, "10");
        TestSupport.waitFor(() -> pages.size() == 1);
        list.getCarServiceOrderList(2, "10");
        TestSupport.waitFor(() -> pages.size() == 2);
        list.getCarServiceOrderList(3, "10");
        TestSupport.waitFor(() -> pages.size() == 3 && calls.contains("empty"));

        assertEquals(10, pages.get(0).getOrderList().size());
        assertEquals(2, pages.get(1).getOrderList().size());
        assertTrue(pages.get(0).isHasOrderActive());
        // newest first
        CarServicePackInfoListBean.OrderListBean newest = pages.get(0).getOrderList().get(0);
        assertTrue(newest.getOaOrderDate().compareTo(pages.get(1).getOrderList().get(1).getOaOrderDate()) > 0);

        // what the list hands the detail screen: the order id as text
        CarServicePackInfoDetailPresenter presenter = new CarServicePackInfoDetailPresenter();
        presenter.attachView(detailView);
        presenter.getCarServiceOrderDetail("" + newest.getOaOrderId());
        TestSupport.waitFor(() -> detail != null);
        assertEquals(newest.getOaVerifyCode(), detail.getOaVerifyCode());
        assertEquals(newest.getOaOrderStatusText(), detail.getOaOrderStatusText());
        assertTrue(detail.getCarPic().startsWith("http://127.0.0.1:"));
    }

    /** An order can go to audit only while it waits for one; a closed order is refused with 3023. */
    @Test
    public void closedOrderIsNotSubmitted() {
        CarServicePackInfoListPresenter list = new CarServicePackInfoListPresenter();
        list.attachView(listView);
        list.postSubmitAudit("880005");
        TestSupport.waitFor(() -> calls.contains("auditError 3023"));
        list.postSubmitAudit("880012");
        // this user uploaded nothing yet
        TestSupport.waitFor(() -> calls.contains("auditError 3019"));
    }
}
