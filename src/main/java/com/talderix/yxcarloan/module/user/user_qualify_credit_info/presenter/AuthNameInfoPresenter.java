/*
 * Fetches the user's stored ID card images for display and passes them, with certificate details,
 * to the view. readIdInfo replaces any in-flight subscriber, reads the two certificate image
 * references from the cached user center and sends them to the identity endpoint. The listener
 * then hands the two returned strings, plus fields from the same cached user info, to the view,
 * and cancel stops the current request.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.presenter;

import android.text.TextUtils;

import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserCenter;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract.AuthNameInfoContract;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.http.AuthRealNameInfoHttpMethods;
import com.talderix.yxcarloan.utils.QServiceCfg;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.io.File;
import java.util.List;

public class AuthNameInfoPresenter extends BasePresenter<AuthNameInfoContract.View> implements AuthNameInfoContract.Presenter {

    /**
     * A new subscriber is built on every call, so a finished or cancelled one is never reused.
     */
    private ProgressSubscriber upAuthRealNameSubscriber;

    @Override
    public void readIdInfo() {
        // Three cases: none yet, already finished, or still running; a running one is cancelled
        // first so only the latest response reaches the view.
        if (upAuthRealNameSubscriber == null) {
            createNewUpRealNameSubscriber();
        } else if (upAuthRealNameSubscriber.isUnsubscribed()) {
            createNewUpRealNameSubscriber();
        } else {
            upAuthRealNameSubscriber.cancel();
            createNewUpRealNameSubscriber();
        }
        // Relies on UserModel already holding a user center with user info; the front image
        // reference is passed first and the back second.
        UserCenter userCenter = UserModel.getInstance().getCenter();

        AuthRealNameInfoHttpMethods.getInstance().identity(userCenter.getUserInfo().getCertificateImgPlues(), userCenter.getUserInfo().getCertificateImgMinus(), upAuthRealNameSubscriber);
    }

    private void createNewUpRealNameSubscriber() {
        // The progress subscriber is built from the view's context, so the view must be attached
        // when a request starts.
        upAuthRealNameSubscriber = new ProgressSubscriber<>(new OnUpRealNameListener(), getBaseView().getContext());
    }

    @Override
    public void cancel() {
        if (upAuthRealNameSubscriber != null) {
            upAuthRealNameSubscriber.cancel();
        }
    }

    private class OnUpRealNameListener implements SubscriberOnNextListener<List<String>> {

        @Override
        public void onNext(List<String> data) {
            // Only a result of exactly two entries is used, with entry 0 going to the front
            // picture and entry 1 to the back; an empty list or one of any other size leaves the
            // view unchanged.
            if(!ArrayUtils.isEmpty(data)&&data.size()==2){
                getBaseView().frontPic(data.get(0));
                getBaseView().backPic(data.get(1));
                // Expiry date, validity flag and ID number come from the cached user info, not
                // from the response.
                UserCenter userCenter = UserModel.getInstance().getCenter();
                getBaseView().expireData(userCenter.getUserInfo().getCertificateValidDate());
                getBaseView().isValid(userCenter.getUserInfo().isCertificateValidDateFlag());
                getBaseView().idNumber(userCenter.getUserInfo().getCertificateNumber());
            }
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String code, String message) {

        }
    }

    private void downFile(String filePath){
        if(!TextUtils.isEmpty(filePath)){
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            TransferManager transferManager = new TransferManager(QServiceCfg.instance(getBaseView().getContext()).cosXmlService, transferConfig);
            String localDir = new File(getBaseView().getContext().getCacheDir(), filePath).getAbsolutePath();
            String localFileName = filePath.substring(filePath.lastIndexOf("/")+1);

        }
    }
}
