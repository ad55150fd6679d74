/*
 * Calls NewCarProductDetailsPresenter directly, with an anonymous view that only records the
 * callbacks it receives. attachView must run before getNewProductDetailsInfo, because the answer
 * arrives asynchronously and is delivered to the attached view. The test waits for
 * setSwitch(false), then checks the details callback was never recorded, so the failure answer
 * reaches the view only through the switch.
 */
package com.talderix.yxcarloan.products;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.car.data.Car;
import com.talderix.yxcarloan.module.new_car.product_details.contract.NewCarProductDetailsContract;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductDetails;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductSubDetails;
import com.talderix.yxcarloan.module.new_car.product_details.presenter.NewCarProductDetailsPresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The details presenter's failure branch, which ProductDetailsScreenTest does not take. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /** The presenter holds its view weakly; the test keeps it as the screen would. */
    private NewCarProductDetailsContract.View detailsView;

    /** Before the application starts, which builds the HTTP singletons on config.Server. */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /** A combination the package does not offer: nothing to switch to or apply for. */
    @Test
    public void productNotOfferedTurnsOffSwitchAndApply() {
        // A bare activity whose only job is to be what getContext returns.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Callback names in arrival order; final so the anonymous view can append to it.
        final List<String> calls = new ArrayList<>();
        NewCarProductDetailsPresenter presenter = new NewCarProductDetailsPresenter();
        detailsView = new NewCarProductDetailsContract.View() {
            @Override
            public void updateUsedCarProuductDetails(NewCarProductDetails details) {
                calls.add("details");
            }

            @Override
            public void updateUsedCarProuductSubDetails(NewCarProductSubDetails details) {
                calls.add("sub details");
            }

            // The remaining callbacks are left empty because the assertions look only at details,
            // sub details and the switch.
            @Override
            public void updateCarInfo(Car car) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void showErrorView() {
            }

            @Override
            public void hideErrorView() {
            }

            @Override
            public void setSwitch(boolean isFitForFinance) {
                calls.add("switch " + isFitForFinance);
            }

            @Override
            public Context getContext() {
                return activity;
            }
        };
        presenter.attachView(detailsView);
        // package 101 has no 50% down payment
        presenter.getNewProductDetailsInfo(101, 1015036, 11.99, "0");
        TestSupport.waitFor(() -> calls.contains("switch false"));
        // Checked once "switch false" has arrived: on this path the details callback has not been
        // called.
        assertTrue(!calls.contains("details"));
    }
}
