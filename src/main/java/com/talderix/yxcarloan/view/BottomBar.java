package com.talderix.yxcarloan.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部菜单栏：每个 tab 一个 Fragment，点击切换显示到 setContainer 给出的容器里。
 * 用法：setContainer(..).setTitleBeforeAndAfterColor(..).addItem(..)...build()
 */
public class BottomBar extends LinearLayout {

    private static final String TAG_PREFIX = "bottom_bar_tab_";

    private int mContainerId;
    private int mTitleColorBefore = Color.GRAY;
    private int mTitleColorAfter = Color.RED;
    private final List<Item> mItems = new ArrayList<>();
    private int mCurrentPosition = -1;
    /** A fragment without a tab shown in the container by showFragment, until a tab is tapped. */
    private Fragment mShownFragment;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public interface OnCheckedChangeListener {
        /**
         * @param position 选中 tab 的位置（addItem 的顺序）
         * @param fragment 该 tab 的 Fragment
         */
        void onCheckedChanged(int position, Fragment fragment);
    }

    private static class Item {
        Fragment fragment;
        String title;
        int iconBefore;
        int iconAfter;
        boolean added;
        ImageView icon;
        TextView text;
    }

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * @param containerId 显示 Fragment 的容器 id
     */
    public BottomBar setContainer(int containerId) {
        mContainerId = containerId;
        return this;
    }

    /**
     * @param before 未选中的标题颜色，如 "#B8C1C7"
     * @param after  选中的标题颜色
     */
    public BottomBar setTitleBeforeAndAfterColor(String before, String after) {
        mTitleColorBefore = Color.parseColor(before);
        mTitleColorAfter = Color.parseColor(after);
        return this;
    }

    /**
     * @param iconBefore 未选中图标
     * @param iconAfter  选中图标
     */
    public BottomBar addItem(Fragment fragment, String title, int iconBefore, int iconAfter) {
        Item item = new Item();
        item.fragment = fragment;
        item.title = title;
        item.iconBefore = iconBefore;
        item.iconAfter = iconAfter;
        mItems.add(item);
        return this;
    }

    /**
     * 生成各个 tab 并显示第一个
     */
    public void build() {
        removeAllViews();
        int iconSize = dp(24);
        for (int i = 0; i < mItems.size(); i++) {
            Item item = mItems.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, dp(4), 0, dp(4));
            item.icon = new ImageView(getContext());
            tab.addView(item.icon, new LayoutParams(iconSize, iconSize));
            item.text = new TextView(getContext());
            item.text.setText(item.title);
            item.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.addView(item.text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentFragment(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            showTabState(item, false);
        }
        removeRestoredFragments();
        mCurrentPosition = -1;
        if (!mItems.isEmpty()) {
            switchTo(0);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * 切换到第 position 个 tab；与当前相同且未显示 showFragment 的 Fragment 时不做任何事
     */
    public void setCurrentFragment(int position) {
        if (position < 0 || position >= mItems.size() || (position == mCurrentPosition && mShownFragment == null)) {
            return;
        }
        switchTo(position);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(position, mItems.get(position).fragment);
        }
    }

    private void switchTo(int position) {
        FragmentManager fm = getFragmentManager();
        // A tab's fragment is added the first time it is shown; the others are only hidden, so
        // they keep their state.
        FragmentTransaction ft = fm.beginTransaction();
        if (mShownFragment != null) {
            ft.hide(mShownFragment);
            mShownFragment = null;
        }
        for (int i = 0; i < mItems.size(); i++) {
            Item item = mItems.get(i);
            if (i == position) {
                if (item.added) {
                    ft.show(item.fragment);
                } else {
                    ft.add(mContainerId, item.fragment, TAG_PREFIX + i);
                    item.added = true;
                }
            } else if (item.added) {
                ft.hide(item.fragment);
            }
        }
        ft.commitAllowingStateLoss();
        if (mCurrentPosition >= 0) {
            showTabState(mItems.get(mCurrentPosition), false);
        }
        showTabState(mItems.get(position), true);
        mCurrentPosition = position;
    }

    /**
     * Shows a fragment that has no tab in place of the current tab's; the tabs stay as they are,
     * and a tap on any of them, the current one too, leaves it.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (mCurrentPosition >= 0) {
            ft.hide(mItems.get(mCurrentPosition).fragment);
        }
        if (mShownFragment != null && mShownFragment != fragment) {
            ft.hide(mShownFragment);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(mContainerId, fragment);
        }
        ft.commitNowAllowingStateLoss();
        mShownFragment = fragment;
    }

    private void showTabState(Item item, boolean selected) {
        item.icon.setImageResource(selected ? item.iconAfter : item.iconBefore);
        item.text.setTextColor(selected ? mTitleColorAfter : mTitleColorBefore);
    }

    /**
     * After the activity is recreated the system restores the old tab fragments; the new ones
     * given to addItem take their place.
     */
    private void removeRestoredFragments() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = null;
        for (int i = 0; i < mItems.size(); i++) {
            Fragment old = fm.findFragmentByTag(TAG_PREFIX + i);
            if (old != null && old != mItems.get(i).fragment) {
                if (ft == null) {
                    ft = fm.beginTransaction();
                }
                ft.remove(old);
            }
        }
        if (ft != null) {
            ft.commitAllowingStateLoss();
        }
    }

    private FragmentManager getFragmentManager() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return ((FragmentActivity) context).getSupportFragmentManager();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("BottomBar needs a FragmentActivity");
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
