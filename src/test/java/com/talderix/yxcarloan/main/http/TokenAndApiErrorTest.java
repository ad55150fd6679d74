/*
 * Checks two sides of the HTTP layer against the backend server. In the token flow, TokenPresenter
 * fetches a token that TokenModel stores with a Bearer prefix, and a later device registration is
 * filed under the signed-in user. The result functions of HttpMethods turn an envelope into its
 * data or into an ApiException carrying a code and a "code|message" text. The answer helper sends
 * a BackendServer envelope through Gson and back through the app's JSONUtils, so the functions get
 * the same typed objects a real response would give.
 */
package com.talderix.yxcarloan.main.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.reflect.TypeToken;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.config.ErrorCode;
import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.base.BaseHttpResult2;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.main.presenter.TokenPresenter;
import com.talderix.yxcarloan.module.new_car.home.http.MessageCenterHttpMethods;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.JSONUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import server.BackendServer;
import server.CoreApi;

/** The token a user gets from the issuer and sends on token calls, and how API error codes reach callers. */
@RunWith(RobolectricTestRunner.class)
public class TokenAndApiErrorTest {

    /** Before the application starts, which builds the HTTP singletons on config.Server. */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /** An answer as the stand-in sends it, read by the app's converter. */
    private static <T> T answer(Map<String, Object> envelope, TypeToken<T> type) {
        // Serializing with the server's GSON and reading back with JSONUtils runs the app's own
        // converter, including how it reads empty strings as numbers; the TypeToken keeps the
        // generic data type that erasure would otherwise drop.
        return JSONUtils.fromJson(BackendServer.GSON.toJson(envelope), type.getType());
    }

    @Test
    public void tokenIsFetchedStoredAndSentOnTheDeviceRegistration() {
        String clientId = TestSupport.signIn();
        TokenHttpMethods.addDeviceSuccess = false;

        new TokenPresenter(RuntimeEnvironment.getApplication()).getToken();

        // getTokenString stays empty until the asynchronous fetch stores a token, so this wait
        // orders the assertions after the fetch.
        TestSupport.waitFor(() -> !TokenModel.getInstance().getTokenString().isEmpty());
        String token = TokenModel.getInstance().getToken().getAccessToken();
        assertTrue(TokenModel.getInstance().getTokenString().startsWith("Bearer "));
        // Reloading and comparing access tokens checks that what was stored matches what was
        // fetched.
        TokenModel.getInstance().readToken();
        assertEquals(token, TokenModel.getInstance().getToken().getAccessToken());
        // The registration is a token call: the stand-in files the device under the token's user.
        TestSupport.waitFor(() -> CoreApi.devices(CoreApi.server()).values().stream()
                .anyMatch(d -> clientId.equals(d.get("client"))));
    }

    @Test
    public void apiErrorCodeReachesTheCallerAsApiException() {
        // Both models are cleared so the call below goes out with no token.
        UserModel.getInstance().clear();
        TokenModel.getInstance().clear();
        final List<Throwable> errors = new ArrayList<>();

        // Without a token the stand-in answers head status 401.
        MessageCenterHttpMethods.getInstance().addDevice("no-token-device", "model", new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                errors.add(e);
            }

            @Override
            public void onNext(Object o) {
            }
        });

        // The subscriber records errors on whichever thread delivers them; the wait polls until
        // the first one is there.
        TestSupport.waitFor(() -> !errors.isEmpty());
        ApiException e = (ApiException) errors.get(0);
        // Head status 401 is mapped to the TOKEN_EXPIRE code, while the message still starts with
        // the raw status before the pipe.
        assertEquals(ErrorCode.TOKEN_EXPIRE.toInt(), e.getResultCode());
        assertTrue(e.getMessage().startsWith("401|"));
    }

    /** Collects what the event bus delivers under the logout tag. */
    public static class LogoutListener {
        final List<BaseResponseEvent> events = new ArrayList<>();

        @i(a = "event_bus_app_logout", b = ThreadMode.MainThread)
        public void onAppLogout(BaseResponseEvent event) {
            events.add(event);
        }
    }

    @Test
    public void onlyLogoutCodesOfTheNewApiPostTheLogoutEvent() {
        LogoutListener listener = new LogoutListener();
        c.a().a(listener);
        try {
            // HttpResultFunc2 reads the new-API envelope: as the asserts show, it returns the data
            // on success and otherwise throws ApiException with the code as result code and
            // "code|message" as text.
            HttpMethods.HttpResultFunc2<String> func = new HttpMethods.HttpResultFunc2<>();
            TypeToken<BaseHttpResult2<String>> type = new TypeToken<BaseHttpResult2<String>>() {
            };
            assertEquals("ok", func.call(answer(BackendServer.result2("ok"), type)));

            try {
                // Code 3001 throws but is not a logout code, so it posts no event.
                func.call(answer(BackendServer.result2(3001, "参数错误", null), type));
                fail();
            } catch (ApiException e) {
                assertEquals("3001|参数错误", e.getMessage());
            }
            try {
                // Code 2004 throws as well and also posts the logout event; that event is
                // delivered on the main thread, hence the wait below.
                func.call(answer(BackendServer.result2(2004, "已在其他设备登录", null), type));
                fail();
            } catch (ApiException e) {
                assertEquals(2004, e.getResultCode());
            }
            TestSupport.waitFor(() -> !listener.events.isEmpty());
            // Exactly one event shows that the 3001 failure posted none.
            assertEquals(1, listener.events.size());
            assertEquals("2004", listener.events.get(0).getErrorCode());
            assertEquals("已在其他设备登录", listener.events.get(0).getMessage());
        } finally {
            c.a().d(listener);
        }
    }

    @Test
    public void headStatusDecidesSuccessOfTheHeadEnvelope() {
        // HttpResultFunc reads the older envelope, whose head carries the status.
        HttpMethods.HttpResultFunc<Integer> func = new HttpMethods.HttpResultFunc<>();
        TypeToken<BaseHttpResult<Integer>> type = new TypeToken<BaseHttpResult<Integer>>() {
        };
        assertEquals(Integer.valueOf(5), func.call(answer(BackendServer.result(5), type)));
        // An empty status counts as success, and an int the server sends as "" reads as 0.
        assertEquals(Integer.valueOf(0), func.call(answer(BackendServer.result("", "", ""), type)));
        try {
            // A failing status becomes the result code and prefixes the message, so PASSWORD_ERROR
            // gives "511002|" followed by the server's text.
            func.call(answer(BackendServer.result(ErrorCode.PASSWORD_ERROR.toString(), "密码错误", null), type));
            fail();
        } catch (ApiException e) {
            assertEquals(ErrorCode.PASSWORD_ERROR.toInt(), e.getResultCode());
            assertEquals("511002|密码错误", e.getMessage());
        }
        try {
            // result2 builds the new-API shape, which has no head for this function to read.
            func.call(answer(BackendServer.result2(7), type));
            fail();
        } catch (ApiException e) {
            // A body without a head is treated as a failed request.
            assertEquals(ErrorCode.ERROR.toInt(), e.getResultCode());
        }
        // Any other non-number fails the typed parse.
        assertNull(JSONUtils.fromJson("{\"head\":{},\"data\":\"seven\"}", type.getType()));
    }
}
