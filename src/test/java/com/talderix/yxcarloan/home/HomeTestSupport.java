/*
 * Hosts one fragment in a minimal BaseAppCompatActivity whose content is a single FrameLayout, and
 * records every hosting controller so closeHosts can destroy them after a test. It also offers
 * view lookups: laying out a RecyclerView to reach a row's view, reading a TextView's text, and
 * collecting all views of a type by a depth-first walk.
 */
package com.talderix.yxcarloan.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;

import org.robolectric.Robolectric;

/** Shared by the home tests: a screen that hosts one home fragment, and finding views in it. */
final class HomeTestSupport {

    private HomeTestSupport() {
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
            // Any layout id passed in is ignored; the content is always an empty FrameLayout with
            // android.R.id.custom, the container host() adds fragments to.
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.custom);
            // This calls the View overload, so the override does not call itself.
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

    /**
     * Static, so controllers gather across calls until closeHosts clears the list.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<Host>> HOSTS = new java.util.ArrayList<>();

    static <F extends Fragment> F host(F fragment) {
        org.robolectric.android.controller.ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        HOSTS.add(controller);
        // commitNow attaches the fragment before returning, so its view is ready for the caller; a
        // plain commit would leave it pending.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        return fragment;
    }

    /** Closes the hosts, so their fragments leave the event bus (call in @After). */
    static void closeHosts() {
        for (org.robolectric.android.controller.ActivityController<Host> controller : HOSTS) {
            // Running the full pause, stop and destroy lets each fragment go through its teardown.
            controller.pause().stop().destroy();
        }
        HOSTS.clear();
    }

    /** Lays the list out and returns the row's view. */
    static View row(RecyclerView list, int position) {
        // Exactly 1080 wide and up to 40000 tall gives every row room;
        // findViewHolderForAdapterPosition returns null for a row that was not laid out.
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
        // root itself is checked before its children, so a parent always comes before the views
        // below it.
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
}
