// Stand-in for the maker's payment SDK UrlBuilder (no registry serves it).
package com.talrinor.wepay.core.net;

import com.talrinor.wepay.core.WepayConfig;

public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The payment server's base URL followed by the path (which starts with "/"). */
    public static String build(String path) {
        return WepayConfig.serverUrl + path;
    }
}
