/*
 * Request body for one page of used cars: city, brand ids, offset and page size, plus one Filter
 * for each group with the values chosen there.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.data;

import com.talderix.yxcarloan.common.model.BaseParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车列表接口请求参数. PageIndex is the offset of the first car wanted.
 */
public class UCarListParam extends BaseParam {
    private static final long serialVersionUID = 1L;
    public String CityId;
    public int MasterBrandId;
    public int BrandId;
    public int PageIndex;
    public int PageSize;
    /**
     * Initialised empty so filters can be added without a null check.
     */
    public List<Filter> FilterItems = new ArrayList<>();

    /**
     * The values chosen in one group, sent under the group's letter.
     */
    public static class Filter extends BaseParam {
        private static final long serialVersionUID = 1L;
        public String ItemKey;
        public List<String> ItemValue = new ArrayList<>();
    }
}
