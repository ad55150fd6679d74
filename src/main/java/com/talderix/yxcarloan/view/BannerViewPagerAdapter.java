/*
 * Supplies banner pages to the pager and handles taps on them. Each page loads its image URL and
 * keeps its own link and jump type. A tap on a type-2 page inside MainActivity builds a web URL
 * with the city id and, for a logged-in user, the user id and token, then opens it. With no user
 * logged in, the tap first registers a pushUser bridge handler that logs in through
 * PushUserPresenter with the details the web page sends back.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.car.ui.RecyclingPagerAdapter;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarProductInfo;
import com.talderix.yxcarloan.module.new_car.home.model.H5PushUserModel;
import com.talderix.yxcarloan.module.user.user_login.contract.UserLoginPasswordContract;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.JSONUtils;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.view.webview.BridgeHandler;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.talderix.yxcarloan.view.webview.CallBackFunction;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.List;

public class BannerViewPagerAdapter extends RecyclingPagerAdapter implements UserLoginPasswordContract.View {
    private Context context;
    private List<NewCarProductInfo.ViewBanners> imageIdList;
    /**
     * The count used for the modulo in getPosition. The constructor and update keep it in step
     * with imageIdList.
     */
    private int size;
    private boolean isInfiniteLoop;
    private PushUserPresenter pushPresenter;
    /**
     * Scratch values that getView writes for the page it is building. They are then copied into
     * finals for that page's click listener.
     */
    private String url = "";
    private int type = 0;

    public BannerViewPagerAdapter(Context context, List<NewCarProductInfo.ViewBanners> imageIdList) {
        this.context = context;
        this.imageIdList = imageIdList;
        this.size = imageIdList.size();
        isInfiniteLoop = false;
        // The adapter attaches itself as the presenter's view, so the presenter can reach
        // getContext.
        pushPresenter = new PushUserPresenter();
        pushPresenter.attachView(this);
    }

    @Override
    public int getCount() {
        // Looping mode reports Integer.MAX_VALUE pages so the pager can keep moving forward, and
        // getPosition folds them back onto the list.
        return isInfiniteLoop ? Integer.MAX_VALUE : imageIdList.size();
    }

    /**
     * get really position
     *
     * @param position
     * @return
     */
    private int getPosition(int position) {
        // Example: with 3 banners and looping on, position 7 gives 7 % 3 = 1. In looping mode size
        // must be above zero; BannerView turns looping on only for more than one banner.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(int position, View view, final ViewGroup container) {
        final ViewHolder holder;
        // The holder is stored in the view's tag, so a recycled view skips inflating and binding.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_banner_imaget_pager, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The image is set only when the mapped position is inside the list and its URL is
        // non-empty.
        if (imageIdList.size() > getPosition(position)) {
            if (!StrUtil.isEmpty(imageIdList.get(getPosition(position)).getImgUrl())) {
                holder.imageView.setImageURI(Uri.parse(imageIdList.get(getPosition(position)).getImgUrl()));
            }
        }
        if (imageIdList.size() > getPosition(position)) {
            url = imageIdList.get(getPosition(position)).getLinkUrl();
            type = imageIdList.get(getPosition(position)).getJumpType();
        }
        // 每一页保留自己的链接和跳转类型
        final String itemUrl = url;
        final int itemType = type;
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                if (context != null) {
                    a_2.a("home_banner_click_event");
                    MobclickAgent.onEvent(context, "home_banner_click_event");
                    if (context instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) context;
                        // Only jump type 2 opens a page. Any other type, or a context that is not
                        // MainActivity, makes the tap do nothing beyond the event calls above.
                        switch (itemType) {

                            case 2:
                                // 跳转
                                // 当没有登录时添加pushUser.
                                if (!UserModel.getInstance().isExistUserId()) {
                                    // With no user id stored, the web page may send login details
                                    // back through the pushUser handler registered here.
                                    addPushuserBridgeHanlder();
                                }
                                StringBuilder append = new StringBuilder(itemUrl);
                                // The separator depends on whether the link already has a query:
                                // page becomes page?cityId=12, and page?a=1 becomes
                                // page?a=1&cityId=12. The addUsedId part follows either way.
                                if (append.toString().contains("?")) {
                                    append.append("&cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId());
                                } else {
                                    append.append("?cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId());
                                }
                                BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(context);
                                mainActivity.openWebIsCanBanck("", append.toString(), true);
                                break;
                        }
                    }
                }
            }
        });
        return view;
    }

    /**
     * 添加用户的pushuser
     */
    private void addPushuserBridgeHanlder() {
        //配置 Bridge Handler
        BridgeHanlderManger.getInstance().addBridgeHandler("pushUser", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Both the phone number and the token must be non-empty. The token is decoded with
                // AESUtil and passed to login as the password.
                if (!StrUtil.isEmpty(data)) {
                    H5PushUserModel h5PushUserModel = JSONUtils.fromJson(data, H5PushUserModel.class);
                    String mobileNumber = h5PushUserModel.getTel();
                    String pass = h5PushUserModel.getToken();
                    if (!StrUtil.isEmpty(mobileNumber) && !StrUtil.isEmpty(pass)) {
                        String psd = AESUtil.decode(pass);
                        if (pushPresenter != null) {
                            pushPresenter.login(mobileNumber, psd);
                        }
                    }
                }
            }
        });
    }

    /**
     * 判断用户是否已经登录，添加用户的userId,AccessToken
     *
     * @return
     */
    private String addUsedId() {
        String usedId = "";
        // Returns an empty string unless a user id exists and the token is neither empty nor a
        // single space. The stored user id is decoded with AESUtil before it is appended.
        if (UserModel.getInstance().isExistUserId() && !TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
            usedId = "&LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
        }
        return usedId;
    }

    /**
     * Returns this so calls can be chained. The caller must refresh the pager for the new getCount
     * to take effect.
     */
    public BannerViewPagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Replaces the list and its size together, so getPosition stays in range. Calling
     * notifyDataSetChanged is left to the caller.
     */
    public void update(List<NewCarProductInfo.ViewBanners> imageIdList) {
        this.imageIdList = imageIdList;
        this.size = imageIdList.size();
    }

    /**
     * These login-view callbacks do nothing or return null. Only getContext gives the presenter a
     * value.
     */
    @Override
    public void openMainActivity() {

    }

    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showPhoneNumErr() {

    }

    @Override
    public void showPasswordErr() {

    }

    /**
     * Holds the SimpleDraweeView bound from the img id of each inflated page.
     */
    public static class ViewHolder {
        @Bind(R.id.img)
        SimpleDraweeView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
