// Stand-in for Android-PullToRefresh's PullToRefreshBase (inner listeners under their shortened release
// names): a vertical layout of header, refreshable view and footer that calls the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Pulling the refreshable view down at its top (or up at its end) past the header's height and
 * letting go starts a refresh, as does {@link #setRefreshing()}: the header (or footer) shows the
 * refreshing label and the listener is called on the next pass of the main loop. The host calls
 * {@link #onRefreshComplete()} when the data is in. Children given in a layout go into the
 * refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    /** OnRefreshListener: one callback for any refresh. */
    public interface c<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** OnRefreshListener2: separate callbacks for a pull from the start and from the end. */
    public interface d<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** OnLastItemVisibleListener. */
    public interface a_2 {
        void onLastItemVisible();
    }

    /** The same as {@link c}, under the name some screens use. */
    public interface RefreshListener<V extends View> extends c<V> {
    }

    /** The same as {@link d}, under the name some screens use. */
    public interface PullListener<V extends View> extends d<V> {
    }

    private static final int RESET = 0, PULLING = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private int state = RESET;
    private c<T> onRefreshListener;
    private d<T> onRefreshListener2;
    private boolean building;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        build(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.mode = mode;
        build(context, null);
    }

    /**
     * The animation style is dropped here; the library uses it to pick a rotating or flipping
     * loading layout.
     */
    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    private void build(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        building = true;
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        // Only the refreshable view gets the attributes; the library also reads its own
        // pull-to-refresh attributes such as the mode, so a layout here always starts as
        // PULL_FROM_START.
        refreshableView = createRefreshableView(context, attrs);
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(wrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        building = false;
        // The library keeps header and footer laid out but scrolled out of sight and slides them
        // back in; here they are just hidden and shown.
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view is scrolled to its top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view is scrolled to its end. */
    protected abstract boolean isReadyForPullEnd();

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (building) {
            super.addView(child, index, params);
        } else if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    protected final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    public final Mode getMode() {
        return mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        if (mode == Mode.PULL_FROM_START || mode == Mode.PULL_FROM_END) {
            currentMode = mode;
        } else {
            currentMode = Mode.PULL_FROM_START;
        }
    }

    public final void setOnRefreshListener(c<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(d<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** The two-way listener, or null when none (or a one-way one) is set. */
    public final d<T> getOnRefreshListener() {
        return onRefreshListener2;
    }

    public final boolean isRefreshing() {
        return state == REFRESHING;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** Starts a refresh from the start (or from the end when the mode only pulls from the end). */
    public final void setRefreshing(boolean doScroll) {
        if (isRefreshing()) {
            return;
        }
        // doScroll is ignored: the library scrolls the header into view when it is true, while
        // here the layout only turns visible.
        currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        startRefreshing();
    }

    public void onRefreshComplete() {
        if (state == RESET) {
            return;
        }
        state = RESET;
        headerLayout.reset();
        footerLayout.reset();
        // Hides at once, where the library scrolls the layout away smoothly.
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    /** Called when a pull begins; the label shows the pull text. */
    protected void onPullToRefresh() {
        pullingLayout().pullToRefresh();
    }

    /** Called when the pull is far enough to refresh on release. */
    protected void onReleaseToRefresh() {
        pullingLayout().releaseToRefresh();
    }

    private LoadingLayout pullingLayout() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    private void startRefreshing() {
        state = REFRESHING;
        LoadingLayout layout = pullingLayout();
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingBottom(), layout.getPaddingRight(), layout.getPaddingBottom());
        layout.setVisibility(VISIBLE);
        layout.refreshing();
        // The library calls the listener once its smooth scroll to the header ends; here it runs
        // on the next main-loop pass, and not at all if onRefreshComplete came first.
        post(new Runnable() {
            @Override
            public void run() {
                if (state != REFRESHING) {
                    return;
                }
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(PullToRefreshBase.this);
                } else if (onRefreshListener2 != null) {
                    if (currentMode == Mode.PULL_FROM_END) {
                        onRefreshListener2.onPullUpToRefresh(PullToRefreshBase.this);
                    } else {
                        onRefreshListener2.onPullDownToRefresh(PullToRefreshBase.this);
                    }
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.showHeader() && isReadyForPullStart()) {
                    currentMode = Mode.PULL_FROM_START;
                    dragging = true;
                } else if (dy < -touchSlop && mode.showFooter() && isReadyForPullEnd()) {
                    currentMode = Mode.PULL_FROM_END;
                    dragging = true;
                }
                if (dragging) {
                    state = PULLING;
                    pullingLayout().setVisibility(VISIBLE);
                    onPullToRefresh();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        LoadingLayout layout = pullingLayout();
        float distance = Math.abs(event.getY() - downY) / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The layout grows with the pull; past its own height a release refreshes.
                int extra = (int) Math.max(0, distance - layout.getHeight());
                // The library moves the whole view by scrolling; here only the header's top
                // padding grows, and a pull from the end never resizes the footer.
                layout.setPadding(layout.getPaddingLeft(), currentMode == Mode.PULL_FROM_END ? layout.getPaddingBottom() : extra,
                        layout.getPaddingRight(), layout.getPaddingBottom());
                boolean far = layout.getHeight() > 0 && distance >= layout.getHeight();
                if (far && state == PULLING) {
                    state = RELEASE_TO_REFRESH;
                    onReleaseToRefresh();
                } else if (!far && state == RELEASE_TO_REFRESH) {
                    state = PULLING;
                    onPullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefreshing();
                } else {
                    state = PULLING;
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }
}
