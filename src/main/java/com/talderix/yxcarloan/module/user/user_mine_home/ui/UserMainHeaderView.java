/*
 * A profile header for the user's own page that inflates its layout, binds its widgets and
 * switches between a logged-out and a logged-in look. Click handlers on the header, real-name,
 * certificate and promote-amount views open the matching screen when logged in, or else start the
 * login screen for a result through mParent. mLoginState, mIsAuthed and mHasQualification are
 * shared by all handlers and are read at click time. The isOpen* flags remember which screen was
 * wanted before login, and updateQualification or updateRealNameAuth open it once they are called.
 * setParent must run before any click that reaches mParent.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserCenter;
import com.talderix.yxcarloan.module.user.user_mine_home.viewcallback.UserMainHeaderCallback;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_personal_info.ui.PersonalDataActivity;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui.MyCreditCheckingActivity;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui.PromoteAmountActivity;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui.RealNameAuthActivity;
import com.talderix.yxcarloan.module.user.user_setup.ui.SetupActivity;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.utils.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

public class UserMainHeaderView extends FrameLayout implements UserMainHeaderCallback {
  /**
   * 打开登录页面标识
   */
  public static final int USERHEADER_OPEN_LOGINACTIVITY = 2002;
  @Bind(R.id.promote_amount_view)
  TextView mPromoteAmountView;
  private Context mContext;

  @Bind(R.id.head_userinfo_layout)
  RelativeLayout mUserInfoView;
  @Bind(R.id.user_info_name_id)
  TextView mUserInfoNameTextView;
  @Bind(R.id.user_login_id)  //点击登录
  TextView mUserLoginTextView;
  @Bind(R.id.user_header_icon_id)
  SimpleDraweeView mHeadIconView;
  @Bind(R.id.setting_icon)//设置图标
  SimpleDraweeView mSettingView;
  @Bind(R.id.real_name_txt)
  TextView mRealNameTxt;
  @Bind(R.id.real_certificate_txt)
  TextView mRealCertificateTxt;

  Activity mParent;


  private enum LoginState {
    LOGIN_STATE,
    LOGINOUT_STATE
  }

  /**
   * Starts logged out; only setUserInfoData and updateHeaderInfo switch it to logged in, and
   * loginOutReset switches it back.
   */
  private LoginState mLoginState = LoginState.LOGINOUT_STATE;

  private boolean mIsAuthed = false;//实名认证状态
  /**
   * Set only by updateQualification for states 0 and 1, and passed on to the promote-amount
   * screen.
   */
  private boolean mHasQualification = false;

  public UserMainHeaderView(Context context) {
    super(context);
    mContext = context;
    // Each constructor stores the context first because the click handlers pass mContext to the
    // analytics calls.
    initView();
  }

  public UserMainHeaderView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    mContext = context;
    initView();
  }

  public UserMainHeaderView(Context context,
                            AttributeSet attributeSet,
                            int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    mContext = context;
    initView();
  }

  /**
   * 操作
   */
  public boolean isOpenRealNameAuthActivity = false;
  public boolean isOpenMyCreditCheckingActivity = false;
  public boolean isOpenPromoteAmountActivity = false;

  /**
   * Runs during initView before setUserInfoData, so mLoginState is still the default
   * LOGINOUT_STATE and the logged-out branch hides the name, real-name and certificate views; they
   * reappear only when updateRealNameAuth or updateQualification is called.
   */
  private void initOperatonView() {
    switch (mLoginState) {
      case LOGINOUT_STATE: {
        mRealCertificateTxt.setVisibility(View.GONE);
        mRealNameTxt.setVisibility(View.GONE);
        mUserInfoNameTextView.setVisibility(View.GONE);
        mUserLoginTextView.setVisibility(View.VISIBLE);
        break;
      }
      case LOGIN_STATE: {
        mUserInfoNameTextView.setVisibility(View.VISIBLE);
        mUserLoginTextView.setVisibility(View.GONE);
        mRealCertificateTxt.setVisibility(View.VISIBLE);
        mRealNameTxt.setVisibility(View.VISIBLE);
        break;
      }
    }

    if (null != mRealNameTxt) {
      mRealNameTxt.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          HookUtil.hookOnClick("onClick",v);
          switch (mLoginState) {
            case LOGINOUT_STATE: {//未登录
              Intent i = new Intent(getContext(), LoginActivity.class);
              mParent.startActivityForResult(i, USERHEADER_OPEN_LOGINACTIVITY);
              // Marks the auth screen as pending so updateRealNameAuth opens it after login
              // completes.
              isOpenRealNameAuthActivity = true;
              isOpenMyCreditCheckingActivity = false;
              isOpenPromoteAmountActivity = false;
              break;
            }
            case LOGIN_STATE: {//已登录
              if (mIsAuthed) {
                // Passes 1 or 0 depending on whether the last updateRealNameAuth call reported the
                // user as authed.
                RealNameAuthActivity.openActivity(mParent, 1);
              } else {
                RealNameAuthActivity.openActivity(mParent, 0);
              }
              break;
            }
          }
          //友盟统计
          a_2.a("auth_click_event");
          // Reports the click as an event to Umeng analytics.
          MobclickAgent.onEvent(mContext, "auth_click_event");
        }
      });


    }

    if (null != mRealCertificateTxt) {
      mRealCertificateTxt.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          HookUtil.hookOnClick("onClick",v);
          switch (mLoginState) {
            case LOGINOUT_STATE: {//未登录
              Intent i = new Intent(getContext(), LoginActivity.class);
              mParent.startActivityForResult(i, USERHEADER_OPEN_LOGINACTIVITY);
              // Pending flag consumed by updateQualification, which opens the credit-checking
              // screen after login.
              isOpenMyCreditCheckingActivity = true;
              isOpenRealNameAuthActivity = false;
              isOpenPromoteAmountActivity = false;
              break;
            }
            case LOGIN_STATE: {//已登录
              MyCreditCheckingActivity.openActivity(mParent);
              break;
            }
          }
          //友盟统计
          a_2.a("credentials_click_event");
          MobclickAgent.onEvent(mContext, "credentials_click_event");
        }
      });
    }
  }

  /**
   * 提额
   */
  private void initPromoteAmountView() {
    if (null != mPromoteAmountView) {
      mPromoteAmountView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          HookUtil.hookOnClick("onClick",v);
          switch (mLoginState) {
            case LOGINOUT_STATE: {//未登录
              Intent i = new Intent(getContext(), LoginActivity.class);
              mParent.startActivityForResult(i, USERHEADER_OPEN_LOGINACTIVITY);
              // Pending flag consumed by updateQualification rather than updateRealNameAuth.
              isOpenPromoteAmountActivity = true;
              isOpenRealNameAuthActivity = false;
              isOpenMyCreditCheckingActivity = false;
              break;
            }
            case LOGIN_STATE: {//已登录
              // Both flags hold their values from the latest update calls and are false if those
              // calls have not arrived yet.
              PromoteAmountActivity.openForResult(mParent, mIsAuthed, mHasQualification);
              break;
            }
          }
          //友盟统计
          a_2.a("promote_amount_click_event");
          MobclickAgent.onEvent(mContext, "promote_amount_click_event");
        }
      });
    }
  }

  /**
   * Sets all click listeners: header and settings here, then promote amount, then the real-name
   * and certificate views.
   */
  private void initUserInfoView() {
    /**用户信息 */
    if (null != mUserInfoView) {
      mUserInfoView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          HookUtil.hookOnClick("onClick",view);
          switch (mLoginState) {
            case LOGIN_STATE: {
              PersonalDataActivity.openActivity(getContext());
              break;
            }
            // A header click while logged out sets no pending flag, so no screen opens
            // automatically after login.
            case LOGINOUT_STATE: {
              Intent i = new Intent(getContext(), LoginActivity.class);
              mParent.startActivityForResult(i, USERHEADER_OPEN_LOGINACTIVITY);
              break;
            }
          }

          //友盟统计
          a_2.a("header_click_event");
          MobclickAgent.onEvent(mContext, "header_click_event");
        }
      });
    }
    /** 设置 */
    if (null != mSettingView) {
      mSettingView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          HookUtil.hookOnClick("onClick",view);
          // Settings opens whatever the login state.
          SetupActivity.openActivity(mParent);
          a_2.a("setting_click_event");
        }
      });

    }
    initPromoteAmountView();//提额
    initOperatonView();
  }

  /**
   * After unbinding, every bound widget field is null, so the view should not be updated again.
   */
  public void clear() {
    ButterKnife.unbind(this);
  }

  public void initView() {
    // Inflates with the application context and no parent; the root is then added to this
    // FrameLayout, so the cast requires the layout's root to be a LinearLayout.
    View mContentView = LayoutInflater
        .from(YXCarLoanApp.getAppContext())
        .inflate(R.layout.layout_user_main_header, null, false);
    addView((LinearLayout) mContentView);
    // Binding must follow addView so the ids are found inside this view's own children.
    ButterKnife.bind(this);
    initUserInfoView();
    // Listeners are attached before the stored user is read, and they read mLoginState at click
    // time, so they pick up the state set here.
    setUserInfoData();
  }

  /**
   * 用户未登录或注销重置
   */
  @Override
  public void loginOutReset() {
    // Clears all pending flags so that a login started earlier cannot later auto-open a screen for
    // a logged-out user.
    mLoginState = LoginState.LOGINOUT_STATE;
    isOpenRealNameAuthActivity = false;
    isOpenMyCreditCheckingActivity = false;
    isOpenPromoteAmountActivity = false;
    if (null != mUserInfoNameTextView) {
      mUserInfoNameTextView.setVisibility(View.GONE);
      mUserLoginTextView.setVisibility(View.VISIBLE);
      mUserLoginTextView.setText(R.string.please_click_login_title);
    }
    if (null != mHeadIconView) {
      // Restores the default head image from the app's mipmap resources.
      mHeadIconView.setImageURI(ViewUtil.getDrawableUri(R.mipmap.user_head_default, getContext()));
    }
    mRealCertificateTxt.setVisibility(View.GONE);
    mRealNameTxt.setVisibility(View.GONE);
  }

  /**
   * 父类Activity
   *
   * @param activity
   */
  public void setParent(Activity activity) {
    mParent = activity;
  }

  /**
   * 设置用户信息
   */
  public void setUserInfoData() {
    // Does nothing when no user id is stored, leaving the logged-out display from initView.
    if (UserModel.getInstance().isExistUserId()) {//登录过
      mLoginState = LoginState.LOGIN_STATE;
      User user = UserModel.getInstance().getUser();
      mUserInfoNameTextView.setVisibility(View.VISIBLE);
      mUserLoginTextView.setVisibility(View.GONE);
      // The name and head image change only when the stored values are non-empty; otherwise the
      // layout's defaults remain.
      if (null != mUserInfoNameTextView && !StrUtil.isEmpty(user.getName())) {
        mUserInfoNameTextView.setText(user.getName());
      }

      if (null != mHeadIconView && !StrUtil.isEmpty(user.getHeadPortrait())) {
        mHeadIconView.setImageURI(Uri.parse(user.getHeadPortrait()));
      }
    }

  }

  @Override
  public void updateHeaderInfo(UserCenter.UserInfo user) {
    // A null user is ignored entirely, so the login state is not changed.
    if (null != user) {
      mLoginState = LoginState.LOGIN_STATE;
      mUserInfoNameTextView.setVisibility(View.VISIBLE);
      mUserLoginTextView.setVisibility(View.GONE);
      if (null != mUserInfoNameTextView) {
        String showName = user.getUserName();
        if (!StrUtil.isEmpty(showName)) {
          if (StrUtil.isMobileNo(showName)) {//是手机格式  按照规定的来显示
            // Masks the middle four digits of an 11-digit number, for example 13812345678 becomes
            // 138****5678; names that fail isMobileNo are shown unchanged.
            String temp = showName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            showName = temp;
          }
          mUserInfoNameTextView.setText(showName);
        } else {
          // Falls back first to the stored nickname and then to the stored phone number, shown
          // unmasked; if both are empty, the name view keeps its earlier text.
          User userInfo = UserModel.getInstance().getUser();
          if (null != userInfo) {
            if (!StrUtil.isEmpty(userInfo.getNickName())) {
              mUserInfoNameTextView.setText(userInfo.getNickName());
            } else if (!StrUtil.isEmpty(userInfo.getTelphone())) {
              String userName = userInfo.getTelphone();
              mUserInfoNameTextView.setText(userName);
            }
          }
        }

      }

      if (null != mHeadIconView && !StrUtil.isEmpty(user.getPhotoUrl())) {
        mHeadIconView.setImageURI(Uri.parse(user.getPhotoUrl()));
      }
    }
  }

  @Override
  public void updateQualification(int state) {
    // The view is made visible for any state, but only 0 and 1 update mHasQualification and the
    // styling; any other value keeps the previous look.
    mRealCertificateTxt.setVisibility(View.VISIBLE);
    if (state == 0) {
      mHasQualification = false;
    } else if (state == 1) {
      mHasQualification = true;
    }

    //0  未完成  1  已完成
    if (state == 0) {
      mRealCertificateTxt.setTextColor(mContext.getResources().getColor(R.color.color_9c9fa1));
      mRealCertificateTxt.setText(R.string.my_qualifications_waiting);
      mRealCertificateTxt.setBackgroundResource(R.drawable.bg_userinfo_unreal_name);
      Drawable leftDrawable = getResources().getDrawable(R.mipmap.unreal_name_uncertificate);
      // setCompoundDrawables draws only with explicit bounds, so each icon is sized to its minimum
      // width and height first.
      leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
      mRealCertificateTxt.setCompoundDrawablePadding(Utils.dip2px(mContext, 5));
      // The unfinished icon is placed at the end of the text, while the completed icon at state 1
      // is placed at the start.
      mRealCertificateTxt.setCompoundDrawables(null, null, leftDrawable, null);
    } else if (state == 1) {
      mRealCertificateTxt.setTextColor(mContext.getResources().getColor(R.color.color_00d3bf));
      mRealCertificateTxt.setBackgroundResource(R.drawable.bg_userinfo_real_name);
      mRealCertificateTxt.setText(R.string.my_qualifications_complete);
      Drawable leftDrawable = getResources().getDrawable(R.mipmap.real_name_certificate);
      leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
      mRealCertificateTxt.setCompoundDrawablePadding(Utils.dip2px(mContext, 5));
      mRealCertificateTxt.setCompoundDrawables(leftDrawable, null, null, null);
    }

    // Opens the screen that was wanted before login, then clears the flag so a later call does not
    // open it again.
    if (isOpenMyCreditCheckingActivity) {
      MyCreditCheckingActivity.openActivity(mParent);
      isOpenMyCreditCheckingActivity = false;
    }

    if (isOpenPromoteAmountActivity) {
      isOpenPromoteAmountActivity = false;
      // Uses mIsAuthed exactly as it stands when this call arrives.
      PromoteAmountActivity.openForResult(mParent, mIsAuthed, mHasQualification);
    }
  }

  @Override
  public void updateRealNameAuth(boolean isAuthed) {
    // Stored before styling so that later promote-amount clicks and the pending auth open below
    // use this value.
    mIsAuthed = isAuthed;
    mRealNameTxt.setVisibility(View.VISIBLE);
    if (isAuthed) {
      mRealNameTxt.setTextColor(mContext.getResources().getColor(R.color.color_00d3bf));
      mRealNameTxt.setText(R.string.real_name_auth_succ_text);
      mRealNameTxt.setBackgroundResource(R.drawable.bg_userinfo_real_name);
      Drawable leftDrawable = getResources().getDrawable(R.mipmap.real_name_certificate);
      leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
      mRealNameTxt.setCompoundDrawablePadding(Utils.dip2px(mContext, 5));
      mRealNameTxt.setCompoundDrawables(leftDrawable, null, null, null);
    } else {
      mRealNameTxt.setTextColor(mContext.getResources().getColor(R.color.color_9c9fa1));
      mRealNameTxt.setBackgroundResource(R.drawable.bg_userinfo_unreal_name);
      mRealNameTxt.setText(R.string.real_name_auth_unsucc_text);
      Drawable leftDrawable = getResources().getDrawable(R.mipmap.unreal_name_uncertificate);
      leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
      mRealNameTxt.setCompoundDrawablePadding(Utils.dip2px(mContext, 5));
      mRealNameTxt.setCompoundDrawables(null, null, leftDrawable, null);
    }

    // Consumes the flag set by a logged-out real-name click and opens the auth screen in mode 1 or
    // 0 to match the new auth state.
    if (isOpenRealNameAuthActivity) {
      if (mIsAuthed) {
        RealNameAuthActivity.openActivity(mParent, 1);
      } else {
        RealNameAuthActivity.openActivity(mParent, 0);
      }
      isOpenRealNameAuthActivity = false;
    }
  }
}
