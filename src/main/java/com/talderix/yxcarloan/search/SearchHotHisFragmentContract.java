/*
 * Declares the callback through which a view receives hot-search results as an Object.
 */
package com.talderix.yxcarloan.search;

public interface SearchHotHisFragmentContract {
    interface IHotHisSearchView{
        void displayHotSearchView(Object obj);
    }
}
