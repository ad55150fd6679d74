// Stand-in for the COS SDK's upload task: runs off the main thread and tells its listener on the main
// thread, also when the listener is set after the upload ended.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public class COSXMLUploadTask {

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final CosXmlSimpleService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private CosXmlResultListener listener;
    private boolean finished;
    private COSXMLUploadTaskResult result;
    private CosXmlClientException error;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                COSXMLUploadTaskResult r = null;
                CosXmlClientException e = null;
                try {
                    r = new COSXMLUploadTaskResult();
                    r.accessUrl = service.putObject(request.getBucket(), request.getCosPath(), srcPath);
                } catch (CosXmlClientException ex) {
                    r = null;
                    e = ex;
                }
                synchronized (COSXMLUploadTask.this) {
                    result = r;
                    error = e;
                    finished = true;
                }
                deliver();
            }
        }, "COSXMLUploadTask").start();
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            this.listener = listener;
        }
        deliver();
    }

    /** Tells the listener once, when both it and the outcome are there. */
    private void deliver() {
        final CosXmlResultListener l;
        synchronized (this) {
            if (!finished || listener == null) {
                return;
            }
            l = listener;
            listener = null;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    // The service exception is always null here, since putObject reports every
                    // failure as a client exception, unlike COS.
                    l.onFail(request, error, null);
                } else {
                    l.onSuccess(request, result);
                }
            }
        });
    }
}
