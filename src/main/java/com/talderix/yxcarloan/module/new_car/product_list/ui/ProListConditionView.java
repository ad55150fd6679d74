/*
 * Inflates the product-list condition bar and wires its four controls: two expandable tabs for
 * sorting and credentials, and two toggles, mYxSelfView and mPromotionsView. A click on any of
 * them logs a named event to both analytics trackers and then hands the new pressed or checked
 * state to the OnConditionClickListener. Until setOnConditionClickListener is called, clicks are
 * neither logged nor forwarded. The owner pushes state back through the setters, each of which
 * changes only the matching child view and does nothing if that view is null.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.view.ExpendTabItemView;
import com.talderix.yxcarloan.view.SelectTextView;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

public class ProListConditionView extends RelativeLayout
{
    private ExpendTabItemView mTogetherView;
    private ExpendTabItemView mCredentialsView;
    private SelectTextView mYxSelfView;
    private SelectTextView mPromotionsView;
    private OnConditionClickListener mOnConditionClickListener;

    /**
     * Kept for the Umeng event calls in the click handlers.
     */
    private Context mContext;

    public ProListConditionView(Context context)
    {
        super(context);
        mContext = context;
        // Attaching the inflated layout to this view makes the children findable by id before
        // initView runs, and both constructors follow the same order.
        LayoutInflater.from(context).inflate(R.layout.layout_prolist_condition, this, true);
        initView(context);
    }

    public ProListConditionView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_prolist_condition, this, true);
        initView(context);
    }

    /**
     * Must run after inflation, and each cast assumes the layout declares that id with that view
     * type.
     */
    public void initView(Context context)
    {
        mTogetherView = (ExpendTabItemView) findViewById(R.id.together_sort_view);
        mTogetherView.setTabItemOnClickListener(new ExpendTabItemView.TabItemViewOnClickListener()
        {
            @Override
            public void onClick(boolean pressed)
            {
                if (mOnConditionClickListener != null)
                {
                    // Logging sits inside the listener check, so an event is recorded only when a
                    // listener also receives the click, and the same event name goes to both
                    // trackers.
                    a_2.a("finance_table_sequence");
                    MobclickAgent.onEvent(mContext, "finance_table_sequence");
                    mOnConditionClickListener.onTogetherClicked(pressed);
                }
            }
        });
        mCredentialsView = (ExpendTabItemView) findViewById(R.id.credentials_view);
        mCredentialsView.setTabItemOnClickListener(new ExpendTabItemView.TabItemViewOnClickListener()
        {
            @Override
            public void onClick(boolean pressed)
            {
                if (mOnConditionClickListener != null)
                {
                    a_2.a("finance_table_qualification");
                    MobclickAgent.onEvent(mContext, "finance_table_qualification");
					mOnConditionClickListener.onCredentialsClicked(pressed);
                }
            }
        });
        mYxSelfView = (SelectTextView) findViewById(R.id.yx_self_view);
        mYxSelfView.setSelectTextViewOnClickListener(new SelectTextView.SelectTextViewOnClickListener()
        {
            @Override
            public void onClick(boolean checked)
            {
                if (mOnConditionClickListener != null)
                {
                    a_2.a("finance_table_employed");
                    MobclickAgent.onEvent(mContext, "finance_table_employed");
                    mOnConditionClickListener.onYxSelfClicked(checked);
                }
            }
        });
        mPromotionsView = (SelectTextView) findViewById(R.id.promotions_view);
        mPromotionsView.setSelectTextViewOnClickListener(new SelectTextView.SelectTextViewOnClickListener()
        {
            @Override
            public void onClick(boolean checked)
            {
                if (mOnConditionClickListener != null)
                {
                    a_2.a("finance_table_promotion");
                    MobclickAgent.onEvent(mContext, "finance_table_promotion");
                    mOnConditionClickListener.onPromotionsClicked(checked);
                }
            }
        });

    }

    /**
     * 设置资质view markedNum
     */
    public void setCredentialsViewMarkedNum(int num)
    {
        // The mark count is passed on unchanged, and the call is skipped when the tab is null.
        if (mCredentialsView != null)
        {
            mCredentialsView.setMarkNum(num);
        }
    }

    /**
     * 设置资质view state
     */
    public void setCredentialsViewState(boolean pressed)
    {
        if (mCredentialsView != null)
        {
            mCredentialsView.setState(pressed);
        }
    }

    public void setCredentialsViewText(String text)
    {
        if (mCredentialsView != null)
        {
            mCredentialsView.setText(text);
        }
    }

    /**
     * 设置资质view text的颜色
     */
    public void setCredentialsViewTextColor(int color)
    {
        if (mCredentialsView != null)
        {
            mCredentialsView.setTextColor(color);
        }
    }

    /**
     * 设置子view的点击事件
     */
    public void setOnConditionClickListener(OnConditionClickListener onConditionClickListener)
    {
        // Each handler reads this field at click time, so a replaced listener takes effect on the
        // next click.
        mOnConditionClickListener = onConditionClickListener;
    }

    public void setPromotionsViewState(boolean checked)
    {
        if (mPromotionsView != null)
        {
            mPromotionsView.setSelectedState(checked);
        }
    }

    /**
     * 设置排序view state
     */
    public void setTogetherViewSTate(boolean pressed)
    {
        if (mTogetherView != null)
        {
            mTogetherView.setState(pressed);
        }
    }

    /**
     * text must not be null, because equals is called on it. Example: passing the
     * prolist_condition_together_content string displays prolist_condition_together_right_content
     * instead, while any other string is shown as given.
     */
    public void setTogetherViewText(String text)
    {
        if (mTogetherView != null)
        {
            if (text.equals(getResources().getString(R.string.prolist_condition_together_content)))
            {
                mTogetherView.setText(getResources().getString(R.string.prolist_condition_together_right_content));
            } else
            {
                mTogetherView.setText(text);
            }

        }
    }

    /**
     * 设置排序view text的颜色
     */
    public void setTogetherViewTextColor(int color)
    {
        if (mTogetherView != null)
        {
            mTogetherView.setTextColor(color);
        }
    }

    /**
     * 设置yxSelf view state
     */
    public void setYxSelfViewState(boolean checked)
    {
        if (mYxSelfView != null)
        {
            mYxSelfView.setSelectedState(checked);
        }
    }

    /**
     * 4个子条件view的点击事件
     */
    public interface OnConditionClickListener
    {
		void onTogetherClicked(boolean pressed);

		void onCredentialsClicked(boolean pressed);

        void onYxSelfClicked(boolean checked);

        void onPromotionsClicked(boolean checked);

    }
}
