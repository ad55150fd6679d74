// Stand-in for XBanner's SimpleBannerInfo (banner item model) under its shortened release name (a.b_2).
package com.stx.xhb.xbanner.a;

import java.io.Serializable;

/** A banner item: the image it shows and an optional title. */
public abstract class b_2 implements Serializable {

    /** The image to show (a URL string in this app). */
    public abstract Object getXBannerUrl();

    public String getXBannerTitle() {
        return null;
    }
}
