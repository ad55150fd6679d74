/*
 * Builds the whole new-car home from one getInfo call. The model hands back a list of observables;
 * the first three are zipped into one main part, and every other one is loaded on its own
 * HttpSubscriber through load. Each subscriber goes into mSubscribers so cancelLoad can stop a
 * whole pull, and each answer or failure counts mPending down through done. The main part's answer
 * is kept in fields the view reads back through the getters, while the other parts push their data
 * straight into view calls. clickNotifyView is independent of the pull and keeps its own
 * subscriber.
 */
package com.talderix.yxcarloan.module.new_car.home.presenter;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.new_car.home.contract.NewCarContract;
import com.talderix.yxcarloan.module.new_car.home.data.HomeCondition;
import com.talderix.yxcarloan.module.new_car.home.data.HomeLike;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarDefaultInfo;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarPlatform;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarProductInfo;
import com.talderix.yxcarloan.module.new_car.home.data.NoticeList;
import com.talderix.yxcarloan.module.new_car.home.data.PubListBusiness;
import com.talderix.yxcarloan.module.new_car.home.data.Shuang11Info;
import com.talderix.yxcarloan.module.new_car.home.data.Sugarbean;
import com.talderix.yxcarloan.module.new_car.home.data.UserMsgInfo;
import com.talderix.yxcarloan.module.new_car.home.data.getPushMsgDetail;
import com.talderix.yxcarloan.module.new_car.home.http.MessageCenterHttpMethods;
import com.talderix.yxcarloan.module.new_car.home.model.NewCarModel;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func3;

/**
 * 新车首页presenter: one pull loads every part of the home. Products, default figures and the
 * platform texts come together (the page needs all three, a failure shows the error view); the
 * other parts arrive on their own and a failed one is left out. The view hears getDataCompleted
 * once every request has answered.
 */
public class NewCarPresenter extends BasePresenter<NewCarContract.View> implements NewCarContract.Presenter {

    //首页顶部轮播图的广告类型
    public static final String HEAD_IMG_AD_TYPE = "4";

    /**
     * Source of the home observables. The no-arg constructor uses NewCarModel; the other
     * constructor lets a different model be supplied.
     */
    private final NewCarContract.INewCarModel mModel;

    /**
     * These start as empty objects and are only ever replaced with non-null answers, so the
     * getters never return null.
     */
    private NewCarProductInfo mProductInfo = new NewCarProductInfo();
    private NewCarDefaultInfo mDefaultInfo = new NewCarDefaultInfo();
    private NewCarPlatform mPlatform = new NewCarPlatform();
    private UserMsgInfo mUserMsgInfo = new UserMsgInfo();

    /**
     * Every subscriber of the current pull, in start order. The main part is always first because
     * cancelLoad empties the list before getInfo loads the main part.
     */
    private final List<HttpSubscriber> mSubscribers = new ArrayList<>();
    private HttpSubscriber<getPushMsgDetail> mNotifySubscriber;
    /**
     * Requests of the current pull not yet answered. getDataCompleted fires when this reaches
     * zero.
     */
    private int mPending;

    public NewCarPresenter(NewCarContract.INewCarModel model) {
        mModel = model;
    }

    public NewCarPresenter() {
        this(new NewCarModel());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getInfo() {
        // A new pull replaces a load still running.
        cancelLoad();
        NewCarContract.View view = getBaseView();
        if (view == null) {
            return;
        }
        // The city name is shown before any request is made, taken from the locally chosen city.
        view.updateCity(CityListModel.getInstance().getMyCity().getCityName());
        AdParam param = new AdParam();
        param.type = HEAD_IMG_AD_TYPE;
        // The list is read by NewCarModel's index constants, so its order must match them.
        ArrayList<Observable> data = mModel.getNewCarData(param);

        // zip emits once, after all three sources have given a value, and fails as soon as any one
        // of them fails. That is why these three either show together or the error view shows.
        Observable<Object[]> main = Observable.zip(data.get(NewCarModel.PRODUCT_INFO),
                data.get(NewCarModel.DEFAULT_INFO), data.get(NewCarModel.HOME_ACTIVITY),
                new Func3<Object, Object, Object, Object[]>() {
                    @Override
                    public Object[] call(Object product, Object defaults, Object platform) {
                        return new Object[]{product, defaults, platform};
                    }
                });
        // 9 = this main part, the seven other parts below and the notice part. When no user
        // exists, the notice part is counted off by the direct done() call in the else branch.
        mPending = 9;
        load(main, new Part<Object[]>() {
            @Override
            void onData(NewCarContract.View v, Object[] r) {
                // A null entry keeps the value from the previous pull, so the getters stay on the
                // last good data.
                if (r[0] != null) {
                    mProductInfo = (NewCarProductInfo) r[0];
                }
                if (r[1] != null) {
                    mDefaultInfo = (NewCarDefaultInfo) r[1];
                }
                if (r[2] != null) {
                    mPlatform = (NewCarPlatform) r[2];
                }
                // Both updates come after all three fields are set, because the view reads the
                // fields back through the getters.
                v.updateDefaultInfo();
                v.updateProductInfo();
            }

            @Override
            void onFailed(NewCarContract.View v) {
                v.Error(false);
            }
        });
        load(data.get(NewCarModel.HEAD_IMG), new Part<List<AdResult>>() {
            @Override
            void onData(NewCarContract.View v, List<AdResult> r) {
                // A null list becomes an empty one, so the banner always receives a list.
                v.updateHomePageHeadImg(r == null ? new ArrayList<AdResult>() : r);
            }
        });
        load(data.get(NewCarModel.HOME_CONDITION), new Part<HomeCondition>() {
            @Override
            void onData(NewCarContract.View v, HomeCondition r) {
                if (r != null) {
                    v.updateHomeCondition(r);
                }
            }
        });
        load(data.get(NewCarModel.HOME_LIKE), new Part<HomeLike>() {
            @Override
            void onData(NewCarContract.View v, HomeLike r) {
                // Unlike the banner, a null answer here passes null on to the view.
                v.updateHomeLike(r == null ? null : r.getRestulDatas());
            }
        });
        load(data.get(NewCarModel.PUB_LIST), new Part<PubListBusiness>() {
            @Override
            void onData(NewCarContract.View v, PubListBusiness r) {
                if (r != null) {
                    v.updatePublistBusiness(r);
                }
            }
        });
        load(data.get(NewCarModel.SUGAR_BEAN), new Part<List<Sugarbean>>() {
            @Override
            void onData(NewCarContract.View v, List<Sugarbean> r) {
                v.updateSugarBean(r);
            }

            @Override
            void onFailed(NewCarContract.View v) {
                // Sugar beans are the only extra part whose failure reaches the view: null tells
                // it there is nothing to show.
                v.updateSugarBean(null);
            }
        });
        load(data.get(NewCarModel.SHUANG11), new Part<Shuang11Info>() {
            @Override
            void onData(NewCarContract.View v, Shuang11Info r) {
                v.updateShuang11(r);
            }
        });
        load(data.get(NewCarModel.USER_MSG_INFO), new Part<UserMsgInfo>() {
            @Override
            void onData(NewCarContract.View v, UserMsgInfo r) {
                if (r != null) {
                    // Stored only when non-null. The view reads it back through getUserMsgInfo.
                    mUserMsgInfo = r;
                    v.updateUserMsgInfo();
                }
            }
        });
        // The red dot needs a user: without one it stays hidden and nothing is asked.
        if (UserModel.getInstance().isExistUserId()) {
            load(data.get(NewCarModel.NOTICE_LIST), new Part<NoticeList>() {
                @Override
                void onData(NewCarContract.View v, NoticeList r) {
                    // The dot shows only when hasMsg is exactly "1"; null or any other value hides
                    // it.
                    v.updateMessageCenterDot(r != null && "1".equals(r.getHasMsg()));
                }
            });
        } else {
            view.updateMessageCenterDot(false);
            // Without this call the count would stop at 1 and getDataCompleted would never come.
            done();
        }
    }

    /**
     * 点击通知: reads the pushed message and hands it to the view to open.
     */
    @Override
    public void clickNotifyView(String amiMsgId) {
        // A second tap cancels the first tap's request, so only the latest message can open.
        if (mNotifySubscriber != null) {
            mNotifySubscriber.cancel();
        }
        NewCarContract.View view = getBaseView();
        // The view may already be gone; the subscriber is then built with a null context.
        mNotifySubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<getPushMsgDetail>() {
            @Override
            public void onNext(getPushMsgDetail detail) {
                if (getBaseView() != null && detail != null && detail.getMsgDetailInfo() != null) {
                    getBaseView().clickNotifyView(detail.getMsgDetailInfo());
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMsg) {
            }
        }, view == null ? null : view.getContext());
        // Failures are ignored, so a tap whose detail can't be read opens nothing.
        MessageCenterHttpMethods.getInstance().getPushMsgDetail(mNotifySubscriber, amiMsgId);
    }

    public NewCarProductInfo getNewCarProductInfo() {
        return mProductInfo;
    }

    public NewCarDefaultInfo getNewCarDefaultInfo() {
        return mDefaultInfo;
    }

    public NewCarPlatform getNewCarPlatformList() {
        return mPlatform;
    }

    public UserMsgInfo getUserMsgInfo() {
        return mUserMsgInfo;
    }

    @Override
    public void cancel() {
        cancelLoad();
        if (mNotifySubscriber != null) {
            mNotifySubscriber.cancel();
        }
    }

    /**
     * Clearing the list also makes the next load call the first one, which is how load tells that
     * it is handling the main part.
     */
    private void cancelLoad() {
        for (HttpSubscriber s : mSubscribers) {
            s.cancel();
        }
        mSubscribers.clear();
    }

    /**
     * One part of the home: what the view gets on an answer and on a failure.
     */
    private abstract class Part<T> {
        /**
         * Called only while a view exists. T must match what the loaded observable emits, because
         * load casts that observable unchecked.
         */
        abstract void onData(NewCarContract.View v, T data);

        /**
         * A no-op by default, so most parts fail quietly and keep what they last showed.
         */
        void onFailed(NewCarContract.View v) {
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void load(Observable o, final Part<T> part) {
        // Only the main part tells the user of a failure; the extras fail quietly.
        NewCarContract.View view = mSubscribers.isEmpty() ? getBaseView() : null;
        HttpSubscriber<T> s = new HttpSubscriber<>(new SubscriberOnNextListener<T>() {
            @Override
            public void onNext(T data) {
                if (getBaseView() != null) {
                    part.onData(getBaseView(), data);
                }
            }

            @Override
            public void onCompleted() {
                // Every part counts itself off through either this path or the error path.
                done();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                if (getBaseView() != null) {
                    part.onFailed(getBaseView());
                }
                done();
            }
        }, view == null ? null : view.getContext());
        // The subscriber is added before subscribing, so a cancelLoad that runs while the request
        // is out can reach it.
        mSubscribers.add(s);
        ((Observable<T>) o).compose(RxUtils.<T>applyIOToMainThreadSchedulers()).subscribe(s);
    }

    //一个请求结束；全部结束时通知页面
    private void done() {
        // Example: getInfo sets 9. After eight answers mPending is 1; the ninth brings it to 0,
        // and the view hears getDataCompleted once.
        mPending--;
        // If the view is gone at that moment, the signal is dropped, not kept for later.
        if (mPending == 0 && getBaseView() != null) {
            getBaseView().getDataCompleted();
        }
    }
}
