package com.talderix.yxcarloan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.AESUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import server.BackendServer;
import server.CoreApi;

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

    /**
     * Signs a new user in, as a login leaves it: the stand-in knows its client (what the login
     * endpoint does for the account), and the app fetches its token on the first token call.
     * Returns the user's client id.
     */
    public static String signIn() {
        startServer();
        String clientId = AESUtil.encode("user" + System.nanoTime());
        User user = new User();
        user.setLoanUserId(clientId);
        user.setPwd("pw-" + clientId);
        UserModel.getInstance().setUser(user);
        CoreApi.registerClient(CoreApi.server(), clientId, user.getPwd());
        TokenModel.getInstance().clear();
        return clientId;
    }

    /** No user signed in, and no token. */
    public static void signOut() {
        startServer();
        UserModel.getInstance().clear();
        TokenModel.getInstance().clear();
    }

    /** A tap on the row at position, as the list delivers it. */
    public static void clickRow(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The http address a picture view was given, or null. */
    public static String pictureAddress(SimpleDraweeView view) {
        AbstractDraweeController controller = (AbstractDraweeController) view.getController();
        String uri = controller == null ? "" : String.valueOf(controller.getUri());
        return uri.startsWith("http") ? uri : null;
    }

    /** The http address of the picture the view shows; null while it shows none (loading, failed or no address). */
    public static String shownPicture(SimpleDraweeView view) {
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
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting");
    }
}
