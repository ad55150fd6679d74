// Stand-in for the maker's network protocol ProtocolConfig (no registry serves it): a request's URL and answer type.
package com.talrinor.network.protocol;

public class ProtocolConfig {
    private final String url;
    private final Class<?> responseType;

    public ProtocolConfig(String url, Class<?> responseType) {
        this.url = url;
        this.responseType = responseType;
    }

    public String getUrl() {
        return url;
    }

    public Class<?> getResponseType() {
        return responseType;
    }
}
