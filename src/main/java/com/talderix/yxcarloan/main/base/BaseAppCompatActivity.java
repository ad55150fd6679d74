/*
 * Ties launch info, view binding, lifecycle-bound Rx streams, result callbacks, an overlay error
 * page and button prompts together. mDestroyed is fed in onDestroy and ends every stream composed
 * with bindToLifecycle. openForResult stores a listener by request code, and onActivityResult
 * removes it and calls it once. showErrorView adds a lazily inflated error layout over the
 * content, and its reload button hides it and calls onErrorReload.
 */
package com.talderix.yxcarloan.main.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.common.model.BaseActivityInfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Activity base: onCreate reads the launch info (mInfo), runs onCreateStart, sets the layout of
 * getLayoutId, binds the views (ButterKnife), then onCreateBundle, initView and initData in that
 * order. T is the launch info a screen is opened with (open(Class, info)).
 */
public abstract class BaseAppCompatActivity<T extends BaseActivityInfo> extends AppCompatActivity {

    /** Intent extra holding the launch info. */
    public static final String EXTRA_ACTIVITY_INFO = "activity_info";

    /** Launch info; a fresh one when the screen was started without it. */
    protected T mInfo;

    private View mErrorView;

    /**
     * Entries live only in this instance: if the activity is recreated before the result comes
     * back, the new instance has no listener, and the result goes only to super. A second
     * openForResult with the same code replaces the earlier listener.
     */
    private final SparseArray<OnActivityResultListener> mResultListeners = new SparseArray<>();

    /** Emits once when the screen is destroyed. */
    private final PublishSubject<Object> mDestroyed = PublishSubject.create();

    /** Gets the result of a screen opened with openForResult. */
    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before onCreateStart, so every hook can use mInfo, including those that run before
        // setContentView.
        mInfo = readInfo(getIntent());
        onCreateStart();
        setContentView(getLayoutId());
        // Must follow setContentView, since the ids are looked up in the layout just set. The
        // later hooks can then use the bound fields.
        ButterKnife.bind(this);
        onCreateBundle(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Emitted before unbind, so bound streams stop while the views are still set. A
        // PublishSubject gives nothing to later subscribers, so a stream subscribed after this
        // point is not ended by it.
        mDestroyed.onNext(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    //请求随页面销毁而结束（用于 compose）
    public <R> Observable.Transformer<R, R> bindToLifecycle() {
        // When mDestroyed emits, takeUntil unsubscribes upstream and sends onCompleted downstream,
        // not an error.
        return new Observable.Transformer<R, R>() {
            @Override
            public Observable<R> call(Observable<R> observable) {
                return observable.takeUntil(mDestroyed);
            }
        };
    }

    //布局id
    protected abstract int getLayoutId();

    //设置布局之前
    protected void onCreateStart() {
    }

    //读取启动参数或保存的状态
    protected abstract void onCreateBundle(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initData();

    //加载失败后重新加载
    protected void onErrorReload() {
    }

    @SuppressWarnings("unchecked")
    private T readInfo(Intent intent) {
        Object info = intent == null ? null : intent.getSerializableExtra(EXTRA_ACTIVITY_INFO);
        if (info != null) {
            // The cast is unchecked, so launch info of another BaseActivityInfo subclass passes
            // here; it only fails where mInfo is used as T.
            return (T) info;
        }
        // Without launch info, an empty one of the screen's info class.
        Class<?> type = BaseActivityInfo.class;
        // Only the first type argument of the direct superclass is read: for X extends
        // BaseAppCompatActivity<A> that is A. A raw superclass or a type-variable argument leaves
        // BaseActivityInfo.
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                type = (Class<?>) arg;
            }
        }
        try {
            // Needs an accessible no-argument constructor. If the class is abstract or has none,
            // the reflective failure falls back to a plain BaseActivityInfo.
            return (T) type.newInstance();
        } catch (ReflectiveOperationException e) {
            return (T) new BaseActivityInfo();
        }
    }

    public void closeActivity() {
        finish();
    }

    public void open(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    //打开页面并传入启动信息
    public void open(Class<?> cls, BaseActivityInfo info) {
        Intent intent = new Intent(this, cls);
        // Stored under EXTRA_ACTIVITY_INFO so the opened screen's readInfo finds it. A null info
        // reads there as missing and is replaced by a fresh instance.
        intent.putExtra(EXTRA_ACTIVITY_INFO, info);
        startActivity(intent);
    }

    //打开页面，结果交给listener
    public void openForResult(Class<?> cls, int requestCode, OnActivityResultListener listener) {
        // Registered before starting. A negative requestCode starts the screen with no result
        // expected, so that listener is never called.
        mResultListeners.put(requestCode, listener);
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    //打开页面并传入启动信息，结果交给listener
    public void openForResult(Class<?> cls, BaseActivityInfo info, int requestCode, OnActivityResultListener listener) {
        mResultListeners.put(requestCode, listener);
        Intent intent = new Intent(this, cls);
        intent.putExtra(EXTRA_ACTIVITY_INFO, info);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityResultListener listener = mResultListeners.get(requestCode);
        if (listener != null) {
            // Removed before the call, so each listener runs at most once, and it may register a
            // new one under the same code.
            mResultListeners.remove(requestCode);
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Explains why the location is asked for before the system request; the confirm listener
     * makes the request.
     */
    public void showRequestLocationDialog(View.OnClickListener cancelListener, View.OnClickListener okListener) {
        dialog(getString(R.string.location_request_title), getString(R.string.location_request_message),
                getString(R.string.dialog_cancel), getString(R.string.dialog_go_open), cancelListener, okListener);
    }

    /**
     * When the app's notifications are switched off, asks to switch them on; confirming opens the
     * app's notification settings unless okListener is given.
     */
    public void showRequestNoticeDialog(View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        // Shows nothing while notifications are on, so repeated calls are harmless once they are
        // enabled.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return;
        }
        dialog(getString(R.string.notice_request_title), getString(R.string.notice_request_message),
                getString(R.string.dialog_cancel), getString(R.string.dialog_go_open), cancelListener,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (okListener != null) {
                            okListener.onClick(v);
                        } else {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                        }
                    }
                });
    }

    public void initErrorView() {
        // attachToRoot is false, so the content view supplies the layout params but the view is
        // added only by showErrorView.
        mErrorView = LayoutInflater.from(this).inflate(R.layout.layout_new_car_err,
                (ViewGroup) findViewById(android.R.id.content), false);
    }

    //重新加载按钮：隐藏错误页后 onErrorReload
    protected void initReloadView() {
        if (mErrorView != null) {
            // setOnClickListener replaces the earlier listener, so repeated showErrorView calls do
            // not stack reload handlers.
            mErrorView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hidden first, so if onErrorReload fails again and calls showErrorView, the
                    // view is detached and can be added again.
                    hideErrorView();
                    onErrorReload();
                }
            });
        }
    }

    //加载失败页，盖在页面内容之上
    public void showErrorView() {
        if (mErrorView == null) {
            initErrorView();
        }
        initReloadView();
        // The parent check stops a second call from adding the same view twice, which would throw
        // IllegalStateException. Added last, the view draws above the content's other children.
        if (mErrorView != null && mErrorView.getParent() == null) {
            ((ViewGroup) findViewById(android.R.id.content)).addView(mErrorView);
        }
    }

    public void hideErrorView() {
        if (mErrorView != null && mErrorView.getParent() != null) {
            ((ViewGroup) mErrorView.getParent()).removeView(mErrorView);
        }
    }

    /**
     * Shows a prompt; a null title or button text leaves that part out. Either button closes the
     * prompt, then its listener (if any) gets the button.
     */
    public void dialog(String title, String message, String negativeText, String positiveText,
                       final View.OnClickListener negativeListener, final View.OnClickListener positiveListener) {
        // While the activity is finishing, no prompt appears and neither listener ever runs.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message).setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            // Buttons are added without handlers. The caller's View listeners are attached in
            // onShow, because getButton returns the buttons only once the dialog is shown.
            builder.setNegativeButton(negativeText, null);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, null);
        }
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bindButton(alertDialog, DialogInterface.BUTTON_NEGATIVE, negativeListener);
                bindButton(alertDialog, DialogInterface.BUTTON_POSITIVE, positiveListener);
            }
        });
        alertDialog.show();
    }

    private static void bindButton(final AlertDialog alertDialog, int which, final View.OnClickListener listener) {
        // A button whose text was empty was never added, so getButton returns null and that side
        // is skipped.
        View button = alertDialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so a dialog or screen opened by the listener is not left under
                // this prompt.
                alertDialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
