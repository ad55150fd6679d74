/*
 * Tests the payment SDK in three parts: how requests are bound to URLs and response types, how a
 * card number is encrypted, and how the mock client answers a pay flow. The registry test loads
 * WepayApiRegistry, which fills the static ProtocolRegistry, and then looks up each request class.
 * The encryption test runs the request's non-public prepareData through reflection. The flow tests
 * send parameter objects to MockClient and wait on its asynchronous callbacks through
 * AtomicReference and TestSupport.waitFor. MockClient answers by the type and fields of each
 * parameter object.
 */
package com.talrinor.wepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.talderix.yxcarloan.TestSupport;
import com.talrinor.maframe.Result;
import com.talrinor.maframe.callback.ResultCallback;
import com.talrinor.network.protocol.NetworkRequest;
import com.talrinor.network.protocol.ProtocolConfig;
import com.talrinor.network.protocol.ProtocolRegistry;
import com.talrinor.network.protocol.RequestParam;
import com.talrinor.wepay.core.WepayConfig;
import com.talrinor.wepay.kuang.api.BankCardBinRequest;
import com.talrinor.wepay.kuang.api.BankCardSelectRequest;
import com.talrinor.wepay.kuang.api.ExchangeToSmsRequest;
import com.talrinor.wepay.kuang.api.PayByBindCardSmsRequest;
import com.talrinor.wepay.kuang.api.PayByNewCardSmsRequest;
import com.talrinor.wepay.kuang.api.PayByPayPwdRequest;
import com.talrinor.wepay.kuang.api.PayConfirmRequest;
import com.talrinor.wepay.kuang.api.PreSignRequest;
import com.talrinor.wepay.kuang.api.ResendSmsRequest;
import com.talrinor.wepay.kuang.api.SetPayPwdRequest;
import com.talrinor.wepay.kuang.api.SignByNewBankCardRequest;
import com.talrinor.wepay.kuang.api.WepayApiRegistry;
import com.talrinor.wepay.kuang.api.WepayCertificateRequest;
import com.talrinor.wepay.kuang.model.BankCardBin;
import com.talrinor.wepay.kuang.model.PayFlowResDto;
import com.talrinor.wepay.kuang.model.PayProcessResponse;
import com.talrinor.wepay.kuang.model.PayResultResDto;
import com.talrinor.wepay.kuang.model.PayResultResponse;
import com.talrinor.wepay.kuang.model.WepayCertificate;
import com.talrinor.wepay.kuang.request.PayStartParam;
import com.talrinor.wepay.kuang.request.SelectCardParam;
import com.talrinor.wepay.kuang.request.SetPayPwdParam;
import com.talrinor.wepay.kuang.request.SmsPayParam;
import com.talrinor.wepay.mock.MockClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The payment SDK part: its request registry, its card encryption and its mock client's flow. */
@RunWith(RobolectricTestRunner.class)
public class WepaySdkTest {

    @Test
    public void registryBindsEachRequestToItsUrlAndAnswerType() {
        // load is passed null here; afterwards ProtocolRegistry.get must return a config for every
        // request class in the table.
        new WepayApiRegistry().load(null);
        // Each row holds a request class, the path appended to WepayConfig.serverUrl, and the
        // expected response type. PayConfirmRequest maps to signByBindBankCard, and three rows sit
        // under /wepay/ rather than /wepaysdk/.
        Object[][] expected = {
                {BankCardSelectRequest.class, "/wepaysdk/start", PayProcessResponse.class},
                {ResendSmsRequest.class, "/wepay/app/resendSMS", PayProcessResponse.class},
                {ExchangeToSmsRequest.class, "/wepay/app/exchangeToSMS", PayProcessResponse.class},
                {PreSignRequest.class, "/wepaysdk/preSign", PayProcessResponse.class},
                {SignByNewBankCardRequest.class, "/wepaysdk/signByNewBankCard", PayProcessResponse.class},
                {PayConfirmRequest.class, "/wepaysdk/signByBindBankCard", PayProcessResponse.class},
                {PayByNewCardSmsRequest.class, "/wepaysdk/payByNewBankCardAndSmsConfirm", PayResultResponse.class},
                {PayByBindCardSmsRequest.class, "/wepaysdk/payByBindBankCardAndSmsConfirm", PayResultResponse.class},
                {PayByPayPwdRequest.class, "/wepaysdk/payByPayPwdConfirm", PayResultResponse.class},
                {SetPayPwdRequest.class, "/wepaysdk/setPayPwd", PayResultResponse.class},
                {BankCardBinRequest.class, "/wepay/getBankCardBin", BankCardBin.class}};
        for (Object[] e : expected) {
            ProtocolConfig config = ProtocolRegistry.get((Class<?>) e[0]);
            assertEquals(WepayConfig.serverUrl + e[1], config.getUrl());
            assertEquals(e[2], config.getResponseType());
        }
        // The certificate request is the one entry built on certificateServerUrl instead of
        // serverUrl.
        ProtocolConfig certificate = ProtocolRegistry.get(WepayCertificateRequest.class);
        assertEquals(WepayConfig.certificateServerUrl + "/getWepayCertificate", certificate.getUrl());
        assertEquals(WepayCertificate.class, certificate.getResponseType());
    }

    /** The plain card number a caller puts in is sent as Base64 RSA ciphertext (1024-bit key). */
    @Test
    public void cardNumberIsSentEncrypted() throws Exception {
        PayByBindCardSmsRequest request = new PayByBindCardSmsRequest();
        // The plain 19-digit number goes into the field named encryptedCardNumber; prepareData is
        // expected to replace it with ciphertext.
        request.encryptedCardNumber = "6222021234000000004";
        prepare(request);
        assertNotEquals("6222021234000000004", request.encryptedCardNumber);
        // RSA ciphertext is as long as the modulus, so a 1024-bit key gives 1024 / 8 = 128 bytes
        // once the NO_WRAP Base64 is decoded.
        assertEquals(128, Base64.decode(request.encryptedCardNumber, Base64.NO_WRAP).length);
    }

    /** Pay start without a card, with a token, a card choice and an SMS confirm, as the mock answers them. */
    @Test
    public void mockClientAnswersThePayFlow() {
        // Each task call below sends one parameter object and checks the mock's answer for that
        // kind of step.
        MockClient client = new MockClient();

        // An empty PayStartParam, with no token, gets the card-and-mobile entry step and a list of
        // 9 supported banks.
        PayFlowResDto start = (PayFlowResDto) task(client, new PayStartParam()).data;
        assertEquals("inputCardAndMobile", start.processResDto.processCode);
        assertEquals(9, start.supportBankInfoResDtoList.size());

        PayStartParam withToken = new PayStartParam();
        withToken.token = "t-1";
        // Adding token "t-1" switches the answer to card selection, and the first bound card ends
        // in 9239.
        PayFlowResDto bound = (PayFlowResDto) task(client, withToken).data;
        assertEquals("selectBankCard", bound.processResDto.processCode);
        assertEquals("9239", bound.userBindBankCardResDtoList.get(0).bankCardNum4);

        SelectCardParam select = new SelectCardParam();
        // Choosing card index 1 gets the signFail process code.
        select.cardIndex = 1;
        assertEquals("signFail", ((PayFlowResDto) task(client, select).data).processResDto.processCode);

        // An SMS confirm gets paySuccess and carries the token "33334444" in processResDto.
        PayResultResDto paid = (PayResultResDto) task(client, new SmsPayParam()).data;
        assertEquals("paySuccess", paid.processResDto.processCode);
        assertEquals("33334444", paid.processResDto.token);

        // the thread variant answers with the whole result as JSON text
        final AtomicReference<String> json = new AtomicReference<>();
        // sendRequest hands the callback a String rather than a Result.
        client.sendRequest(new SetPayPwdParam(), new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                json.set(result);
            }
        });
        // Blocks until the callback has stored its answer. Without this wait, the assertion could
        // run before the result arrives.
        TestSupport.waitFor(() -> json.get() != null);
        // The JSON itself is the failure message, so a failed match shows what came back.
        assertTrue(json.get(), json.get().contains("\"processCode\":\"setPwdFail\""));
    }

    /**
     * Sends one request through sendRequestTask and waits for its answer. It then requires
     * non-null data and code 0 before returning the Result, so every caller can cast data straight
     * away.
     */
    private static Result<Object> task(MockClient client, RequestParam param) {
        // The AtomicReference carries the result from the callback, whichever thread runs it, to
        // the test thread that reads it after waitFor.
        final AtomicReference<Result<Object>> answer = new AtomicReference<>();
        client.<Object>sendRequestTask(param, new ResultCallback<Result<Object>>() {
            @Override
            public void onResult(Result<Object> result) {
                answer.set(result);
            }
        });
        TestSupport.waitFor(() -> answer.get() != null);
        assertNotNull(answer.get().data);
        assertEquals(0, answer.get().code);
        return answer.get();
    }

    private static void prepare(NetworkRequest request) throws Exception {
        // getDeclaredMethod finds only methods declared on NetworkRequest itself. setAccessible
        // lifts the access check, and invoke still dispatches to an override in the request's
        // class.
        java.lang.reflect.Method m = NetworkRequest.class.getDeclaredMethod("prepareData");
        m.setAccessible(true);
        m.invoke(request);
    }
}
