/*
 * Its only member, getXBannerUrl, always returns null.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack;

import com.stx.xhb.xbanner.a.b_2;

public class ProtocolBean  extends b_2 {
    @Override
    public Object getXBannerUrl() {
        return null;
    }
}
