// Stand-in for Tencent COS object storage: the cloud cannot be reached here, so objects are stored in a
// folder on the device, <files dir>/cos/<bucket>/<object path>, after the credential provider has given
// credentials as it would for a signed upload.
package com.tencent.cos.xml;

import android.content.Context;
import android.net.Uri;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CosXmlSimpleService {
    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** The file an object is kept in. */
    public File objectFile(String bucket, String cosPath) {
        return new File(new File(context.getFilesDir(), "cos/" + bucket), cosPath);
    }

    /** Stores the file as the object and returns its access URL. */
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
        File target = objectFile(bucket, cosPath);
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new CosXmlClientException("upload failed: " + e.getMessage(), e);
        }
        return Uri.fromFile(target).toString();
    }
}
