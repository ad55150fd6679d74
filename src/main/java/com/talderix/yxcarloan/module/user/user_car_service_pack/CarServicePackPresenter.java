/*
 * Drives a staged identity check. get_submit_info_step fetches the user's progress record, and its
 * callback opens the first unfinished stage: ID capture, four-element check, protocol signing or
 * face check. Each request method first makes a fresh subscriber, cancelling a live one, and then
 * calls CarServicePackHttpMethods with it. updateCardInfo stores the OCR results, then uploads the
 * front image and then the back image to COS, and sends saveCardInfo only after the back upload
 * succeeds. Success callbacks change the flags on the cached carpackInfo, so hasPic, isAuth and
 * the other getters report the new stage without a refetch.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_mine_home.data.getCarpackInfo;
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
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.c;

/**
 * 车服务-真实姓名认证-功能实现
 */

public class CarServicePackPresenter extends BasePresenter<CarServicePackContract.View> implements CarServicePackContract.Presenter {


    /**
     * 获取用户是否完成所有实名认证信息步骤
     */
    private ProgressSubscriber getCarpackInfoSubscriber;
    /**
     * Progress record from the last successful getCarpackInfo call; it stays null until then, and
     * while it is null every flag getter below returns false.
     */
    private getCarpackInfo carpackInfo;

    /**
     * 获取ocr认证信息
     */
    private ProgressSubscriber getOcrAuthSubscriber;
    /**
     * Latest OCR auth response. It is cleared after a save succeeds, and when images already exist
     * the back-upload callback reads it for fallback field values.
     */
    private getOcrAuth ocrAuth;

    /**
     * 保存认证信息
     */
    private ProgressSubscriber saveCardInfoSubscriber;
    //前后两张证件图片，识别结构
    private IDCardResult frontResut, backResult;
    /**
     * Captured by updateCardInfo because the upload callbacks run later and read them to build the
     * save request and refill the view.
     */
    private String name, idNumber;
    /**
     * COS path of the front image, set when the front upload succeeds and read once the back
     * upload finishes.
     */
    String uaiFacePic;
    String uaiBackPic;
    /**
     * 发送短信验证码
     */
    private ProgressSubscriber sendSmsCodeSubscriber;

    /**
     * 四要素认证
     */
    private ProgressSubscriber getIdAuthCheckSubscriber;

    /**
     * 签约协议
     */
    private ProgressSubscriber signProtocolSubscriber;


    /**
     * 获取人脸认证信息
     */
    private ProgressSubscriber getFaceLoginSubscriber;
    /**
     * Supplied by the constructor and sent with every getFaceLogin request.
     */
    String traceId;

    public CarServicePackPresenter(String traceId) {
        this.traceId = traceId;
    }


    @Override
    public void cancel() {
        // Cancels the non-null subscribers for the record, OCR, save, SMS, four-element and face
        // requests; signProtocolSubscriber is not among them.
        if (getCarpackInfoSubscriber != null) {
            getCarpackInfoSubscriber.cancel();
        }
        if (getOcrAuthSubscriber != null) {
            getOcrAuthSubscriber.cancel();
        }
        if (saveCardInfoSubscriber != null) {
            saveCardInfoSubscriber.cancel();
        }
        if (sendSmsCodeSubscriber != null) {
            sendSmsCodeSubscriber.cancel();
        }
        if (getIdAuthCheckSubscriber != null) {
            getIdAuthCheckSubscriber.cancel();
        }
        if (getFaceLoginSubscriber != null) {
            getFaceLoginSubscriber.cancel();
        }
    }

    @Override
    public void getFaceLogin() {
        // Every branch ends with a new subscriber. A live one is cancelled first so its callbacks
        // no longer run for the replaced request, and the other request methods below reuse this
        // pattern.
        if (getFaceLoginSubscriber == null) {
            createGetFaceLoginSubscriber();
        } else {
            if (getFaceLoginSubscriber.isUnsubscribed()) {
                createGetFaceLoginSubscriber();
            } else {
                getFaceLoginSubscriber.cancel();
                createGetFaceLoginSubscriber();
            }
        }
        CarServicePackHttpMethods.getInstance().getFaceLogin(traceId,getFaceLoginSubscriber);
    }

    /**
     * 四要素认证
     */
    @Override
    public void getIdAuthCheck(String name, String idNumber, String bankCardNumber, String phone, String smsCode) {
        if (getIdAuthCheckSubscriber == null) {
            createGetIdAuthCheckSubscriber();
        } else {
            if (getIdAuthCheckSubscriber.isUnsubscribed()) {
                createGetIdAuthCheckSubscriber();
            } else {
                getIdAuthCheckSubscriber.cancel();
                createGetIdAuthCheckSubscriber();
            }
        }
        // On success the callback marks the first four stages locally and moves the view on to the
        // protocol; on error it reports a failed four-element result.
        CarServicePackHttpMethods.getInstance().getIdAuthCheck(name, idNumber, bankCardNumber, phone, smsCode, getIdAuthCheckSubscriber);
    }

    @Override
    public void getOcrAuth() {
        if (getOcrAuthSubscriber == null) {
            createGetOcrAuthSubscriber();
        } else {
            if (getOcrAuthSubscriber.isUnsubscribed()) {
                createGetOcrAuthSubscriber();
            } else {
                getOcrAuthSubscriber.cancel();
                createGetOcrAuthSubscriber();
            }
        }
        // The OCR callback decides what to prefill from the cached carpackInfo flags, so it relies
        // on get_submit_info_step having run first.
        CarServicePackHttpMethods.getInstance().getOcrAuth(getOcrAuthSubscriber);
    }


    @Override
    public void getProtocolList() {
        // No network call is made; the view gets the Server.qianshu_xieyi value directly.
        getBaseView().showProtocol(Server.qianshu_xieyi);
    }

    @Override
    public void get_submit_info_step() {
        if (getCarpackInfoSubscriber == null) {
            createGetCarpackInfoSubscriber();
        } else {
            if (getCarpackInfoSubscriber.isUnsubscribed()) {
                createGetCarpackInfoSubscriber();
            } else {
                getCarpackInfoSubscriber.cancel();
                createGetCarpackInfoSubscriber();
            }
        }
        // The result is handled by the routing callback built in createGetCarpackInfoSubscriber.
        CarServicePackHttpMethods.getInstance().getCarpackInfo(getCarpackInfoSubscriber);
    }

    @Override
    public boolean hasPic() {
        // Returns false when no record has arrived yet; the three getters below follow the same
        // rule.
        return carpackInfo != null ? carpackInfo.isHasPic() : false;
    }

    @Override
    public boolean isAuth() {
        return carpackInfo != null ? carpackInfo.isIsAuth() : false;
    }

    @Override
    public boolean isFaceCheck() {
        return carpackInfo != null ? carpackInfo.isIsFaceCheck() : false;
    }

    @Override
    public boolean isFourElementsCheck() {
        return carpackInfo != null ? carpackInfo.isIsFourElementsCheck() : false;
    }

    @Override
    public void sendSms(String phone) {
        if (sendSmsCodeSubscriber == null) {
            createSendSmsCodeSubscriber();
        } else {
            if (sendSmsCodeSubscriber.isUnsubscribed()) {
                createSendSmsCodeSubscriber();
            } else {
                sendSmsCodeSubscriber.cancel();
                createSendSmsCodeSubscriber();
            }
        }
        CarServicePackHttpMethods.getInstance().sendSms(phone, sendSmsCodeSubscriber);
    }

    /**
     * 签约协议
     */
    @Override
    public void signProtocol() {
        if (signProtocolSubscriber == null) {
            createSignProtocolSubscriber();
        } else {
            if (signProtocolSubscriber.isUnsubscribed()) {
                createSignProtocolSubscriber();
            } else {
                signProtocolSubscriber.cancel();
                createSignProtocolSubscriber();
            }
        }
        CarServicePackHttpMethods.getInstance().signProtocol(signProtocolSubscriber);
    }


    /**
     * 保存证件结果
     */
    @Override
    public void updateCardInfo(IDCardResult frontResut, IDCardResult backResult, String name, String idNumber) {
        if (saveCardInfoSubscriber == null) {
            createSaveCardInfoSubscriber();
        } else {
            if (saveCardInfoSubscriber.isUnsubscribed()) {
                createSaveCardInfoSubscriber();
            } else {
                saveCardInfoSubscriber.cancel();
                createSaveCardInfoSubscriber();
            }
        }

        // Stored before the upload starts because the asynchronous upload callback builds the save
        // request from these fields.
        this.frontResut = frontResut;
        this.backResult = backResult;
        this.name = name;
        this.idNumber = idNumber;

        // Started by hand because the save request is only sent after two uploads, so whatever
        // onStart does also covers the upload time.
        saveCardInfoSubscriber.onStart();
        // Only the front upload starts here; its success callback starts the back upload.
        uplode("IDCardFront");
    }


    private void createGetCarpackInfoSubscriber() {
        getCarpackInfoSubscriber = new ProgressSubscriber<getCarpackInfo>(new SubscriberOnNextListener<getCarpackInfo>() {
            @Override
            public void onNext(getCarpackInfo result) {
                // Checks run in a fixed order and only the first unfinished stage opens. With
                // isAuth false and hasPic true, the view shows the four-element form and OCR data
                // is fetched to prefill it. With isAuth and isFourElementsCheck true but
                // hasAgreement false, the protocol opens. If every flag is true, nothing happens.
                if (result != null) {
                    carpackInfo = result;
                    if (!result.isIsAuth()) {
                        if (!result.isHasPic()) {
                            getBaseView().showNameAuthView(false);
                        } else {
                            getBaseView().showAuth4Point();
                            getOcrAuth();
                        }
                    } else if (!result.isIsFourElementsCheck()) {
                        getBaseView().showAuth4Point();
                        getOcrAuth();
                    } else if (!result.isHasAgreement()) {
                        getBaseView().showProtocol();
                        getProtocolList();
                    } else if (!result.isIsFaceCheck()) {
                        getBaseView().showAuthFace();
                        getFaceLogin();
                    }
                }

            }

            @Override
            public void onCompleted() {
            }

            // Errors are ignored, so the view keeps its current state.
            @Override
            public void onError(String code, String msg) {
            }
        }, getBaseView().getContext());

    }

    private void createGetFaceLoginSubscriber() {
        getFaceLoginSubscriber = new ProgressSubscriber(new SubscriberOnNextListener<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> result) {
                // The face login result map is handed to the view as-is.
                getBaseView().showAuthFace(result);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String msg) {
                getBaseView().onAuthFaceError(code, msg);
            }
        }, getBaseView().getContext());
    }


    private void createGetIdAuthCheckSubscriber() {
        getIdAuthCheckSubscriber = new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object result) {
                // Flags are set locally so the getters report the first two stages as done;
                // hasAgreement is set to false so the protocol opens next.
                if (carpackInfo != null) {
                    carpackInfo.setHasPic(true);
                    carpackInfo.setIsAuth(true);
                    carpackInfo.setHasAgreement(false);
                    carpackInfo.setIsFourElementsCheck(true);
                }
                c.a().b("event_auth_real_name_success_tag", new BaseResponseEvent());
                getBaseView().showProtocol();
                getProtocolList();

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String msg) {
                // The server message is shown with a request to verify again appended.
                getBaseView().Auth4PointResult(false, msg + "请重新验证");
            }
        }, getBaseView().getContext());
    }


    /**
     * 获取ocr认证信息
     */
    private void createGetOcrAuthSubscriber() {
        getOcrAuthSubscriber = new ProgressSubscriber<getOcrAuth>(new SubscriberOnNextListener<getOcrAuth>() {
            @Override
            public void onNext(getOcrAuth result) {
                if (result != null) {
                    ocrAuth = result;
                    // With no record cached, isAuth and hasPic both return false, so nothing is
                    // shown.
                    if (!isAuth()) {
                        if (hasPic()) {
                            // Not yet authenticated but images exist: the name and card code are
                            // prefilled with false as the flag, and the stored image URLs are
                            // shown as well.
                            getBaseView().showAuth4Point(result.getInfo().getName(), result.getInfo().getCardCode(), false);
                            getBaseView().showUploadeIdcardImged(result.getInfo().getFaceUrl(), result.getInfo().getBackUrl(), result.getInfo().getName(), result.getInfo().getCardCode());
                        }
                    } else {
                        if (!isFourElementsCheck()) {
                            // Authenticated but the four-element check is pending: the same
                            // prefill is shown with true as the flag.
                            getBaseView().showAuth4Point(result.getInfo().getName(), result.getInfo().getCardCode(), true);
                        }
                    }
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String msg) {
            }
        }, getBaseView().getContext());
    }

    /**
     * 保存证件结果
     */
    private void createSaveCardInfoSubscriber() {
        saveCardInfoSubscriber = new ProgressSubscriber<Object>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object result) {

                // Once saved, the images count as present. Both OCR results and ocrAuth are
                // cleared so a later updateCardInfo does not fall back on stale values.
                if (carpackInfo != null) {
                    carpackInfo.setHasPic(true);
                }
                frontResut = null;
                backResult = null;
                ocrAuth = null;

                getBaseView().showAuth4Point();
                // Refills the form with the name and ID number captured in updateCardInfo.
                getBaseView().showAuth4Point(name, idNumber, false);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String code, String msg) {
            }
        }, getBaseView().getContext());
    }


    /**
     * 上传图片到腾讯云
     */
    private void uplode(final String name) {
        // Uploads the cache file with the given name. If the TransferManager cannot be built, the
        // save subscriber is cancelled and no upload or save takes place.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = null;
        try {
            transferManager = new TransferManager(QServiceCfg.instance(getBaseView().getContext()).cosXmlService, transferConfig);
        } catch (Exception e) {
            saveCardInfoSubscriber.cancel();
        }
        if (transferManager != null) {
            // A random UUID gives each upload its own object key under the fixed prefix.
            final String cosPath = "yixin_finance/idcard/" + UUID.randomUUID().toString();

            // Expects the image to be in the app cache directory under exactly the name passed in.
            String srcPath = new File(getBaseView().getContext().getCacheDir(),
                    name).getAbsolutePath();

            COSXMLUploadTask uploadTask = transferManager.upload("YOUR_BUCKET-YOUR_APPID", cosPath, srcPath, null);

            uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    // Only "IDCardFront" chains on to the back upload; any other name is treated
                    // as the final upload and leads to the save request.
                    if (name.equals("IDCardFront")) {
                        uaiFacePic = cosPath;
                        Logger.d("AuthNamePresenter", "身份证正面上传成功：" + uploadResult.accessUrl);
                        uplode("IDCardBack");
                    } else {
                        uaiBackPic = cosPath;
                        Logger.d("AuthNamePresenter", "身份证反面上传成功：" + uploadResult.accessUrl);

                        // These locals shadow the fields. Each value starts null or as the stored
                        // path, is then replaced by the server's stored OCR data when images
                        // already exist, and finally by fresh OCR results when they exist.
                        String uaiName = CarServicePackPresenter.this.name;
                        String uaiFacePic = CarServicePackPresenter.this.uaiFacePic;
                        String uaiBackPic = CarServicePackPresenter.this.uaiBackPic;
                        String uaiSex = null;

                        String uaiAddress = null;
                        String uaiBirth = null;
                        String uaiStartTime = null;
                        String uaiEndTime = null;
                        String uaiNation = null;
                        String uaiDepartment = null;

                        String uaiNumber = idNumber;

                        // This fallback swaps the new upload paths for the server's stored keys;
                        // the fresh-OCR branches below swap them back.
                        if (hasPic() && ocrAuth != null) {
                            uaiFacePic = ocrAuth.getInfo().getFaceKey();
                            uaiBackPic = ocrAuth.getInfo().getBackKey();
                            uaiSex = ocrAuth.getInfo().getSex();
                            uaiAddress = ocrAuth.getInfo().getAddress();
                            uaiBirth = ocrAuth.getInfo().getBirth();
                            uaiStartTime = ocrAuth.getInfo().getValidStartDate();
                            uaiEndTime = ocrAuth.getInfo().getValidDate();
                            uaiNation = ocrAuth.getInfo().getNation();
                            uaiDepartment = ocrAuth.getInfo().getSignOrg();
                        }

                        // Missing Word values become "" through word2Str, so these fields are
                        // empty strings rather than null.
                        if (frontResut != null) {
                            uaiFacePic = CarServicePackPresenter.this.uaiFacePic;
                            uaiSex = word2Str(frontResut.getGender());
                            uaiAddress = word2Str(frontResut.getAddress());
                            uaiNation = word2Str(frontResut.getEthnic());
                            uaiBirth = word2Str(frontResut.getBirthday());
                        }

                        if (backResult != null) {
                            uaiBackPic = CarServicePackPresenter.this.uaiBackPic;

                            uaiStartTime = word2Str(backResult.getSignDate());
                            uaiEndTime = word2Str(backResult.getExpiryDate());
                            uaiDepartment = word2Str(backResult.getIssueAuthority());
                        }


                        // Eight-character values gain dashes, for example 12345678 becomes
                        // 1234-5678 and then 1234-56-78. The second insert is at 7 because the
                        // first dash shifted the text by one. Other lengths, including "", pass
                        // through unchanged.
                        if (uaiEndTime != null && uaiEndTime.length() == 8) {
                            StringBuilder buffer = new StringBuilder(uaiEndTime);
                            buffer.insert(4, "-");
                            buffer.insert(7, "-");
                            uaiEndTime = buffer.toString();
                        }

                        if (uaiBirth != null && uaiBirth.length() == 8) {
                            StringBuilder buffer = new StringBuilder(uaiBirth);
                            buffer.insert(4, "-");
                            buffer.insert(7, "-");
                            uaiBirth = buffer.toString();
                        }
                        if (uaiStartTime != null && uaiStartTime.length() == 8) {
                            StringBuilder buffer = new StringBuilder(uaiStartTime);
                            buffer.insert(4, "-");
                            buffer.insert(7, "-");
                            uaiStartTime = buffer.toString();
                        }

                        // The response goes to saveCardInfoSubscriber, whose onNext marks the
                        // images as present and refills the form.
                        CarServicePackHttpMethods.getInstance().saveCardInfo(uaiName, uaiSex, uaiAddress, uaiFacePic, uaiBackPic, uaiStartTime, uaiEndTime, uaiNation, uaiDepartment, uaiNumber, uaiBirth, saveCardInfoSubscriber);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    // 客户端异常时 serviceException 为空
                    Logger.e("AuthNamePresenter", serviceException != null ? serviceException.getMessage()
                            : (exception != null ? exception.getMessage() : null));
                    // No retry is made; a failed front upload also means the back upload never
                    // starts.
                    saveCardInfoSubscriber.cancel();
                }
            });

        }
    }


    /**
     * 发送短信验证码
     */
    private void createSendSmsCodeSubscriber() {
        // All callbacks are empty; only the overridden onStart matters, starting the view's
        // countdown after the base start.
        sendSmsCodeSubscriber = new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object result) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String msg) {

            }
        }, getBaseView().getContext()) {
            @Override
            public void onStart() {
                super.onStart();
                getBaseView().startCountDown();
            }
        };
    }

    private void createSignProtocolSubscriber() {
        // On success all four flags are set true, the same tag string as the four-element success
        // is passed on, and the face check begins.
        signProtocolSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object result) {
                if (carpackInfo != null) {
                    carpackInfo.setHasPic(true);
                    carpackInfo.setIsAuth(true);
                    carpackInfo.setHasAgreement(true);
                    carpackInfo.setIsFourElementsCheck(true);
                }
                c.a().b("event_auth_real_name_success_tag", new BaseResponseEvent());
                getFaceLogin();
                getBaseView().showAuthFace();

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String code, String msg) {

            }
        }, getBaseView().getContext());
    }


    private String word2Str(Word word) {
        // Turns a null Word into "", which keeps it out of the eight-character date reformatting.
        return word == null ? "" : word.getWords();
    }
}
