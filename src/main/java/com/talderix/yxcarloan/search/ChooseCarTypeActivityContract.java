/*
 * Declares two view callbacks, each receiving an untyped Object for the implementing view to
 * display.
 */
package com.talderix.yxcarloan.search;

public interface ChooseCarTypeActivityContract {
    //    VIEW CONTRACT
    interface IChooseCarTypeView {
        void disPlayCardTypeView(Object obj);
    }

    interface ICarLoanProListView {
        void displaySlidingViewCarLoanProList(Object obj);
    }
}
