/*
 * One no-argument success callback; it passes no data and declares no failure method.
 */
package com.talderix.yxcarloan.module.new_car.home.callback;


public interface H5ConfigInfoCallback {


  void onGetH5UrlConfigSucc();


}
