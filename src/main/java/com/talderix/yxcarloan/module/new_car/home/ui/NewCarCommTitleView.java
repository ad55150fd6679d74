/*
 * A section header with a left title, a right-hand link area (nextLayout holding nextTextView) and
 * a divider line. initView inflates and binds the layout, then hides the right area and divider
 * until update is called with showRight true. setRightViewClickEvent attaches a tap handler to the
 * right area. updateTitle changes the right-hand text, not the left title.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.utils.Utils;

public class NewCarCommTitleView extends LinearLayout{

    private Context mContext;
    private View mMyView;
    @Bind(R.id.title_text)
    TextView titleTextView;
    @Bind(R.id.next_text)
    TextView nextTextView;
    @Bind(R.id.next_layout)
    LinearLayout nextLayout;
    @Bind(R.id.line)
    View line;

    public NewCarCommTitleView(Context context){
        super(context);
        this.mContext = context;
        initView();
    }

    public NewCarCommTitleView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView(){
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_new_car_common_title, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, mMyView);
        this.addView(mMyView, layoutParams);
        // Both start INVISIBLE, so a header that is never updated shows only the left title.
        nextLayout.setVisibility(INVISIBLE);
        line.setVisibility(INVISIBLE);
    }

    public void setRightViewClickEvent(OnClickListener onClickListener){
        // A null listener is ignored, so this method cannot remove a listener set earlier.
        if(nextLayout != null && onClickListener != null){
            nextLayout.setOnClickListener(onClickListener);
        }
    }

    public void update(String title, String rightText, boolean showRight){
        // The method returns early if any bound view is null, for example after unbind.
        if(titleTextView == null || nextLayout == null || line == null || nextTextView == null){
            return;
        }
        if(!Utils.isStringNull(title)){
            titleTextView.setText(title);
        }
        // showRight false hides the right area with INVISIBLE, which keeps its space, but the
        // divider with GONE, which removes it. An empty rightText keeps the previous right-hand
        // text.
        if(showRight){
            nextLayout.setVisibility(VISIBLE);
            line.setVisibility(VISIBLE);
            if(!TextUtils.isEmpty(rightText)){
                nextTextView.setText(rightText);
            }
        }else{
            nextLayout.setVisibility(INVISIBLE);
            line.setVisibility(GONE);
        }
    }

    /**
     * This writes to the right-hand nextTextView; empty text or an unbound view leaves it
     * unchanged.
     */
    public void updateTitle(String title){
        if(!TextUtils.isEmpty(title) && nextTextView != null){
            nextTextView.setText(title);
        }
    }

}
