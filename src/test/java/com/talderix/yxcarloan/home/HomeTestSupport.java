package com.talderix.yxcarloan.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.AESUtil;

import org.robolectric.Robolectric;

import server.CoreApi;

/** Shared by the home tests: a signed-in user or none, and a screen that hosts one home fragment. */
final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** Signs a new user in, as a login leaves it; the app fetches its token on the first token call. */
    static String signIn() {
        TestSupport.startServer();
        String clientId = AESUtil.encode("home" + System.nanoTime());
        User user = new User();
        user.setLoanUserId(clientId);
        user.setPwd("pw-" + clientId);
        UserModel.getInstance().setUser(user);
        CoreApi.registerClient(CoreApi.server(), clientId, user.getPwd());
        TokenModel.getInstance().clear();
        return clientId;
    }

    static void signOut() {
        TestSupport.startServer();
        UserModel.getInstance().clear();
        TokenModel.getInstance().clear();
    }

    /** An app screen holding just the fragment, as the main screen holds its tabs. */
    public static class Host extends BaseAppCompatActivity {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void onCreateStart() {
        }

        @Override
        public void setContentView(int layoutResID) {
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.custom);
            setContentView(root);
        }

        @Override
        protected void onCreateBundle(Bundle savedInstanceState) {
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<Host>> HOSTS = new java.util.ArrayList<>();

    static <F extends Fragment> F host(F fragment) {
        org.robolectric.android.controller.ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        HOSTS.add(controller);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        return fragment;
    }

    /** Closes the hosts, so their fragments leave the event bus (call in @After). */
    static void closeHosts() {
        for (org.robolectric.android.controller.ActivityController<Host> controller : HOSTS) {
            controller.pause().stop().destroy();
        }
        HOSTS.clear();
    }

    /** Lays the list out and returns the row's view. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The views of a class below root, in layout order. */
    static <V extends View> java.util.List<V> find(View root, Class<V> type) {
        java.util.List<V> out = new java.util.ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /**
     * ButterKnife's click debounce is one static switch, turned on again by a runnable on the main
     * looper; a test that ended before the looper ran it leaves every bound click dropped.
     */
    static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
