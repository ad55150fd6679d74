/*
 * Helpers shared by the tests. startServer and signOut reset static state that would otherwise
 * leak between tests: ButterKnife's click switch, the current user and the token. signIn drives
 * the app's own login model with blocking calls, and the picture helpers read what a
 * SimpleDraweeView was given and what it shows. waitFor turns the main looper by hand, so work
 * answered on other threads gets delivered.
 */
package com.talderix.yxcarloan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.user.UserLogin;
import com.talderix.yxcarloan.module.user.user_login.data.LoginInfo;
import com.talderix.yxcarloan.module.user.user_login.model.LoginModel;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import rx.Observable;

import server.BackendServer;
import server.UserApi;

/** Shared by the tests: the backend stand-in, a signed-in user or none, and waiting for work that crosses threads. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in once for the whole run and points config.Server at it. Also
     * lets ButterKnife clicks through again: its debounce flag is static, and a test that ended
     * right after a click would leave it off for every later test.
     */
    public static String startServer() {
        enableClicks();
        return BackendServer.startForTests();
    }

    /**
     * ButterKnife's click debounce is one static switch, turned on again by a runnable on the main
     * looper; a test that ended before the looper ran it leaves every bound click dropped.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a new user in by SMS code; returns the user's client id. */
    public static String signIn() {
        return signIn(UserLogin.newPhone(), null);
    }

    /**
     * Signs the phone's user in through the app's login model, as the login screen does: by
     * password when one is given, else by the code the stand-in sent. The app fetches its token on
     * the first token call. Returns the user's client id.
     */
    @SuppressWarnings("unchecked")
    public static String signIn(String phone, String password) {
        // Clears any earlier session first, so a user or token from a previous test never carries
        // over.
        signOut();
        LoginModel login = new LoginModel();
        LoginInfo info = new LoginInfo();
        // The phone is AES-encoded once, and the same encoded value is used for both the code
        // request and the login.
        info.setMobile(AESUtil.encode(phone));
        if (password == null) {
            // Blocks until the code request completes, so that UserApi.sentCode can then return
            // the code for this phone.
            login.getValidate(info.getMobile()).toBlocking().subscribe();
        }
        // When signing in by password, the code field carries Utils.md5 of the password rather
        // than the password itself.
        info.setCode(password == null ? UserApi.sentCode(phone) : Utils.md5(password));
        Observable<User> answer = password == null ? login.LoginForSms(info) : login.LoginForPwd(info);
        // first() blocks for the login answer and throws if it completes empty; the user is stored
        // before its id is read back.
        UserModel.getInstance().setUser(answer.toBlocking().first());
        return UserModel.getInstance().getUserId();
    }

    /** No user signed in, and no token. */
    public static void signOut() {
        startServer();
        UserModel.getInstance().clear();
        TokenModel.getInstance().clear();
    }

    /** A tap on the row at position, as the list delivers it. */
    public static void clickRow(ListView list, int position) {
        // Scrolls the row into view; the idle lets the list lay it out before it is looked up.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Children are indexed from the first visible row: position 12, with row 10 first visible,
        // is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The http address a picture view was given, or null. */
    public static String pictureAddress(SimpleDraweeView view) {
        AbstractDraweeController controller = (AbstractDraweeController) view.getController();
        // With no controller the text is empty, and with a null URI String.valueOf gives "null";
        // neither starts with "http", so both give null. Addresses starting with "https" pass.
        String uri = controller == null ? "" : String.valueOf(controller.getUri());
        return uri.startsWith("http") ? uri : null;
    }

    /** The http address of the picture the view shows; null while it shows none (loading, failed or no address). */
    public static String shownPicture(SimpleDraweeView view) {
        // The drawable is compared by identity with the placeholder, so a view still showing it
        // counts as not loaded.
        boolean loaded = view.getDrawable() != null && view.getDrawable() != view.getHierarchy().getPlaceholderImage();
        return loaded ? pictureAddress(view) : null;
    }

    /** What the stand-in answers at the address. */
    public static byte[] fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on an IO thread). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        // Any exception from the condition ends the wait at once as an AssertionError; it is not
        // retried.
        try {
            while (System.currentTimeMillis() < end) {
                // Runs everything pending on the main looper, where answers posted from IO threads
                // land; a null answer from the condition counts as false.
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                // Gives other threads time to work; at most about 500 polls fit in the limit.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting");
    }
}
