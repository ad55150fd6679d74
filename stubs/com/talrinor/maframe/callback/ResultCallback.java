// Stand-in for the maker's maframe ResultCallback (no registry serves it).
package com.talrinor.maframe.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
