package com.talderix.yxcarloan.ad.data;

import com.talderix.yxcarloan.common.model.BaseParam;
import com.talderix.yxcarloan.common.utils.UIUtils;

public class AdParam extends BaseParam {
    private static final long serialVersionUID = 1L;
    public String type="";
    /**
     * Width and height default to the screen size known when this param is built.
     */
    public int width= UIUtils.SCREEN_WIDTH;
    public int height=UIUtils.SCREEN_HEIGHT;

}
