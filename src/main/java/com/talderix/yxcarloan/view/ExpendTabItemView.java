package com.talderix.yxcarloan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.utils.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Description: 带下拉箭头标记的TabItemView
 */
public class ExpendTabItemView extends RelativeLayout {

    /**
     * Both colors are resolved once, when the class loads, from the application context, so
     * YXCarLoanApp's context must already exist when this class is first used.
     */
    public final static int COLOR_APP_READ = YXCarLoanApp.getAppContext().getResources().getColor(R.color.color_text_app_red);
    public final static int COLOR_APP_DEFAULT = YXCarLoanApp.getAppContext().getResources().getColor(R.color.color_text_unselected);

    private boolean mIsExpended = false;
    private TabItemViewOnClickListener mTabItemViewOnClickListener;
    private TextView mTabItemNumMarkTextView;
    private TextView mTabItemTextView;
    private SimpleDraweeView mTabItemArrow;

    /**
     * No layout is inflated and no click handler is set here, so the null checks in the setters
     * turn them into no-ops.
     */
    public ExpendTabItemView(Context context) {
        super(context);
    }

    public ExpendTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_tab_item, this, true);
        mTabItemTextView = (TextView) findViewById(R.id.tab_item_text);
        mTabItemArrow = (SimpleDraweeView) findViewById(R.id.tab_item_arrow);
        mTabItemNumMarkTextView = (TextView) findViewById(R.id.tab_item_num_mark_view);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ExpendTabItemView);
        if (typedArray != null) {
            //title
            String textTitle = typedArray.getString(R.styleable.ExpendTabItemView_tabItemText);
            // An empty or missing title keeps whatever text the layout already has.
            if (mTabItemTextView != null && !StrUtil.isEmpty(textTitle))
                mTabItemTextView.setText(textTitle);
            //textSize
            int textSize = typedArray.getDimensionPixelOffset(R.styleable.ExpendTabItemView_tabItemTextSize, 0);
            // hasValue keeps the default of 0 from shrinking the text when the attribute is
            // absent. The size is applied in pixels, matching getDimensionPixelOffset.
            if (mTabItemTextView != null && typedArray.hasValue(R.styleable.ExpendTabItemView_tabItemTextSize))
                mTabItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    if (mTabItemViewOnClickListener != null) {
                        // Without a listener a click changes nothing, so the expanded state only
                        // toggles when someone is listening.
                        mIsExpended = !mIsExpended;
                        setState(mIsExpended);
                        mTabItemViewOnClickListener.onClick(mIsExpended);
                    }
                }
            });
            typedArray.recycle();
        }
    }

    public void setTabItemOnClickListener(TabItemViewOnClickListener listener) {
        mTabItemViewOnClickListener = listener;
    }

    public void setText(String text) {
        if (!StrUtil.isEmpty(text) && mTabItemTextView != null)
            mTabItemTextView.setText(text);
    }

    /**
     * 设置是否展开的标记
     */
    public void setState(boolean isExpended) {
        // setState stores the flag as well, so a later click toggles from whatever state a caller
        // set here.
        if (mTabItemTextView != null)
            mTabItemTextView.setTextColor(isExpended ? COLOR_APP_READ : COLOR_APP_DEFAULT);
        if (mTabItemArrow != null)
            mTabItemArrow.setImageURI(isExpended ? ViewUtil.getDrawableUri(R.mipmap.tab_arrow_expanded, getContext()) : ViewUtil.getDrawableUri(R.mipmap.tab_arrow_unexpanded, getContext()));
        this.mIsExpended = isExpended;
    }

    public void setTextColor(int color) {
        if (mTabItemTextView!=null)
            mTabItemTextView.setTextColor(color);
    }

    public void setTextSize() {

    }

    /**
     * 设置消息标记数
     */
    public void setMarkNum(int num) {
        // For example, 3 shows the badge with "3", while 0 or a negative number hides it and
        // leaves its previous text unchanged.
        if (mTabItemNumMarkTextView != null) {
            mTabItemNumMarkTextView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
            if (num > 0)
                mTabItemNumMarkTextView.setText(String.valueOf(num));
        }
    }

    public interface TabItemViewOnClickListener {
        /**
         * @param isExpended 是否已经展开
         */
        void onClick(boolean isExpended);
    }
}
