/*
 * The brand chooser used by budget car selection. It shows a "no limit" entry and returns the
 * chosen brand id and name to the caller through setResult. Before returning a real brand, it
 * requests that brand's image and stores the result in the CarImageModel singleton. The brand is
 * returned whether or not the image request succeeds. For "no limit", an empty CarImage is stored
 * at once and no request is made.
 */
package com.talderix.yxcarloan.car.budget_car_choose.ui;

import android.app.Activity;
import android.content.Intent;

import com.talderix.yxcarloan.car.budget_car_choose.data.CarImage;
import com.talderix.yxcarloan.car.budget_car_choose.http.GetSuitableImageHttpMethods;
import com.talderix.yxcarloan.car.budget_car_choose.model.CarImageModel;
import com.talderix.yxcarloan.car.ui.BaseChooseBrandActivity;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;

/**
 * 预算选车的“更多品牌”：选一个品牌（或不限品牌）返回给调用页（请求码REQUEST_CODE，
 * 结果chooseBrandId、chooseBrandName）。返回前取该品牌适合列表尺寸的品牌图，存入CarImageModel。
 */
public class ChooseCarBrandActivity extends BaseChooseBrandActivity {

    /**
     * The caller matches this code in its onActivityResult to read chooseBrandId and
     * chooseBrandName.
     */
    public static final int REQUEST_CODE = 100;
    //品牌图尺寸
    private static final int IMAGE_SIZE = 3;

    private HttpSubscriber mImageSubscriber;

    /**
     * @param type       品牌类型：xinche新车，ershouche二手车
     * @param onlyOnSale 1为只列在售品牌
     */
    public static void openActivity(Activity activity, String type, int onlyOnSale) {
        Intent intent = new Intent(activity, ChooseCarBrandActivity.class);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(ONLY_ON_SALE_KEY, onlyOnSale);
        // Started for a result, so the chosen brand comes back to this caller.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected boolean showNoLimitBrand() {
        return true;
    }

    @Override
    protected void onBrandChosen(final int brandId, final String brandName) {
        if (brandId == NO_LIMIT_BRAND_ID) {
            // The image is cleared before returning, so the caller never sees a previous brand's
            // image for "no limit".
            CarImageModel.getInstance().setCarImage(new CarImage());
            returnBrand(brandId, brandName);
            return;
        }
        // A second tap cancels the first image request, so only one result and one finish come
        // from the latest choice.
        if (mImageSubscriber != null) {
            mImageSubscriber.cancel();
        }
        // 图取不到也照样返回品牌
        mImageSubscriber = new HttpSubscriber(new SubscriberOnNextListener<CarImage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String msg) {
                CarImageModel.getInstance().setCarImage(new CarImage());
                returnBrand(brandId, brandName);
            }

            @Override
            public void onNext(CarImage carImage) {
                // A null image becomes an empty CarImage, so this path never stores null in the
                // model.
                CarImageModel.getInstance().setCarImage(carImage == null ? new CarImage() : carImage);
                returnBrand(brandId, brandName);
            }
        }, null);
        GetSuitableImageHttpMethods.getInstance().getCarImageInfo(mImageSubscriber, brandId, IMAGE_SIZE);
    }

    private void returnBrand(int brandId, String brandName) {
        Intent data = new Intent();
        data.putExtra("chooseBrandId", brandId);
        data.putExtra("chooseBrandName", brandName);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending image request so that returnBrand is not called after the activity is
        // destroyed.
        if (mImageSubscriber != null) {
            mImageSubscriber.cancel();
        }
        super.onDestroy();
    }
}
