/*
 * Lays out three equal-width entries in a row, for credit checking, real-name authentication and
 * browsing history, and sends each tap to its activity. initView inflates one item per entry from
 * the parallel icon and title arrays, so a child's index is its entry's position. The click
 * handler and both update methods rely on that order. Taps made while logged out start
 * LoginActivity instead, and setParent must be called before any tap.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.module.user.user_browsing_history.BrowsingHistoryActivity;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;
import com.talderix.yxcarloan.module.user.user_mine_home.viewcallback.UserMainOperaCallback;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui.MyCreditCheckingActivity;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui.RealNameAuthActivity;
import com.talderix.yxcarloan.utils.AppUtil;
import com.talderix.yxcarloan.utils.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yiche.ycanalytics.a_2;

/**
 * 用户中心操作栏: 个人资质, 实名认证, 浏览历史
 */
public class UserMainOperationView extends LinearLayout implements UserMainOperaCallback {
    private boolean mIsAuthed = false;
    /**
     * Computed once when the class loads: the first value from AppUtil.getWH for the application
     * context, divided by 3 with integer division. The three widths together can therefore fall up
     * to 2 pixels short of that value.
     */
    private static final int ITEM_WIDTH = AppUtil.getWH(YXCarLoanApp.getAppContext())[0] / 3;
    /**
     * Icons and titles are parallel arrays read with the same index. initView loops over the icon
     * array, so the title array must be at least as long.
     */
    private static final int[] OPERATION_ITEM_ICONS = {R.mipmap.my_qualifications_icon, R.mipmap.name_authentication_icon, R.mipmap.lookup_history_icon};
    private static final String[] OPERATION_ITEM_TITLES = {YXCarLoanApp.getAppContext().getString(R.string.consummate_qualifications_title), YXCarLoanApp.getAppContext().getString(R.string.name_authentication_title), YXCarLoanApp.getAppContext().getString(R.string.lookup_history_title)};
    private Activity mParent;

    public UserMainOperationView(Context context) {
        super(context);
        initView();
    }

    public UserMainOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserMainOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Attaches a handler to one item. The handler finds which entry was tapped by comparing v
     * against each child of this layout.
     */
    public void initClickListener(LinearLayout container) {
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                if (!UserModel.getInstance().isExistUserId()) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    // A logged-out tap starts LoginActivity with request code 10001 and opens none
                    // of the entries.
                    mParent.startActivityForResult(intent, 10001);
                }else {
                    // If v were not a child, i would end at getChildCount and fall to the default
                    // case, doing nothing.
                    int i = 0;
                    for(;i<getChildCount();i++){
                        if(v == getChildAt(i)) break;
                    }
                    switch (i) {
                        case 0: {
                            MyCreditCheckingActivity.openActivity(mParent);
                            a_2.a("credentials_click_event");
                            break;
                        }
                        case 1: {
                            // mIsAuthed holds the value last passed to updateRealNameAuth and
                            // starts as false.
                            if (mIsAuthed)
                                RealNameAuthActivity.openActivity(mParent, 1);   //跳转已经提交过的页面
                            else
                                RealNameAuthActivity.openActivity(mParent, 0); //未提交过的页面
                            a_2.a("auth_click_event");
                            break;
                        }
                        case 2:{
                            BrowsingHistoryActivity.open(mParent);
                            a_2.a("my_history_icon");
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        });
    }


    public void initView() {
        for (int i = 0; i < OPERATION_ITEM_ICONS.length; i++) {
            // Each item is inflated with the application context and no parent, then added with
            // ITEM_WIDTH as its width and the full height.
            LinearLayout child = (LinearLayout) LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.layout_user_main_operation_item, null, false);
            SimpleDraweeView icon = (SimpleDraweeView) child.findViewById(R.id.operation_icon);
            icon.setImageURI(ViewUtil.getDrawableUri(OPERATION_ITEM_ICONS[i], YXCarLoanApp.getAppContext()));
            TextView title = (TextView) child.findViewById(R.id.operation_title);
            title.setText(OPERATION_ITEM_TITLES[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ITEM_WIDTH, LinearLayout.LayoutParams.MATCH_PARENT);
            setOrientation(HORIZONTAL);
            addView(child, params);
            initClickListener(child);
        }
    }

    @Override
    public void updateQualification(int status) {
        // Child 0 is the qualifications entry because initView adds items in array order. Status 1
        // shows the completed title; any other value shows the default.
        LinearLayout child = (LinearLayout) getChildAt(0);
        if (child != null) {
            TextView title = (TextView) child.findViewById(R.id.operation_title);
            if (status == 1) {
                title.setText(R.string.my_qualifications_complete);
            } else {
                title.setText(R.string.consummate_qualifications_title);
            }
        }
    }

    @Override
    public void updateRealNameAuth(boolean isAuthed) {
        // Stored before the title update, so the click handler uses the new state even when the
        // child is missing.
        mIsAuthed = isAuthed;
        LinearLayout child = (LinearLayout) getChildAt(1);
        if (child != null) {
            TextView title = (TextView) child.findViewById(R.id.operation_title);
            if (isAuthed) {
                title.setText(R.string.real_name_auth_succ_text);
            } else {
                title.setText(R.string.name_authentication_title);
            }
        }
    }


    @Override
    public void loginOutReset() {  // 退出登陆时的界面信息清理
        // Resets both titles to their defaults and mIsAuthed to false, through the same update
        // methods.
        updateQualification(0);
        updateRealNameAuth(false);
    }

    public void setParent(Activity parent) {
        this.mParent = parent;
    }
}
