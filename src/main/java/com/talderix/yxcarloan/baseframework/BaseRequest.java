/*
 * Base for request beans that carry their own endpoint path.
 */
package com.talderix.yxcarloan.baseframework;

/**
 * A request body tagged with the endpoint path it is posted to; the path is not sent.
 */
public class BaseRequest {

    /**
     * transient keeps Gson from writing the path into the JSON body.
     */
    protected transient String mUrl;

    protected BaseRequest() {
    }

    public BaseRequest(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
