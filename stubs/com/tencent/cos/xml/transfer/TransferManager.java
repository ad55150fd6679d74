// Stand-in for the COS SDK's TransferManager: starts uploads through the service.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        // The config is ignored here, so its slice settings have no effect.
        this.service = service;
    }

    /** Starts uploading the local file at srcPath as bucket/cosPath; uploadId (resume) is not used. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}
