/*
 * A title bar that inflates layout_title_view into itself and offers setters for the centre title
 * and the left and right parts. setLayoutFlag chooses which parts are visible. The constructor
 * applies the title-only style and a white background when none was set. The bar is 48dp tall
 * unless its height is given exactly.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;

/**
 * 标题栏：左边返回区、中间标题、右边图片或文字。setLayoutFlag 决定显示哪几部分。
 */
public class TitleView extends RelativeLayout {

    /** 左图 + 标题 + 右图 */
    public static final int TITLE_STYLE1 = 1;
    /** 左图 + 标题 */
    public static final int TITLE_STYLE4 = 4;
    /** 只有标题 */
    public static final int TITLE_STYLE5 = 5;
    /** 标题 + 右边文字 */
    public static final int TITLE_STYLE9 = 9;

    private View mLeftLayout;
    private ImageView mLeftImg;
    private TextView mCenterText;
    private View mRightLayout;
    private ImageView mRightImg;
    private TextView mRightText;
    private int mTitleHeight;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_view, this, true);
        mLeftLayout = findViewById(R.id.title_left_layout);
        mLeftImg = (ImageView) findViewById(R.id.title_left_img);
        mCenterText = (TextView) findViewById(R.id.title_center_text);
        mRightLayout = findViewById(R.id.title_right_layout);
        mRightImg = (ImageView) findViewById(R.id.title_right_img);
        mRightText = (TextView) findViewById(R.id.title_right_text);
        // 48dp converted with the display density; for example, 144 px at density 3.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // The style is applied only after all child views are found, because setLayoutFlag uses
        // each of them.
        setLayoutFlag(TITLE_STYLE5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives the bar its standard height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Both AT_MOST and UNSPECIFIED are replaced, so match_parent under a parent that is
            // not exact also ends up 48dp.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mTitleHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置标题栏样式（TITLE_STYLE*）
     */
    public void setLayoutFlag(int flag) {
        // Any value other than the four constants hides the left part and both right views, the
        // same as TITLE_STYLE5. The centre title is never hidden here.
        boolean left = flag == TITLE_STYLE1 || flag == TITLE_STYLE4;
        boolean rightImg = flag == TITLE_STYLE1;
        boolean rightText = flag == TITLE_STYLE9;
        mLeftLayout.setVisibility(left ? VISIBLE : GONE);
        mRightImg.setVisibility(rightImg ? VISIBLE : GONE);
        mRightText.setVisibility(rightText ? VISIBLE : GONE);
        // The right container shows whenever either right child does. Style 1 puts an image and
        // style 9 puts text in the same clickable area.
        mRightLayout.setVisibility(rightImg || rightText ? VISIBLE : GONE);
    }

    public void setCenterTitleText(String text) {
        mCenterText.setText(text);
    }

    public void setLeftViewClickEvent(OnClickListener listener) {
        mLeftLayout.setOnClickListener(listener);
    }

    public void setLeftImgBackground(int resId) {
        mLeftImg.setImageResource(resId);
    }

    public void setRightImgBackground(int resId) {
        mRightImg.setImageResource(resId);
    }

    public void setRightViewClickEvent(OnClickListener listener) {
        mRightLayout.setOnClickListener(listener);
    }

    public void setRightViewText(String text) {
        mRightText.setText(text);
    }

    public void setRightTitleTextColor(int color) {
        mRightText.setTextColor(color);
    }

    /**
     * @param size 字号（sp）
     */
    public void setRightTitleTextSize(float size) {
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 显示或隐藏右边部分（样式决定其中是图片还是文字）
     */
    public void setRightViewVisibility(int visibility) {
        // This changes only the container, not the children chosen by the style. Making it visible
        // under style 5 shows an empty area.
        mRightLayout.setVisibility(visibility);
    }
}
