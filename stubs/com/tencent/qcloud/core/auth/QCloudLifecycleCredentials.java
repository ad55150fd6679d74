// Stand-in for the Tencent Cloud SDK's time-limited credentials.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    /** Whether now lies in the credentials' lifetime. */
    boolean isValid();
}
