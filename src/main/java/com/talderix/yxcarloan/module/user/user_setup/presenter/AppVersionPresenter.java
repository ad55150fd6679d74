/*
 * Checks the server for a newer app version, shows the reply in the view's update dialog and opens
 * a page from which to update. getAppVersion replaces any live request subscriber before calling
 * AppVersionHttpMethods; the listener stores the reply in versionBean, which later picks the page
 * downLoadManager opens. downLoadFile copies a stream into an APK file on external storage.
 */
package com.talderix.yxcarloan.module.user.user_setup.presenter;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_setup.contract.AppVersionContract;
import com.talderix.yxcarloan.module.user.user_setup.data.AppVersionBean;
import com.talderix.yxcarloan.module.user.user_setup.http.AppVersionHttpMethods;
import com.talderix.yxcarloan.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppVersionPresenter extends BasePresenter<AppVersionContract.View>
        implements AppVersionContract.Presenter {
    private static final int BUFFERSIZE = 1024 * 1024;
    /**
     * Null until the first reply arrives; downLoadManager treats null like an in-market release.
     */
    private AppVersionBean versionBean;
    private HttpSubscriber appVersionSubscriber;
    private ProgressDialog progressDialog;
    @Override
    public void getAppVersion(String version) {
        // A live subscriber is cancelled before being replaced; a missing or finished one is
        // simply replaced.
        if (appVersionSubscriber == null)
            createAllListSubscriber();
        else if (appVersionSubscriber.isUnsubscribed())
            createAllListSubscriber();
        else {
            appVersionSubscriber.cancel();
            createAllListSubscriber();
        }
        AppVersionHttpMethods.getInstance().getAppVersion(appVersionSubscriber, version);
    }

    @Override
    public void cancel() {
        if (appVersionSubscriber != null)
            appVersionSubscriber.cancel();
    }

    @Override
    public void downLoadManager(String url){
        // A null bean or one where isInMarket is true opens the market details page for this app's
        // package; any other bean opens a fixed download page in a browser.
        if(versionBean == null || versionBean.isInMarket()){
            Uri uri = Uri.parse("market://details?id=" + getBaseView().getContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Without an app that handles market URIs, startActivity throws
            // ActivityNotFoundException, which is shown as a toast.
            try {
                getBaseView().getContext().startActivity(intent);
            }catch (ActivityNotFoundException e){
                ToastUtils.show(getBaseView().getContext(), "应用市场打开失败");
                e.printStackTrace();
            }
        }else{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.talderix.yxcarloan"));
            getBaseView().getContext().startActivity(intent);
        }
    }

    private void createAllListSubscriber() {
        appVersionSubscriber = new HttpSubscriber(new getAppVersionClickListener(),getBaseView().getContext());
    }

    /**
     * Writes to a fixed file name in the external storage root, overwriting any earlier copy, and
     * returns null if opening or copying throws; both streams are closed either way.
     */
    public File downLoadFile(InputStream istream) {
        FileOutputStream fos = null;
        File downLoadFile = null;

        long totalSize = 0;
        int readSize = 0;
        byte[] buff = new byte[BUFFERSIZE];


        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            downLoadFile = new File(path, "YixinCarLoan.apk");
            fos = new FileOutputStream(downLoadFile);
            // Only readSize bytes are written because a read may fill just part of the buffer; a
            // 2.5 MB stream could arrive as 1 MB, 1 MB and 0.5 MB.
            while ((readSize=istream.read(buff)) != -1) {
                fos.write(buff, 0, readSize);
                totalSize += readSize;
            }
            fos.flush();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (istream != null ) istream.close();
            } catch (IOException e) {}
            try {
                if (fos != null ) fos.close();
            } catch (IOException e) {

            }
        }

        return downLoadFile;
    }

    private class getAppVersionClickListener implements SubscriberOnNextListener<AppVersionBean> {
        @Override
        public void onNext(AppVersionBean bean) {
            versionBean = bean;
            // Exactly "3" only refreshes the dialog; any other value, null included, first calls
            // showDialog(true) and then fills it.
            if("3".equals(bean.getIsUpd())){
                getBaseView().updateDialog(bean);
            }else{
                getBaseView().showDialog(true);
                getBaseView().updateDialog(bean);
            }
        }

        @Override
        public void onError(String code, String msg) {
        }

        @Override
        public void onCompleted() {
        }
    }
}
