// Stand-in for the maker's network protocol ProtocolLoader (no registry serves it).
package com.talrinor.network.protocol;

/** Registers a set of requests; loading its class may register them too. */
public interface ProtocolLoader {
    void load(ProtocolRegistry registry);
}
