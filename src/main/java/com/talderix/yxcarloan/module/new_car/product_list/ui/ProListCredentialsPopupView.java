/*
 * Builds a popup of credential options, one titled three-column grid per
 * QualificationBaseInfoItem, stacked in a container. Every grid's CredentialsGridViewAdapter
 * writes into the same map of module id to entry id, so the map holds at most one entry per module
 * id, and getMarkedHashMap exposes it to the owner. The reset button clears the map, unmarks every
 * grid and asks the MarkedItemListener to refresh its count. The confirm button only forwards to
 * the CredentialsPopupListener, if one is set.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListCondition;
import com.talderix.yxcarloan.utils.DensityUtil;
import com.talderix.yxcarloan.view.popwindow.BasePopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProListCredentialsPopupView extends BasePopupWindow {
    private ViewGroup mContentView;
    private CredentialsPopupListener mCredentialsPopupListener;
    /**
     * Created once here and passed by reference to each adapter, so their clicks update it
     * directly.
     */
    private Map<Integer, Integer> mMarkedViewMap = new HashMap<>();
    /**
     * Holds one row per module, and each row's child at index 1 must be its GridView for reset to
     * work.
     */
    private LinearLayout mContainerCview;
    private CredentialsGridViewAdapter.MarkedItemListener mMarkedItemListener;

    public ProListCredentialsPopupView(Activity context, List<ProListCondition.QualificationBaseInfoItem> list, CredentialsGridViewAdapter.MarkedItemListener markedItemListener) {
        super(context);
        mContentView = (RelativeLayout) getPopupWindowView();
        mContainerCview = (LinearLayout) mContentView.findViewById(R.id.container_view);
        // The grids are built before mMarkedItemListener is stored. Each adapter gets the listener
        // from the parameter, and only the reset button reads the field.
        initData(list, markedItemListener);
        mMarkedItemListener = markedItemListener;
        //底部view
        initBottomView();
    }


    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }


    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    /**
     * Returns the live map, not a copy, so later clicks show up in it.
     */
    public Map<Integer, Integer> getMarkedHashMap() {
        return mMarkedViewMap;
    }

    public void initBottomView() {
        TextView resetView = (TextView) mContentView.findViewById(R.id.reset_view);
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                if(mMarkedViewMap != null )
                {
                    // The map is cleared first because setMarkPos only redraws the grids and does
                    // not remove their entries.
                    mMarkedViewMap.clear();
                }
                for (int i = 0; i < mContainerCview.getChildCount(); i++) {
                    LinearLayout linearLayout = (LinearLayout) mContainerCview.getChildAt(i);
                    if (linearLayout != null) {
                        // If a row's child at index 1 is not a GridView, this cast throws.
                        GridView gridView = (GridView) linearLayout.getChildAt(1);
                        if (gridView != null) {
                            CredentialsGridViewAdapter credentialsGridViewAdapter = (CredentialsGridViewAdapter) gridView.getAdapter();
                            if (credentialsGridViewAdapter != null) {
                                credentialsGridViewAdapter.setMarkPos(-1);
                            }
                        }
                    }
                }
                if (mMarkedItemListener != null) {
                    mMarkedItemListener.updateNumMarkedView();
                }
            }
        });

        TextView confirmView = (TextView) mContentView.findViewById(R.id.confirm_view);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                if (mCredentialsPopupListener != null) {
                    mCredentialsPopupListener.credentialsConfirmSubmit();
                }
            }
        });
    }

    /**
     * 初始化popupwindow每个item
     */
    public void initContentViewItem(ProListCondition.QualificationBaseInfoItem item, CredentialsGridViewAdapter.MarkedItemListener markedItemListener) {
        // A null item adds no row.
        if (item == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // With a null parent, the layout parameters on the row's XML root are not applied, and
        // addView below gives the row the container's defaults.
        LinearLayout linearLayout2 = (LinearLayout) layoutInflater.inflate(R.layout.credentials_conent_gridiview_item, null, true);
        //标题
        TextView titleViiev = (TextView) linearLayout2.findViewById(R.id.title_view);
        if (titleViiev != null) {
            titleViiev.setText(item.getModuleName());
        }
        //Gridview
        GridView gview = (GridView) linearLayout2.findViewById(R.id.gridview_id);
        if (gview != null) {
            gview.setNumColumns(3);
            CredentialsGridViewAdapter adapter = new CredentialsGridViewAdapter(getContext(), item.getModuleId(), item.getBaseInfo(), markedItemListener);
            // Every adapter gets the same map, which is what keeps one entry per module id across
            // the popup.
            adapter.setMarkedMap(mMarkedViewMap);
            gview.setAdapter(adapter);
        }
        //将每一个LinearLayout加进来
        mContainerCview.addView(linearLayout2);
    }

    public void initData(List<ProListCondition.QualificationBaseInfoItem> list, CredentialsGridViewAdapter.MarkedItemListener markedItemListener) {
        // list must not be null, and rows are added in list order.
        for (int i = 0; i < list.size(); i++) {
            initContentViewItem(list.get(i), markedItemListener);
        }
    }

    @Override
    protected Animation initExitAnimation() {
        // Zero translation over 200 ms keeps the popup in place briefly before it hides.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 0);
        animation.setDuration(200);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts 800 dp, converted to pixels, above its final position, but a duration of 0 makes
        // it appear in place at once.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -DensityUtil.dip2px(getContext(), 800), 0);
        animation.setDuration(0);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }


    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.layout_credentialspop_window);
    }


    public interface CredentialsPopupListener {
        void credentialsConfirmSubmit();
    }

    public void setCredentialsPopupListener(CredentialsPopupListener credentialsPopupListener) {
        mCredentialsPopupListener = credentialsPopupListener;
    }
}
