/*
 * A pull-to-refresh list that loads the next page when its last item comes into view, with custom
 * header labels and two separate footers, one for "loading" and one for "no more data". The class
 * registers itself as the last-item-visible listener, and the isReFreshing flag blocks repeated
 * page requests until onRefreshComplete clears it. Callers enable paging with setEndLoadEnable,
 * which also attaches the loading footer. After each load they call onRefreshComplete or
 * onRefreshComplete(Boolean), or no further page will be requested.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.common.utils.UIUtils;
import com.talderix.yxcarloan.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public class EndLoadListView extends PullToRefreshListView implements PullToRefreshBase.a_2 {

    public static final String TAG = EndLoadListView.class.getSimpleName();
    private boolean isLoadNextPage;
    private boolean isReFreshing;
    private TextView tv;
    private ProgressBar pb;
    private View mfooter;
    private View mNoMoreDataFooter;
    private boolean hasFooter, hasNoMoreDataFooter;

    private PullToRefreshListener pullToRefreshListener;

    public interface PullToRefreshListener {
        void onPullToRefresh();
    }

    public EndLoadListView(Context context) {
        super(context);
        init();
    }

    public EndLoadListView(Context context, Mode mode) {
        super(context, mode);
        init();
    }

    public EndLoadListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        init();
    }

    public EndLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LoadingLayout loadingLayout = getHeaderLayout();
        loadingLayout.setPullLabel(getContext().getString(R.string.listview_header_hint_normal));
        loadingLayout.setReleaseLabel(getContext().getString(R.string.listview_header_hint_ready));
        loadingLayout.setRefreshingLabel(getContext().getString(R.string.listview_header_hint_loading));

        mfooter = View.inflate(getContext(), R.layout.listview_end_loading_footer, null);
        mfooter.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Tapping the footer only reports the click to HookUtil.hookOnClick and does not start a
        // load.
        mfooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
            }
        });
        pb = (ProgressBar) mfooter.findViewById(R.id.pb);
        tv = (TextView) mfooter.findViewById(R.id.tv);

        mNoMoreDataFooter = View.inflate(getContext(), R.layout.no_more_data_footer, null);
        mNoMoreDataFooter.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mNoMoreDataFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
            }
        });

        // Registering this view is what routes the end-of-list event into onLastItemVisible and so
        // drives paging.
        setOnLastItemVisibleListener(this);
    }

    public void setPullToRefreshListener(PullToRefreshListener pullToRefreshListener) {
        this.pullToRefreshListener = pullToRefreshListener;
    }

    @Override
    public void onLastItemVisible() {
        // Paging needs both a refresh listener and a prior setEndLoadEnable(true), and it calls
        // that listener's pull-up callback.
        if (getOnRefreshListener() != null && isLoadNextPage) {
            if (isReFreshing)
                return;
            // The flag is set before the callback so that further last-item events fired while
            // scrolling are ignored until onRefreshComplete resets it.
            this.isReFreshing = true;
            getOnRefreshListener().onPullUpToRefresh(this);
        }
    }

    public void autoRefresh() {
        // The header refresh starts 1500 ms later on this view's message queue, not immediately.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing();
            }
        }, 1500);
    }

    /**
     * This runs when the base class enters the pull-down state. The optional extra listener is
     * notified after the library's own handling.
     */
    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();

        if (pullToRefreshListener != null) {
            pullToRefreshListener.onPullToRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        // Clearing the flag lets the next last-item-visible event request another page.
        this.isReFreshing = false;
        super.onRefreshComplete();
    }

    /**
     * When true, the footer shows the spinner and the loading text again; when false, it hides the
     * spinner and shows the error text. The footer is changed only if it is attached, and the flag
     * is cleared in every case. A null argument throws NullPointerException when it is unboxed.
     */
    public void onRefreshComplete(Boolean bool) {
        if (bool) {
            if (hasFooter) {
                pb.setVisibility(View.VISIBLE);
                tv.setText(UIUtils.getString(getContext(), R.string.loading));
            }
        } else {
            if (hasFooter) {
                pb.setVisibility(View.GONE);
                tv.setText(UIUtils.getString(getContext(), R.string.loading_error));
            }
        }
        onRefreshComplete();
    }

    public boolean isHasFooter() {
        return hasFooter;
    }

    /**
     * This only records the flag and adds or removes no footer, so setEndLoadEnable relies on it
     * matching whether mfooter is really attached.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    /**
     * 设置加载下一页
     *
     * @param next 是否加载下一页
     */
    public void setEndLoadEnable(boolean next) {
        // Repeated calls with the same value are harmless because hasFooter prevents a second add
        // or remove of the same footer.
        this.isLoadNextPage = next;
        if (next) {
            if (!hasFooter) {
                getRefreshableView().addFooterView(mfooter);
                hasFooter = true;
            }
        } else {
            if (hasFooter) {
                getRefreshableView().removeFooterView(mfooter);
                hasFooter = false;
            }
        }
    }

    /**
     * The no-more-data footer has its own flag and is independent of the loading footer, so both
     * can be attached at once unless the caller removes one.
     */
    public void showNoMoreData(boolean show) {
        if (show) {
            if (!hasNoMoreDataFooter) {
                getRefreshableView().addFooterView(mNoMoreDataFooter);
                hasNoMoreDataFooter = true;
            }
        } else {
            if (hasNoMoreDataFooter) {
                getRefreshableView().removeFooterView(mNoMoreDataFooter);
                hasNoMoreDataFooter = false;
            }
        }
    }

    /**
     * 设置刷新时间
     */
    public void setRefreshTime(long timeInMillis) {
        // The header's last-updated label gets the text that Utils formats from the millisecond
        // time.
        this.getHeaderLayout().setLastUpdatedLabel(Utils.getFormattedLastRefreshTime(timeInMillis));
    }

    public void setRefreshTime(String timeInMillisStr) {
        this.getHeaderLayout().setLastUpdatedLabel(Utils.getFormattedLastRefreshTime(timeInMillisStr));
    }

    public void updateUIByTheme(Resources.Theme theme) {
        getRefreshableView().setBackgroundResource(R.color.comm_item_normal);
    }
}
