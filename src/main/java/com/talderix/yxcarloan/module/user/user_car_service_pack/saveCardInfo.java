/*
 * An empty class, with no fields or methods declared.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack;

public class saveCardInfo {
}
