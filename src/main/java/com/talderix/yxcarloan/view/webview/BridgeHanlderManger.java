/*
 * Keeps one process-wide table that maps action names a web page can call to BridgeHandler
 * objects, plus the Context those handlers act on. The constructor seeds the table through init()
 * with the errorAction and sendToBudget handlers, and the other add methods register more per
 * screen; the first registration of a name wins. getBridgeHanlderMap stores the caller's Context
 * and returns the live table, so handlers that read mContext act on whichever screen fetched the
 * map last. clearBridgeHandler empties the table and drops the Context, and init() must run again
 * to restore the two built-in handlers.
 */
package com.talderix.yxcarloan.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.budgetfiltercar.activity.BudgetFilterCarActivity;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.main.main_splash.data.HomeDynamic;
import com.talderix.yxcarloan.module.main.main_splash.model.HomeDynamicModel;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductParam;
import com.talderix.yxcarloan.module.new_car.product_details.ui.NewCarProductDetailsActivity;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.c;

public class BridgeHanlderManger {
    /**
     * Volatile so the double-checked locking in getInstance() never hands another thread a
     * half-built instance.
     */
    private static volatile BridgeHanlderManger mBridgeHanlderManger = null;
    /**
     * The same map object is returned by getBridgeHanlderMap, so callers see later additions and
     * clears.
     */
    private Map<String, BridgeHandler> mBridgeHanlderMap;
    /**
     * Context for the handlers added by init(). It is null until getBridgeHanlderMap runs and
     * again after clearBridgeHandler, and while it is null those handlers do nothing.
     */
    private Context mContext;

    private BridgeHanlderManger() {
        mBridgeHanlderMap = new HashMap<>();
        mContext = null;
        init();
    }

    /**
     * Registers sendToBudget, which starts MainActivity and then opens the budget filter screen
     * from mContext. mContext must be an Activity here, because it is cast for
     * openActivitySourceId.
     */
    private void addBudgetCarBridgeHanlder() {
        //跳转到预算选车页面
        addBridgeHandler("sendToBudget", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (mContext != null) {
                    c.a().b("event_tab_to_new_car_tag",new BaseResponseEvent());
                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                    BudgetFilterCarActivity.openActivitySourceId((Activity) mContext, "1", -1, true, "947");
                }
            }
        });
    }

    /**
     * Registers errorAction. Data "goHome" returns to MainActivity. Any other value opens the
     * order page for a stored user, or otherwise starts LoginActivity for a result with request
     * code 1003.
     */
    private void addErrorBridgeHanlder() {
        //错误处理
        addBridgeHandler("errorAction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (mContext != null) {
                    if (data.equals("goHome")) {
                        c.a().b("event_tab_to_new_car_tag",new BaseResponseEvent());
                        Intent intent = new Intent(mContext, MainActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        if (UserModel.getInstance().isExistUserId()) {
                            openLoanManagerListActivity();
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            ((Activity)mContext).startActivityForResult(intent, 1003);
                        }
                    }
                }
            }
        });
    }

    /**
     * Prepares a URL for appended parameters: "" gives "", "a?x=1" gives "a?x=1&", and "a" gives
     * "a?". TextUtils.isEmpty treats null as empty.
     */
    private String addString(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        } else if (string.contains("?")) {
            return string + "&";
        } else {
            return string + "?";
        }
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance.
     */
    public static BridgeHanlderManger getInstance() {
        if (mBridgeHanlderManger == null) {
            synchronized (BridgeHanlderManger.class) {
                if (mBridgeHanlderManger == null) {
                    mBridgeHanlderManger = new BridgeHanlderManger();
                }
            }
        }
        return mBridgeHanlderManger;
    }

    /**
     * Builds the order page URL from login state and city, then shows it in the current
     * WebViewActivity or opens a new one.
     */
    private void openLoanManagerListActivity() {
        if (mContext != null) {
            // If home dynamic 203 has a non-empty address, that address is used; otherwise the
            // fixed fallback address below is used.
            HomeDynamic disclosureDynamic = HomeDynamicModel.getInstance().getHomeDynamic(203);
            String loanUserIdStr = "";
            // Credentials are added only when a user id is stored and the token is neither empty
            // nor a single space.
            if (UserModel.getInstance().isExistUserId() && (!TextUtils.isEmpty(TokenModel.getInstance().getTokenString())
                    && !TokenModel.getInstance().getTokenString().equals(" "))) {
                StringBuilder sbToken = new StringBuilder();
                sbToken.append(String.format("LoanUserID=%s", AESUtil.decode(UserModel.getInstance().getUserId())))
                        .append(String.format("&AccessToken=%s", TokenModel.getInstance().getTokenString()));
                loanUserIdStr = sbToken.toString();
            }
            StringBuilder sbCity = new StringBuilder();
            // The & separator is needed only after credentials. Logged out with city 201, this
            // gives "CityId=201". With decoded id 42 and token t, it gives
            // "LoanUserID=42&AccessToken=t&CityId=201".
            if (TextUtils.isEmpty(loanUserIdStr)) {
                sbCity.append(String.format("%sCityId=%s", loanUserIdStr, CityListModel.getInstance().getMyCityId()));
            } else {
                sbCity.append(String.format("%s&CityId=%s", loanUserIdStr, CityListModel.getInstance().getMyCityId()));
            }
            // If goHome is already registered, addBridgeHandler keeps the older handler together
            // with its Context.
            getInstance().addGoHomeBridgeHanlder(mContext);
            if (disclosureDynamic != null && !TextUtils.isEmpty(disclosureDynamic.getLikeUrl())) {
                // Inside a WebViewActivity, the page is replaced in place rather than stacking
                // another screen.
                if (mContext instanceof WebViewActivity) {
                    WebViewActivity activity = (WebViewActivity) mContext;
                    activity.setUrl(addString(disclosureDynamic.getLikeUrl()) + sbCity.toString());
                    activity.loadUrl();
                } else {
                    WebViewActivity.openWebView(mContext, YXCarLoanApp.getAppContext().getString(R.string.my_order), addString(disclosureDynamic.getLikeUrl()) + sbCity.toString(), true);
                }
            } else {
                if (mContext instanceof WebViewActivity) {
                    WebViewActivity activity = (WebViewActivity) mContext;
                    activity.setUrl(addString("https://i.m.host.example/Jump?ReturnUrl=http%3a%2f%2fi.m.host.example%2fMyOrder%2fIndex%3fHidetype%3d7") + sbCity.toString());
                    activity.reload();
                } else {
                    WebViewActivity.openWebView(mContext, YXCarLoanApp.getAppContext().getString(R.string.my_order), addString("https://i.m.host.example/Jump?ReturnUrl=http%3a%2f%2fi.m.host.example%2fMyOrder%2fIndex%3fHidetype%3d7") + sbCity.toString(), true);
                }
            }
        }
    }

    /**
     * Skips names already present, so the first handler under a name stays until it is removed or
     * the table is cleared.
     */
    public synchronized void addBridgeHandler(String name, BridgeHandler bridgeHandler) {
        if (!mBridgeHanlderMap.containsKey(name)) {
            mBridgeHanlderMap.put(name, bridgeHandler);
        }
    }

    /**
     * Registers backCZDHome, which only starts MainActivity from the given Context.
     */
    public void addCallBackHomeBridgeHanlder(final Context context) {
        //跳转到首页
        addBridgeHandler("backCZDHome", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (context != null) {
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Registers goHome bound to the given Context rather than mContext, so it keeps acting on that
     * screen after getBridgeHanlderMap replaces mContext.
     */
    public void addGoHomeBridgeHanlder(final Context context) {
        //跳转到首页
        addBridgeHandler("goHome", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                c.a().b("event_tab_to_new_car_tag",new BaseResponseEvent());
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
            }
        });


    }

    /**
     * Registers payResultAction, which handles "goHome" and login the same way errorAction does.
     * For values other than "goHome", it first makes the event_go_my_fragment_tag call.
     */
    public void addLoanManagerBridgeHanlder(final Context context) {
        //借款管理后处理
        addBridgeHandler("payResultAction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (context != null) {
                    if (data.equals("goHome")) {
                        c.a().b("event_tab_to_new_car_tag",new BaseResponseEvent());
                        Intent intent = new Intent(context, MainActivity.class);
                        context.startActivity(intent);
                    } else {
                        c.a().b("event_go_my_fragment_tag",new BaseResponseEvent());
                        if (UserModel.getInstance().isExistUserId()) {
                            // This call reads mContext, not the captured context, so the order
                            // page opens on the screen that last fetched the map.
                            openLoanManagerListActivity();
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            ((Activity)context).startActivityForResult(intent, 1003);
                        }
                    }
                }
            }
        });

    }

    /**
     * Registers payResultActions, whose data is ProductParam JSON, and opens product details for
     * its car and product ids.
     */
    public void addRecommendCarHanlder(final Activity activity) {
        getInstance().addBridgeHandler("payResultActions", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!Utils.isStringNull(data)) {
                    ProductParam paramsBean = null;
                    // Malformed JSON leaves paramsBean null here, so nothing opens.
                    try {
                        paramsBean = new Gson().fromJson(data, ProductParam.class);
                    } catch (Exception e) {

                    }
                    if (paramsBean != null) {
                        NewCarProductDetailsActivity.openActivity(activity, paramsBean.getCarId(), paramsBean.getProductId());
                    }
                }
            }
        });
    }

    /**
     * This also removes the two handlers added by init().
     */
    public synchronized void clearBridgeHandler() {
        if (mBridgeHanlderMap != null && !mBridgeHanlderMap.isEmpty()) {
            mBridgeHanlderMap.clear();
        }
        if (mContext != null) {
            mContext = null;
        }
    }

    /**
     * Each call replaces mContext, so the last screen to fetch the map receives errorAction and
     * sendToBudget.
     */
    public synchronized Map<String, BridgeHandler> getBridgeHanlderMap(Context context) {
        this.mContext = context;
        return mBridgeHanlderMap;
    }

    /**
     * Repeated calls re-add only the missing names, because addBridgeHandler skips existing ones.
     */
    public synchronized void init() {
        addErrorBridgeHanlder();
        addBudgetCarBridgeHanlder();
    }

    public void removeBridgeHanlder(String name) {
        if (mBridgeHanlderMap.containsKey(name)) {
            mBridgeHanlderMap.remove(name);
        }
    }
}
