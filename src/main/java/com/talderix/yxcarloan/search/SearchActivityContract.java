/*
 * Declares the search bar's view callbacks for text changes, clearing all input and cancelling.
 */
package com.talderix.yxcarloan.search;

public interface SearchActivityContract {
    //    VIEW CONTRACT
    interface ISearchBarView {
        void onInputTextChanged(Object obj);
        void onDelAllInputed();

        void onCancel();
    }
}
