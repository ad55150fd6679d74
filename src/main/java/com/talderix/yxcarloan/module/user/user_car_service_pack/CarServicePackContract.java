/*
 * Declares what the presenter of the four-step 车服务包 upload can ask the view to show, and what the
 * view can ask the presenter to do. Steps 2 to 4 each have a no-argument view call that switches
 * to the step and an overload that fills it with data. Step 1 is switched by showNameAuthView and
 * filled by showUploadeIdcardImged. In step 2, sendSms comes first and startCountDown tells the
 * view the code is on its way. getIdAuthCheck then carries that code as smsCode.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

import java.util.Map;

/**
 * 车服务包资料上传：1 身份证识别，2 四要素验证，3 协议签署，4 人脸识别。
 */
public interface CarServicePackContract {

    interface View extends BaseViewListener {

        /**
         * 第 1 步；isLoadData 为 true 时显示识别后的姓名和证件号区域。
         */
        void showNameAuthView(boolean isLoadData);

        /**
         * 已上传过的身份证正反面和识别出的姓名、证件号。
         */
        void showUploadeIdcardImged(String frontUrl, String backUrl, String name, String number);

        /**
         * 第 2 步。
         */
        void showAuth4Point();

        /**
         * 第 2 步要验证的姓名和证件号；isAuth 为 true 表示已实名。
         */
        void showAuth4Point(String name, String number, boolean isAuth);

        /**
         * Outcome of the four-element check, as a pass flag plus the result string to show.
         */
        void Auth4PointResult(boolean isPass, String result);

        /**
         * 验证码已在发送，开始倒计时。
         */
        void startCountDown();

        /**
         * 第 3 步。
         */
        void showProtocol();

        /**
         * 加载协议页面。
         */
        void showProtocol(String url);

        /**
         * 第 4 步。
         */
        void showAuthFace();

        /**
         * 人脸识别页面的参数：providerOrderNo、traceId、loginUrl。
         */
        void showAuthFace(Map<String, String> faceData);

        /**
         * Failure of the face-recognition step, with the code and message as received.
         */
        void onAuthFaceError(String code, String msg);
    }

    interface Presenter extends BasePresenterListener {

        void get_submit_info_step();

        void getOcrAuth();

        void updateCardInfo(IDCardResult frontResut, IDCardResult backResult, String name, String idNumber);

        void sendSms(String phone);

        /**
         * smsCode is the code sent by the earlier sendSms call, so sendSms must come first.
         */
        void getIdAuthCheck(String name, String idNumber, String bankCardNumber, String phone, String smsCode);

        void getProtocolList();

        void signProtocol();

        void getFaceLogin();

        boolean hasPic();

        boolean isAuth();

        boolean isFourElementsCheck();

        boolean isFaceCheck();

        void cancel();
    }
}
