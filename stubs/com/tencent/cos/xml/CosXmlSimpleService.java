// Stand-in for Tencent COS object storage: the cloud cannot be reached here, so objects are put on the
// app's server (system property yxcarloan.server; the backend stand-in keeps them), at <server>cos/<object
// path>, signed with the temporary credentials the credential provider gives.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CosXmlSimpleService {
    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Puts the file as the object (one bucket on the server) and returns its access URL. */
    public String putObject(String bucket, String cosPath, String srcPath) throws CosXmlClientException {
        QCloudLifecycleCredentials credentials;
        try {
            credentials = credentialProvider.getCredentials();
        } catch (QCloudClientException e) {
            throw new CosXmlClientException("no credentials: " + e.getMessage(), e);
        }
        // an upload signed without valid temporary credentials is refused, as the cloud refuses it
        if (!credentials.isValid()) {
            throw new CosXmlClientException("invalid credentials");
        }
        File src = new File(srcPath);
        if (!src.isFile()) {
            throw new CosXmlClientException("file not found: " + srcPath);
        }
        // Bucket and region are ignored and the file goes to the cos/ path of the yxcarloan.server
        // property, unlike COS, which stores it in the bucket in that region.
        String url = System.getProperty("yxcarloan.server", "http://127.0.0.1:8080/") + "cos/" + cosPath;
        try {
            HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            put.setRequestProperty("x-cos-secret-id", ((SessionQCloudCredentials) credentials).getSecretId());
            put.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            try (InputStream in = new FileInputStream(src); OutputStream out = put.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (put.getResponseCode() / 100 != 2) {
                // A refusal by the server comes as a client exception here, unlike COS, which
                // reports it as a CosXmlServiceException.
                throw new CosXmlClientException("upload refused: HTTP " + put.getResponseCode());
            }
        } catch (IOException e) {
            throw new CosXmlClientException("upload failed: " + e.getMessage(), e);
        }
        return url;
    }
}
