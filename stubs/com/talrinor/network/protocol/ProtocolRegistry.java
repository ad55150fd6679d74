// Stand-in for the maker's network protocol ProtocolRegistry (no registry serves it): request class -> config.
package com.talrinor.network.protocol;

import java.util.HashMap;
import java.util.Map;

public final class ProtocolRegistry {
    private static final Map<Class<?>, ProtocolConfig> CONFIGS = new HashMap<>();

    private ProtocolRegistry() {
    }

    public static synchronized void register(Class<? extends NetworkRequest> requestType, ProtocolConfig config) {
        CONFIGS.put(requestType, config);
    }

    /** Null for a request class nobody registered. */
    public static synchronized ProtocolConfig get(Class<?> requestType) {
        return CONFIGS.get(requestType);
    }
}
