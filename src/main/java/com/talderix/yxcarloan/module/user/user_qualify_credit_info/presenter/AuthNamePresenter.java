/*
 * Runs real-name verification from an ID card read by OCR. Two cached image files are uploaded to
 * cloud object storage one after the other, and the recognized card fields plus both storage paths
 * are then posted to the server. authRealNameIditify stores the OCR results and the entered name
 * and number, refreshes the HTTP subscriber and starts the chain; each upload's success callback
 * either starts the next upload or sends the request. The uploadTask field marks the live task, so
 * callbacks from a superseded or cancelled chain do nothing.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.presenter;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract.AuthNameContract;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.http.AuthRealNameHttpMethods;
import com.talderix.yxcarloan.utils.Logger;
import com.talderix.yxcarloan.utils.QServiceCfg;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.io.File;
import java.util.UUID;

public class AuthNamePresenter extends BasePresenter<AuthNameContract.View> implements AuthNameContract.Presenter {

    /**
     * Created before the first upload but only handed to the request once both uploads have
     * finished.
     */
    private HttpSubscriber upAuthRealNameSubscriber;

    /**
     * The only upload whose callbacks may act; setting it to null invalidates any task still
     * running.
     */
    private COSXMLUploadTask uploadTask;

    private IDCardResult frontResut;


    /**
     * Storage paths, not URLs, of the uploaded front and back images, filled in as each upload
     * succeeds.
     */
    String uaiFacePic;

    String uaiBackPic;

    private IDCardResult backResult;

    private String name;

    private String idNumber;

    @Override
    public void authRealNameIditify(IDCardResult frontResut,IDCardResult backResult,String name,String idNumber) {
        // A still-running submission is cancelled before a new subscriber is made, so an older
        // response cannot reach the view.
        if (upAuthRealNameSubscriber == null) {
            createNewUpRealNameSubscriber();
        } else if (upAuthRealNameSubscriber.isUnsubscribed()) {
            createNewUpRealNameSubscriber();
        } else {
            upAuthRealNameSubscriber.cancel();
            createNewUpRealNameSubscriber();
        }
        this.frontResut = frontResut;
        this.backResult = backResult;
        this.name = name;
        this.idNumber = idNumber;
        // Cleared before starting, so callbacks from an earlier chain fail the identity check.
        uploadTask = null;
        // The key names the cache file to read and also tells the success callback which side was
        // uploaded.
        uplode("IDCardFront");

    }

    // Uploads the front image first, then the back image, then submits the recognized data
    private void uplode(String s) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = null;
        // If the storage client cannot be built, the view is told of failure and no upload starts.
        try {
            transferManager = new TransferManager(QServiceCfg.instance(getBaseView().getContext()).cosXmlService, transferConfig);
        } catch (Exception e) {
            getBaseView().realNameIditifyFail();
            e.printStackTrace();
        }
        if (transferManager == null) {
            return;
        }
        // A random UUID gives each upload its own object key, so repeated attempts never overwrite
        // an earlier image.
        String cosPath = "yixin_finance/idcard/"+ UUID.randomUUID().toString();
        // The source file is cacheDir/IDCardFront or cacheDir/IDCardBack, which must already exist
        // when this runs.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload("example-bucket-0000000000", cosPath, new File(getBaseView().getContext().getCacheDir(), s).getAbsolutePath(), null);
        uploadTask = cosxmlUploadTask;


        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Drops results from a task that has since been replaced or cancelled.
                if (uploadTask != cosxmlUploadTask) {
                    return;
                }

                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;

                if (s.equals("IDCardFront")) {
                    uaiFacePic = cosPath;
                    Logger.d("AuthNamePresenter","身份证正面上传成功："+cOSXMLUploadTaskResult.accessUrl);
                    // The back upload starts only after the front succeeds, so the request never
                    // goes out with just one image.
                    uplode("IDCardBack");
                } else {
                    uaiBackPic = cosPath;
                    Logger.d("AuthNamePresenter","身份证反面上传成功："+cOSXMLUploadTaskResult.accessUrl);
                    String expiryDate = word2Str(backResult.getExpiryDate());
                    // An eight-character OCR date is reshaped by inserting a dash at 4 and then at
                    // 7, the second offset counting the first dash, so 20301231 becomes
                    // 2030-12-31; other lengths are sent as read.
                    if(expiryDate.length()==8){
                        StringBuilder dateStringBuilter = new StringBuilder(expiryDate);

                        dateStringBuilter.insert(4,"-");
                        dateStringBuilter.insert(7,"-");
                        expiryDate = dateStringBuilter.toString();
                    }
                    String birthday = word2Str(frontResut.getBirthday());
                    if(birthday.length()==8){
                        StringBuilder dateStringBuilter = new StringBuilder(birthday);

                        dateStringBuilter.insert(4,"-");
                        dateStringBuilter.insert(7,"-");
                        birthday = dateStringBuilter.toString();
                    }
                    String startDate = word2Str(backResult.getSignDate());
                    if(startDate.length()==8){
                        StringBuilder dateStringBuilter = new StringBuilder(startDate);

                        dateStringBuilter.insert(4,"-");
                        dateStringBuilter.insert(7,"-");
                        startDate = dateStringBuilter.toString();
                    }
                    // Sent with the subscriber created at the start, whose listener reports
                    // success or failure to the view.
                    AuthRealNameHttpMethods.getInstance().RealNameAuthenticationNew(
                            uaiFacePic,
                            uaiBackPic,
                            name,
                            idNumber,
                            word2Str(frontResut.getGender()),
                            word2Str(frontResut.getEthnic()),
                            birthday,
                            word2Str(frontResut.getAddress()),
                            expiryDate,
                            startDate,
                            word2Str(backResult.getIssueAuthority()),
                            upAuthRealNameSubscriber
                    );
                }
            }
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                if (uploadTask != cosxmlUploadTask) {
                    return;
                }
                // Prefers the service-side exception over the client one for logging; either way
                // the view is told the whole verification failed and no later step runs.
                Exception error = serviceException != null ? serviceException : exception;
                Logger.e("AuthNamePresenter", error != null ? error.getMessage() : "");
                getBaseView().realNameIditifyFail();

            }
        });
    }

    /**
     * Maps a missing OCR field to an empty string, so the date reshaping and the request never
     * receive null.
     */
    String word2Str(Word word){
        return word == null?"":word.getWords();
    }

    private void createNewUpRealNameSubscriber() {
        upAuthRealNameSubscriber = new HttpSubscriber<>(new OnUpRealNameListener(), getBaseView().getContext());
    }

    private class OnUpRealNameListener implements SubscriberOnNextListener<Object> {

        @Override
        public void onNext(Object data) {
            getBaseView().realNameIditifySuccess();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String code, String message) {
            // This one server error code is treated the same as success; every other error reports
            // failure.
            if("600005".equals(code)){
                getBaseView().realNameIditifySuccess();
            } else {
                getBaseView().realNameIditifyFail();
            }
        }
    }

    @Override
    public void cancel() {
        // Nulling the task makes any pending upload callback return early, so cancelling also
        // keeps the chain from reaching the request.
        uploadTask = null;
        if (upAuthRealNameSubscriber != null) {
            upAuthRealNameSubscriber.cancel();
        }
    }
}
