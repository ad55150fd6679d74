package com.talderix.yxcarloan.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.module.new_car.product_list.contract.ProListConditionContract;
import com.talderix.yxcarloan.module.new_car.product_list.contract.ProListDataContract;
import com.talderix.yxcarloan.module.new_car.product_list.contract.ProListInstroduceContract;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListCondition;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListData;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListDataRequest;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListIntroduce;
import com.talderix.yxcarloan.module.new_car.product_list.presenter.ProListConditionPresenter;
import com.talderix.yxcarloan.module.new_car.product_list.presenter.ProListDataPresenter;
import com.talderix.yxcarloan.module.new_car.product_list.presenter.ProListInstroducePresenter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The product list's presenters, for the branches ProListScreenTest does not take.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    private Activity activity;
    private ProListIntroduce introduce;
    private final List<ProListData> pages = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();

    private class Views implements ProListDataContract.View, ProListInstroduceContract.View, ProListConditionContract.View {
        @Override
        public void updateConditionView(ProListCondition listCondition) {
            calls.add("conditions");
        }

        @Override
        public void updateProListInstroduce(ProListIntroduce proListIntroduce) {
            introduce = proListIntroduce;
        }

        @Override
        public void updateProListData(ProListData proListData) {
            pages.add(proListData);
        }

        @Override
        public void showNoDataView() {
            calls.add("noData");
        }

        @Override
        public void showErrorView() {
            calls.add("error");
        }

        @Override
        public void hideErrorView() {
        }

        @Override
        public Context getContext() {
            return activity;
        }
    }

    private final Views views = new Views();
    private ProListDataPresenter dataPresenter;

    /** Before the application starts, which builds the HTTP singletons on config.Server. */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dataPresenter = new ProListDataPresenter();
        dataPresenter.attachView(views);
    }

    private ProListData load(ProListDataRequest request) {
        int before = pages.size();
        dataPresenter.getProListData(request);
        TestSupport.waitFor(() -> pages.size() > before);
        return pages.get(pages.size() - 1);
    }

    private static ProListDataRequest request() {
        ProListDataRequest request = new ProListDataRequest();
        request.setCarId(101);
        request.setCarPrice(11.99);
        request.setDownPaymentRate(0.3f);
        request.setRepaymentPeriod(36);
        return request;
    }

    private static List<Long> monthly(ProListData data) {
        List<Long> values = new ArrayList<>();
        for (ProListData.ProductInfo info : data.getProductInfos()) {
            values.add(Long.parseLong(info.getMonthlyPayment()));
        }
        return values;
    }

    /** What the screen test does not reach: the car from a serial, qualifications, another period, no product, the conditions asked for twice. */
    @Test
    public void serialQualificationsPeriodAndNoProduct() {
        ProListInstroducePresenter introducePresenter = new ProListInstroducePresenter();
        introducePresenter.attachView(views);
        // the list opened for a serial: the car comes from it
        introducePresenter.getProListIntroduce(0, 11, "0");
        TestSupport.waitFor(() -> introduce != null);
        assertEquals(101, introduce.getCarId());
        assertEquals("11.99", introduce.getCarPrice().getCarPriceText());

        ProListDataRequest request = request();
        // 社保公积金：都没有 - the packages asking for social insurance drop out
        request.setParsDict("{\"3\":33}");
        assertEquals(6, load(request).getRowCount());
        request.setParsDict(null);

        request.setRepaymentPeriod(60);
        ProListData longer = load(request);
        assertEquals(3, longer.getRowCount());
        // the same package costs less a month over more months
        assertTrue(Long.parseLong(longer.getProductInfos().get(0).getMonthlyPayment()) < monthly(load(request())).get(0));

        request.setDownPaymentRate(0f);
        request.setRepaymentPeriod(12);
        dataPresenter.getProListData(request);
        TestSupport.waitFor(() -> calls.contains("noData"));

        // The conditions, asked for again once the first answer is in, come again.
        ProListConditionPresenter conditionPresenter = new ProListConditionPresenter();
        conditionPresenter.attachView(views);
        for (int i = 1; i <= 2; i++) {
            final int answers = i;
            conditionPresenter.getProListConditon();
            TestSupport.waitFor(() -> Collections.frequency(calls, "conditions") == answers);
        }
    }
}
