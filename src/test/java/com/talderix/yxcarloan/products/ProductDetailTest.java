package com.talderix.yxcarloan.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.car.data.Car;
import com.talderix.yxcarloan.module.new_car.product_details.contract.NewCarProductDetailsContract;
import com.talderix.yxcarloan.module.new_car.product_details.contract.ProductTraceContract;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductDetails;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductSubDetails;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductSubmitRequest;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductSubmitResult;
import com.talderix.yxcarloan.module.new_car.product_details.http.ProductSubmitHttpMethods;
import com.talderix.yxcarloan.module.new_car.product_details.presenter.NewCarProductDetailsPresenter;
import com.talderix.yxcarloan.module.new_car.product_details.presenter.ProductTracePresenter;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.AESUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.CoreApi;
import server.ProductApi;

/**
 * Product details (the screen is in the screen cycle): the presenter loads the car, then the
 * product and its options, switches to another option's product; the view trace reaches the
 * server; an application is kept for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    //package 101 at 30% down payment over 36 months
    private static final int PRODUCT = 1013036;

    private Activity activity;
    private Car car;
    private final List<NewCarProductDetails> details = new ArrayList<>();
    private NewCarProductSubDetails subDetails;
    private final List<String> calls = new ArrayList<>();

    private class DetailsView implements NewCarProductDetailsContract.View, ProductTraceContract.View {
        @Override
        public void updateUsedCarProuductDetails(NewCarProductDetails d) {
            details.add(d);
        }

        @Override
        public void updateUsedCarProuductSubDetails(NewCarProductSubDetails d) {
            subDetails = d;
        }

        @Override
        public void updateCarInfo(Car c) {
            car = c;
        }

        @Override
        public void onCompleted() {
            calls.add("completed");
        }

        @Override
        public void showErrorView() {
            calls.add("error");
        }

        @Override
        public void hideErrorView() {
        }

        @Override
        public void setSwitch(boolean isFitForFinance) {
            calls.add("switch " + isFitForFinance);
        }

        @Override
        public void updateProductList() {
            calls.add("traced");
        }

        @Override
        public Context getContext() {
            return activity;
        }
    }

    private final DetailsView view = new DetailsView();

    /** Before the application starts, which builds the HTTP singletons on config.Server. */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showsTheProductAndSwitchesOptions() {
        NewCarProductDetailsPresenter presenter = new NewCarProductDetailsPresenter();
        presenter.attachView(view);
        presenter.getCarInfo(101, PRODUCT, "0");
        TestSupport.waitFor(() -> subDetails != null);
        assertEquals("朗逸", car.getCarSerialShowName());
        NewCarProductDetails shown = details.get(0);
        assertEquals(PRODUCT, shown.getProductId());
        assertEquals(35970, shown.getDownPaymentAmount(), 0.5);
        assertEquals(83930, shown.getLoanAmount(), 0.5);
        assertEquals(Math.round(83930 / 36.0 + 83930 * 0.0048), shown.getMonthlyPayment(), 0.5);
        assertEquals("101", shown.getLoanPackageId());
        assertTrue(calls.contains("completed"));
        assertEquals(3, subDetails.getDownPaymentRateLst().size());

        // the first down payment option: 10%
        int lower = presenter.getProductSubDetails().getDownPaymentRateLst().get(0).getProductID();
        presenter.getNewProductDetailsInfo(101, lower, 11.99, "0");
        TestSupport.waitFor(() -> details.size() == 2);
        assertEquals(0.1, details.get(1).getDownPaymentRate(), 0.001);
        assertEquals(lower, presenter.getProductDetails().getProductId());

        // package 101 has no 50% down payment: nothing to apply for
        presenter.getNewProductDetailsInfo(101, 1015036, 11.99, "0");
        TestSupport.waitFor(() -> calls.contains("switch false"));
    }

    @Test
    public void traceIsSent() {
        ProductTracePresenter presenter = new ProductTracePresenter();
        presenter.attachView(view);
        presenter.uploadCarInfo(401, 4013036, 16.98);
        TestSupport.waitFor(() -> calls.contains("traced"));
        @SuppressWarnings("unchecked")
        List<JsonObject> traces = (List<JsonObject>) CoreApi.server().state.get(ProductApi.TRACES);
        JsonObject last = traces.get(traces.size() - 1);
        assertEquals(401, last.get("CarId").getAsInt());
        assertEquals(4013036, last.get("ProductId").getAsInt());
    }

    /** The application (ProductSubmitPresenter is in the screen cycle): sent with the user's token, kept, counted. */
    @Test
    public void applicationIsKeptForTheSignedInUser() {
        String clientId = AESUtil.encode("products" + System.nanoTime());
        User user = new User();
        user.setLoanUserId(clientId);
        user.setPwd("pw-" + clientId);
        UserModel.getInstance().setUser(user);
        CoreApi.registerClient(CoreApi.server(), clientId, user.getPwd());
        TokenModel.getInstance().clear();

        ProductSubmitRequest request = new ProductSubmitRequest("/App/Api/Config/OrderApplication");
        request.setProductId(3013036);
        request.setCardId(301);
        request.setCardPrice("14.99");
        request.setLoanPackageId("301");
        request.setBusLine(1);
        request.setDownPayment(44970.0);
        final List<ProductSubmitResult> answers = new ArrayList<>();
        ProductSubmitHttpMethods.getInstance().submit(new HttpSubscriber<ProductSubmitResult>(new SubscriberOnNextListener<ProductSubmitResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String msg) {
                calls.add("applyError " + code);
            }

            @Override
            public void onNext(ProductSubmitResult result) {
                answers.add(result);
            }
        }, activity), request);
        TestSupport.waitFor(() -> !answers.isEmpty() || !calls.isEmpty());
        assertTrue(answers.get(0).getOrderId().startsWith("YX"));
        @SuppressWarnings("unchecked")
        List<JsonObject> kept = (List<JsonObject>) CoreApi.server().state.get(ProductApi.APPLICATIONS);
        JsonObject last = kept.get(kept.size() - 1);
        assertEquals(answers.get(0).getOrderId(), last.get("OrderId").getAsString());
        assertEquals(clientId, last.get("ClientId").getAsString());
        assertEquals(3013036, last.get("ProductId").getAsInt());
    }
}
