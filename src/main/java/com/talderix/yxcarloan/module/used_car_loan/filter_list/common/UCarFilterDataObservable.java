package com.talderix.yxcarloan.module.used_car_loan.filter_list.common;

import android.text.TextUtils;

import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListParam;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter screen's working copy of the used-car filters. The holders change the groups, brand,
 * series and custom values held here in place; only the screen's confirm hands them to
 * UCarListDataObservable.
 */
public class UCarFilterDataObservable {

    private static volatile UCarFilterDataObservable mInstance;

    private UCarFilterResult sortFilter;
    private UCarFilterResult downPaymentFilter;
    private UCarFilterResult priceFilter;
    private UCarFilterResult ageFilter;
    private UCarFilterResult mileAgeFilter;
    private UCarFilterResult levelFilter;
    private UCarFilterResult sourceFilter;
    private UCarFilterResult gearBoxFilter;
    private UCarFilterResult displacementFilter;
    private UCarFilterResult standardFilter;

    private UCarProduct uCarBrand;
    private UCarProduct uCarSeries;

    private UCarFilterResult.Category customDownPayment;
    private UCarFilterResult.Category customPrice;
    private UCarFilterResult.Category customAge;
    private UCarFilterResult.Category customMileAge;

    private UCarFilterDataObservable() {
    }

    public static UCarFilterDataObservable getInstance() {
        if (mInstance == null) {
            synchronized (UCarFilterDataObservable.class) {
                if (mInstance == null) {
                    mInstance = new UCarFilterDataObservable();
                }
            }
        }
        return mInstance;
    }

    /**
     * Keeps the given references, so the screen's holders and this working copy share them.
     */
    public void initFilter(UCarFilterResult sortFilter, UCarFilterResult downPaymentFilter, UCarFilterResult priceFilter,
                           UCarFilterResult ageFilter, UCarFilterResult mileAgeFilter, UCarFilterResult levelFilter,
                           UCarFilterResult sourceFilter, UCarFilterResult gearBoxFilter,
                           UCarFilterResult displacementFilter, UCarFilterResult standardFilter, UCarProduct uCarBrand,
                           UCarProduct uCarSeries, UCarFilterResult.Category customDownPayment,
                           UCarFilterResult.Category customPrice, UCarFilterResult.Category customAge,
                           UCarFilterResult.Category customMileAge) {
        this.sortFilter = sortFilter;
        this.downPaymentFilter = downPaymentFilter;
        this.priceFilter = priceFilter;
        this.ageFilter = ageFilter;
        this.mileAgeFilter = mileAgeFilter;
        this.levelFilter = levelFilter;
        this.sourceFilter = sourceFilter;
        this.gearBoxFilter = gearBoxFilter;
        this.displacementFilter = displacementFilter;
        this.standardFilter = standardFilter;
        this.uCarBrand = uCarBrand;
        this.uCarSeries = uCarSeries;
        this.customDownPayment = customDownPayment;
        this.customPrice = customPrice;
        this.customAge = customAge;
        this.customMileAge = customMileAge;
    }

    /**
     * 重置: in every group the "不限" entry (empty key) becomes the only selected one; brand, series
     * and custom values are cleared in place. The sort order is not a filter and stays.
     */
    public void reset() {
        resetFilter(downPaymentFilter);
        resetFilter(priceFilter);
        resetFilter(ageFilter);
        resetFilter(mileAgeFilter);
        resetFilter(levelFilter);
        resetFilter(sourceFilter);
        resetFilter(gearBoxFilter);
        resetFilter(displacementFilter);
        resetFilter(standardFilter);

        resetBrandSeries(uCarBrand);
        resetBrandSeries(uCarSeries);

        resetCustom(customDownPayment);
        resetCustom(customPrice);
        resetCustom(customAge);
        resetCustom(customMileAge);
    }

    private void resetFilter(UCarFilterResult filter) {
        if (filter != null && !ArrayUtils.isEmpty(filter.CategoryList)) {
            for (UCarFilterResult.Category category : filter.CategoryList) {
                category.IsSelected = TextUtils.isEmpty(category.CategoryKey);
            }
        }
    }

    private void resetBrandSeries(UCarProduct brandSeries) {
        if (brandSeries != null) {
            brandSeries.productId = 0;
            brandSeries.productName = "";
        }
    }

    private void resetCustom(UCarFilterResult.Category custom) {
        if (custom != null) {
            custom.CategoryKey = "";
            custom.CategoryVal = "";
            custom.ShowName = "";
            custom.FilterShowName = "";
            custom.IsSelected = false;
        }
    }

    /**
     * The working copy as list request parameters, built like UCarListDataObservable's: a custom
     * value of down payment, price, age or mileage wins over that group's selection.
     */
    public UCarListParam getUCarListParam(int pageIndex, int pageSize) {
        UCarListParam param = new UCarListParam();
        param.MasterBrandId = uCarBrand == null ? 0 : uCarBrand.productId;
        param.BrandId = uCarSeries == null ? 0 : uCarSeries.productId;
        param.PageIndex = pageIndex;
        param.PageSize = pageSize;
        List<UCarListParam.Filter> filterList = new ArrayList<>();
        addSelected(filterList, sortFilter);
        addCustomOrSelected(filterList, "d", customDownPayment, downPaymentFilter);
        addCustomOrSelected(filterList, "c", customPrice, priceFilter);
        addCustomOrSelected(filterList, "y", customAge, ageFilter);
        addCustomOrSelected(filterList, "g", customMileAge, mileAgeFilter);
        addSelected(filterList, levelFilter);
        addSelected(filterList, sourceFilter);
        addSelected(filterList, gearBoxFilter);
        addSelected(filterList, displacementFilter);
        addSelected(filterList, standardFilter);
        param.FilterItems = filterList;
        return param;
    }

    private void addCustomOrSelected(List<UCarListParam.Filter> filterList, String key, UCarFilterResult.Category custom,
                                     UCarFilterResult filter) {
        if (custom != null && !TextUtils.isEmpty(custom.CategoryVal)) {
            UCarListParam.Filter param = new UCarListParam.Filter();
            param.ItemKey = key;
            param.ItemValue.add(custom.CategoryVal);
            filterList.add(param);
        } else {
            addSelected(filterList, filter);
        }
    }

    private void addSelected(List<UCarListParam.Filter> filterList, UCarFilterResult filter) {
        if (filter != null && !ArrayUtils.isEmpty(filter.CategoryList)) {
            UCarListParam.Filter param = new UCarListParam.Filter();
            param.ItemKey = filter.ParentKey;
            for (UCarFilterResult.Category category : filter.CategoryList) {
                if (category.IsSelected) {
                    param.ItemValue.add(category.CategoryVal);
                }
            }
            filterList.add(param);
        }
    }

    public UCarFilterResult getSortFilter() {
        return sortFilter;
    }

    public UCarFilterResult getDownPaymentFilter() {
        return downPaymentFilter;
    }

    public UCarFilterResult getPriceFilter() {
        return priceFilter;
    }

    public UCarFilterResult getAgeFilter() {
        return ageFilter;
    }

    public UCarFilterResult getMileAgeFilter() {
        return mileAgeFilter;
    }

    public UCarFilterResult getLevelFilter() {
        return levelFilter;
    }

    public UCarFilterResult getSourceFilter() {
        return sourceFilter;
    }

    public UCarFilterResult getGearBoxFilter() {
        return gearBoxFilter;
    }

    public UCarFilterResult getDisplacementFilter() {
        return displacementFilter;
    }

    public UCarFilterResult getStandardFilter() {
        return standardFilter;
    }

    public UCarProduct getuCarBrand() {
        return uCarBrand;
    }

    public void setuCarBrand(UCarProduct uCarBrand) {
        this.uCarBrand = uCarBrand;
    }

    public UCarProduct getuCarSeries() {
        return uCarSeries;
    }

    public void setuCarSeries(UCarProduct uCarSeries) {
        this.uCarSeries = uCarSeries;
    }

    public UCarFilterResult.Category getCustomDownPayment() {
        return customDownPayment;
    }

    public UCarFilterResult.Category getCustomPrice() {
        return customPrice;
    }

    public UCarFilterResult.Category getCustomAge() {
        return customAge;
    }

    public UCarFilterResult.Category getCustomMileAge() {
        return customMileAge;
    }
}
