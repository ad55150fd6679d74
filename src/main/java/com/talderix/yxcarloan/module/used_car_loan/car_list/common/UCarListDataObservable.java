/*
 * Holds, as one shared instance, the filter state of the used-car list: ten filter groups received
 * as UCarFilterResult objects, a brand and a series, four free-form custom values, and a saved set
 * of user picks. setFilterItems takes incoming filter items, routes each group to a field by its
 * ParentKey, and then re-marks IsSelected on its categories from the picks saved by
 * initFilterSelected, so initFilterSelected must run first. Setters, initFilter and reset push the
 * full current state to every registered UCarFilterChangeListener. getUCarListParam reads the same
 * state to build the list request, and custom values take precedence over list picks. Selection is
 * stored on the Category objects themselves, so changes made here are seen by anyone holding those
 * objects.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.common;

import android.text.TextUtils;

import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListParam;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Get it through getInstance. The constructor is protected, so subclasses or same-package code
 * could build more instances, and those would not share this state.
 */
public class UCarListDataObservable {

    /**
     * Marked volatile so the double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile UCarListDataObservable mInstance;

    /**
     * Chosen brand and series. getUCarListParam sends their productId values as MasterBrandId and
     * BrandId, and reset clears them in place, so both must be non-null before either method runs.
     */
    private UCarProduct uCarBrand;
    private UCarProduct uCarSeries;

    /**
     * Sort group. Like every UCarFilterResult field here, it keeps its selection on its own
     * categories through IsSelected, not in a separate field.
     */
    private UCarFilterResult sortFilter;

    /**
     * Groups filled by inflateFilter according to their ParentKey. A group missing from a newer
     * list keeps its previous object.
     */
    private UCarFilterResult downPaymentFilter;
    private UCarFilterResult priceFilter;
    private UCarFilterResult ageFilter;
    private UCarFilterResult mileAgeFilter;
    private UCarFilterResult levelFilter;
    private UCarFilterResult sourceFilter;
    private UCarFilterResult gearBoxFilter;
    private UCarFilterResult displacementFilter;
    private UCarFilterResult standardFilter;

    /**
     * Picks saved by initFilterSelected and re-applied by setFilterItems. Sort, down payment,
     * price, age, mileage, gearbox and standard are matched as a single key, while level, source
     * and displacement hold lists of keys.
     */
    private UCarFilterResult.Category sortSelected;

    private UCarFilterResult.Category downPaymentSelected;
    private UCarFilterResult.Category priceSelected;
    private UCarFilterResult.Category ageSelected;
    private UCarFilterResult.Category mileAgeSelected;
    /**
     * Saved multi-select picks for level; source and displacement work the same way. When one of
     * these lists is null or empty, setFilterItems leaves that group's current IsSelected flags
     * untouched.
     */
    private List<UCarFilterResult.Category> levelSelected;
    private List<UCarFilterResult.Category> sourceSelected;
    private UCarFilterResult.Category gearBoxSelected;
    private List<UCarFilterResult.Category> displacementSelected;
    private UCarFilterResult.Category standardSelected;

    /**
     * Free-form values for four groups. A non-empty CategoryVal overrides the matching list group,
     * both in the request and when picks are re-applied. getUCarListParam, setFilterItems and
     * reset use these fields without null checks.
     */
    private UCarFilterResult.Category customDownPayment;
    private UCarFilterResult.Category customPrice;
    private UCarFilterResult.Category customAge;
    private UCarFilterResult.Category customMileAge;

    /**
     * 筛选条件的原始信息
     */
    private List<UCarFilterResult> rawDataFilter;

    /**
     * Receivers of notifyFilterChanged, called in the order they were registered.
     */
    private List<UCarFilterChangeListener> listeners;

    /**
     * Only the listener list is created here. Every filter, pick and custom field stays null until
     * initFilter, initFilterSelected, setFilterItems or a setter fills it.
     */
    protected UCarListDataObservable() {
        listeners = new ArrayList<>();
    }

    /**
     * Double-checked locking. The unsynchronized first check skips the lock once the instance
     * exists. The second check, inside the lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static UCarListDataObservable getInstance() {
        if (mInstance == null) {
            synchronized (UCarListDataObservable.class) {
                if (mInstance == null) {
                    mInstance = new UCarListDataObservable();
                }
            }
        }
        return mInstance;
    }

    /**
     * Routes each group to its field by ParentKey, with the constant on the left so a null
     * ParentKey simply matches nothing. A key not listed is ignored, and when two groups share a
     * key the later one wins. Fields whose key is absent from the list are not cleared.
     */
    private void inflateFilter(List<UCarFilterResult> filterItems) {
        for (UCarFilterResult result :
                filterItems) {
            if ("o".equals(result.ParentKey)) {
                sortFilter = result;
            } else if ("d".equals(result.ParentKey)) {
                downPaymentFilter = result;
            } else if ("c".equals(result.ParentKey)) {
                priceFilter = result;
            } else if ("y".equals(result.ParentKey)) {
                ageFilter = result;
            } else if ("g".equals(result.ParentKey)) {
                mileAgeFilter = result;
            } else if ("l".equals(result.ParentKey)) {
                levelFilter = result;
            } else if ("k".equals(result.ParentKey)) {
                sourceFilter = result;
            } else if ("e".equals(result.ParentKey)) {
                gearBoxFilter = result;
            } else if ("f".equals(result.ParentKey)) {
                displacementFilter = result;
            } else if ("i".equals(result.ParentKey)) {
                standardFilter = result;
            }
        }
    }

    /**
     * Passes the whole state rather than only the changed part, so a listener can rebuild from a
     * single call. A listener must not register or unregister from inside filterChanged: the
     * enhanced for loop over the ArrayList would then throw ConcurrentModificationException.
     */
    private void notifyFilterChanged() {
        for (UCarFilterChangeListener listener :
                listeners) {
            listener.filterChanged(getSortFilter(), getDownPaymentFilter(), getPriceFilter(), getAgeFilter(), getMileAgeFilter(), getLevelFilter(), getSourceFilter(), getGearBoxFilter(), getDisplacementFilter(), getStandardFilter(), getuCarBrand(), getuCarSeries(), getCustomDownPayment(), getCustomPrice(), getCustomAge(), getCustomMileAge());
        }
    }

    /**
     * Clears the product in place instead of replacing it, so anyone holding the same UCarProduct
     * sees id 0 and an empty name. A null argument throws.
     */
    private void resetBrandSeries(UCarProduct brandSeries) {
        brandSeries.productId = 0;
        brandSeries.productName = "";
    }

    /**
     * Empties the custom value in place. Once CategoryVal is empty, getUCarListParam and
     * setFilterItems fall back to the list group for that category.
     */
    private void resetCustom(UCarFilterResult.Category customSelected) {
        customSelected.CategoryVal = "";
        customSelected.IsSelected = false;
        customSelected.FilterShowName = "";
        customSelected.ShowName = "";
        customSelected.CategoryKey = "";
    }

    /**
     * Restores a group's default state: each category with a null or empty key becomes selected
     * and every other category is cleared. For keys "", "a", "b", only the first ends up selected.
     * A null group, or one without categories, is skipped.
     */
    private void resetFilter(UCarFilterResult filter) {
        if (filter != null && !ArrayUtils.isEmpty(filter.CategoryList)) {
            for (UCarFilterResult.Category category :
                    filter.CategoryList) {
                /**
                 * Key为空的项默认选中
                 */
                if (TextUtils.isEmpty(category.CategoryKey)) {
                    category.IsSelected = true;
                } else {
                    category.IsSelected = false;
                }
            }
        }
    }

    /**
     * Lets the loops in setFilterItems run zero times for a group that inflateFilter never filled,
     * instead of throwing.
     */
    private List<UCarFilterResult.Category> categoriesOf(UCarFilterResult filter) {
        return filter != null ? filter.CategoryList : new ArrayList<UCarFilterResult.Category>();
    }

    public UCarFilterResult getAgeFilter() {
        return ageFilter;
    }

    public UCarFilterResult.Category getCustomAge() {
        return customAge;
    }

    public UCarFilterResult.Category getCustomDownPayment() {
        return customDownPayment;
    }

    public UCarFilterResult.Category getCustomMileAge() {
        return customMileAge;
    }

    public UCarFilterResult.Category getCustomPrice() {
        return customPrice;
    }

    public UCarFilterResult getDisplacementFilter() {
        return displacementFilter;
    }

    public UCarFilterResult getDownPaymentFilter() {
        return downPaymentFilter;
    }

    public UCarFilterResult getGearBoxFilter() {
        return gearBoxFilter;
    }

    public UCarFilterResult getLevelFilter() {
        return levelFilter;
    }

    public UCarFilterResult getMileAgeFilter() {
        return mileAgeFilter;
    }

    public UCarFilterResult getPriceFilter() {
        return priceFilter;
    }

    public List<UCarFilterResult> getRawDataFilter() {
        return rawDataFilter;
    }

    public UCarFilterResult getSortFilter() {
        return sortFilter;
    }

    public UCarFilterResult getSourceFilter() {
        return sourceFilter;
    }

    public UCarFilterResult getStandardFilter() {
        return standardFilter;
    }

    /**
     * 获取二手车列表接口请求参数
     *
     * @return
     */
    public UCarListParam getUCarListParam(int pageIndex, int pageSize) {
        // Brand, series and all four custom fields must be non-null here. Entries are appended in
        // a fixed order: sort, down payment, price, age, mileage, level, source, gearbox,
        // displacement, standard.
        UCarListParam param = new UCarListParam();
        param.MasterBrandId = uCarBrand.productId;
        param.BrandId = uCarSeries.productId;
        param.PageIndex = pageIndex;
        param.PageSize = pageSize;

        List<UCarListParam.Filter> filterList = new ArrayList<>();
        // Sort is added only when the group exists and has categories. Each selected category adds
        // its CategoryVal, so a group with nothing selected is still sent, with an empty
        // ItemValue.
        if (sortFilter != null && !ArrayUtils.isEmpty(sortFilter.CategoryList)) {
            UCarListParam.Filter filter = new UCarListParam.Filter();
            filter.ItemKey = sortFilter.ParentKey;
            for (UCarFilterResult.Category category : sortFilter.CategoryList) {
                if (category.IsSelected) {
                    filter.ItemValue.add(category.CategoryVal);
                }
            }
            filterList.add(filter);
        }

        // Unlike sort, down payment, price, age and mileage are always appended, even when there
        // is neither a custom value nor a list group. In that case the entry keeps whatever
        // ItemKey a new Filter starts with and carries no values.
        UCarListParam.Filter downPaymentFilterParam = new UCarListParam.Filter();
        // A custom value wins over list picks. With customDownPayment.CategoryVal set to some text
        // v, the entry becomes key "d" with the single value v, and the list group is not read.
        // The hard-coded key matches the ParentKey that inflateFilter routes to downPaymentFilter.
        if (!TextUtils.isEmpty(customDownPayment.CategoryVal)) {
            downPaymentFilterParam.ItemKey = "d";
            downPaymentFilterParam.ItemValue.add(customDownPayment.CategoryVal);
        } else if (downPaymentFilter != null && !ArrayUtils.isEmpty(downPaymentFilter.CategoryList)) {
            downPaymentFilterParam.ItemKey = downPaymentFilter.ParentKey;
            for (UCarFilterResult.Category category : downPaymentFilter.CategoryList) {
                if (category.IsSelected) {
                    downPaymentFilterParam.ItemValue.add(category.CategoryVal);
                }
            }
        }
        filterList.add(downPaymentFilterParam);

        UCarListParam.Filter priceFilterParam = new UCarListParam.Filter();
        // Same precedence as down payment, using key "c", which matches the price group in
        // inflateFilter.
        if (!TextUtils.isEmpty(customPrice.CategoryVal)) {
            priceFilterParam.ItemKey = "c";
            priceFilterParam.ItemValue.add(customPrice.CategoryVal);
        } else if (priceFilter != null && !ArrayUtils.isEmpty(priceFilter.CategoryList)) {
            priceFilterParam.ItemKey = priceFilter.ParentKey;
            for (UCarFilterResult.Category category : priceFilter.CategoryList) {
                if (category.IsSelected) {
                    priceFilterParam.ItemValue.add(category.CategoryVal);
                }
            }

        }
        filterList.add(priceFilterParam);

        UCarListParam.Filter ageFilterParam = new UCarListParam.Filter();
        // Same pattern for age, using key "y".
        if (!TextUtils.isEmpty(customAge.CategoryVal)) {
            ageFilterParam.ItemKey = "y";
            ageFilterParam.ItemValue.add(customAge.CategoryVal);
        } else if (ageFilter != null && !ArrayUtils.isEmpty(ageFilter.CategoryList)) {
            ageFilterParam.ItemKey = ageFilter.ParentKey;
            for (UCarFilterResult.Category category : ageFilter.CategoryList) {
                if (category.IsSelected) {
                    ageFilterParam.ItemValue.add(category.CategoryVal);
                }
            }

        }
        filterList.add(ageFilterParam);

        UCarListParam.Filter mileAgeFilterParam = new UCarListParam.Filter();
        // Same pattern for mileage, using key "g".
        if (!TextUtils.isEmpty(customMileAge.CategoryVal)) {
            mileAgeFilterParam.ItemKey = "g";
            mileAgeFilterParam.ItemValue.add(customMileAge.CategoryVal);
        } else if (mileAgeFilter != null && !ArrayUtils.isEmpty(mileAgeFilter.CategoryList)) {
            mileAgeFilterParam.ItemKey = mileAgeFilter.ParentKey;
            for (UCarFilterResult.Category category : mileAgeFilter.CategoryList) {
                if (category.IsSelected) {
                    mileAgeFilterParam.ItemValue.add(category.CategoryVal);
                }
            }
        }
        filterList.add(mileAgeFilterParam);

        // From here on there is no custom override, so only list selections count. Several
        // selected categories each add one value: two picked level categories give an ItemValue of
        // two entries.
        if (levelFilter != null && !ArrayUtils.isEmpty(levelFilter.CategoryList)) {
            UCarListParam.Filter levelFilterParam = new UCarListParam.Filter();
            levelFilterParam.ItemKey = levelFilter.ParentKey;
            for (UCarFilterResult.Category category : levelFilter.CategoryList) {
                if (category.IsSelected) {
                    levelFilterParam.ItemValue.add(category.CategoryVal);
                }
            }
            filterList.add(levelFilterParam);
        }

        if (sourceFilter != null && !ArrayUtils.isEmpty(sourceFilter.CategoryList)) {
            UCarListParam.Filter sourceFilterParam = new UCarListParam.Filter();
            sourceFilterParam.ItemKey = sourceFilter.ParentKey;
            for (UCarFilterResult.Category category : sourceFilter.CategoryList) {
                if (category.IsSelected) {
                    sourceFilterParam.ItemValue.add(category.CategoryVal);
                }
            }
            filterList.add(sourceFilterParam);
        }

        if (gearBoxFilter != null && !ArrayUtils.isEmpty(gearBoxFilter.CategoryList)) {
            UCarListParam.Filter gearBoxFilterParam = new UCarListParam.Filter();
            gearBoxFilterParam.ItemKey = gearBoxFilter.ParentKey;
            for (UCarFilterResult.Category category : gearBoxFilter.CategoryList) {
                if (category.IsSelected) {
                    gearBoxFilterParam.ItemValue.add(category.CategoryVal);
                }
            }
            filterList.add(gearBoxFilterParam);
        }


        if (displacementFilter != null && !ArrayUtils.isEmpty(displacementFilter.CategoryList)) {
            UCarListParam.Filter displacementFilterParam = new UCarListParam.Filter();
            displacementFilterParam.ItemKey = displacementFilter.ParentKey;
            for (UCarFilterResult.Category category : displacementFilter.CategoryList) {
                if (category.IsSelected) {
                    displacementFilterParam.ItemValue.add(category.CategoryVal);
                }
            }
            filterList.add(displacementFilterParam);
        }


        if (standardFilter != null && !ArrayUtils.isEmpty(standardFilter.CategoryList)) {
            UCarListParam.Filter standardFilterParam = new UCarListParam.Filter();
            standardFilterParam.ItemKey = standardFilter.ParentKey;
            for (UCarFilterResult.Category category : standardFilter.CategoryList) {
                if (category.IsSelected) {
                    standardFilterParam.ItemValue.add(category.CategoryVal);
                }
            }
            filterList.add(standardFilterParam);
        }

        param.FilterItems = filterList;

        return param;
    }

    public UCarProduct getuCarBrand() {
        return uCarBrand;
    }

    public UCarProduct getuCarSeries() {
        return uCarSeries;
    }

    public void initFilter(UCarFilterResult sortFilter, UCarFilterResult downPaymentFilter, UCarFilterResult priceFilter, UCarFilterResult ageFilter, UCarFilterResult mileAgeFilter, UCarFilterResult levelFilter, UCarFilterResult sourceFilter, UCarFilterResult gearBoxFilter, UCarFilterResult displacementFilter, UCarFilterResult standardFilter, UCarProduct uCarBrand, UCarProduct uCarSeries, UCarFilterResult.Category customDownPayment, UCarFilterResult.Category customPrice, UCarFilterResult.Category customAge, UCarFilterResult.Category customMileAge) {
        // Replaces every group, the brand, the series and the custom values by reference, then
        // notifies once. The saved picks, rawDataFilter and the IsSelected flags are left as they
        // are.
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

        notifyFilterChanged();
    }

    /**
     * 初始化选择的Filter
     */
    public void initFilterSelected(UCarFilterResult.Category sortSelected, UCarFilterResult.Category downPaymentSelected, UCarProduct uCarBrand, UCarProduct uCarSeries, UCarFilterResult.Category priceSelected, UCarFilterResult.Category ageSelected, UCarFilterResult.Category mileAgeSelected, List<UCarFilterResult.Category> levelSelected, List<UCarFilterResult.Category> sourceSelected, UCarFilterResult.Category gearBoxSelected, List<UCarFilterResult.Category> displacementSelected, UCarFilterResult.Category standardSelected, UCarFilterResult.Category customDownPayment, UCarFilterResult.Category customPrice, UCarFilterResult.Category customAge, UCarFilterResult.Category customMileAge) {
        // Only stores the picks: nothing is notified, and no IsSelected flag changes until
        // setFilterItems runs. It must run before setFilterItems, whose matching loops read these
        // fields. Brand, series and the custom values are also replaced here.
        this.sortSelected = sortSelected;
        this.downPaymentSelected = downPaymentSelected;
        this.uCarBrand = uCarBrand;
        this.uCarSeries = uCarSeries;
        this.priceSelected = priceSelected;
        this.ageSelected = ageSelected;
        this.mileAgeSelected = mileAgeSelected;
        this.levelSelected = levelSelected;
        this.sourceSelected = sourceSelected;
        this.gearBoxSelected = gearBoxSelected;
        this.displacementSelected = displacementSelected;
        this.standardSelected = standardSelected;
        this.customDownPayment = customDownPayment;
        this.customPrice = customPrice;
        this.customAge = customAge;
        this.customMileAge = customMileAge;
    }

    public void registerFilterChangedListener(UCarFilterChangeListener listener) {
        // The same listener can be added twice, and it is then called twice for each change.
        listeners.add(listener);
    }

    public void reset() {
        // Resets objects in place rather than swapping them: stored groups return to their
        // empty-key defaults, and brand, series and all four custom values are cleared, so those
        // six fields must be non-null. The picks saved by initFilterSelected are kept, so a later
        // setFilterItems applies them again. A single notification follows all the changes.
        resetFilter(sortFilter);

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

        resetCustom(customAge);
        resetCustom(customDownPayment);
        resetCustom(customMileAge);
        resetCustom(customPrice);

        notifyFilterChanged();
    }

    /**
     * Each setter replaces one reference and notifies all listeners at once, so setting several
     * fields in a row sends one notification per call.
     */
    public void setAgeFilter(UCarFilterResult ageFilter) {
        this.ageFilter = ageFilter;
        notifyFilterChanged();
    }

    public void setCustomAge(UCarFilterResult.Category customAge) {
        this.customAge = customAge;
        notifyFilterChanged();
    }

    public void setCustomDownPayment(UCarFilterResult.Category customDownPayment) {
        this.customDownPayment = customDownPayment;
        notifyFilterChanged();
    }

    public void setCustomMileAge(UCarFilterResult.Category customMileAge) {
        this.customMileAge = customMileAge;
        notifyFilterChanged();
    }

    public void setCustomPrice(UCarFilterResult.Category customPrice) {
        this.customPrice = customPrice;
        notifyFilterChanged();
    }

    public void setDisplacementFilter(UCarFilterResult displacementFilter) {
        this.displacementFilter = displacementFilter;
        notifyFilterChanged();
    }

    public void setDownPaymentFilter(UCarFilterResult downPaymentFilter) {
        this.downPaymentFilter = downPaymentFilter;
        notifyFilterChanged();
    }

    /**
     * [设置列表筛选项，以便缓存用户的选取。]
     *
     * @param filterItems
     */
    public void setFilterItems(List<UCarFilterResult> filterItems) {
        // A null or empty list returns at once, leaving raw data, groups and flags unchanged. No
        // path through this method notifies listeners.
        if (!ArrayUtils.isEmpty(filterItems)) {
            // Stores the caller's list itself, not a copy.
            setRawDataFilter(filterItems);

            List<UCarFilterResult> filterList = new ArrayList<>();
            filterList.clear();
            filterList.addAll(filterItems);
            // Groups must be routed before the loops below run, because those loops read the
            // freshly filled fields.
            inflateFilter(filterList);

            /**
             * sort
             */
            for (UCarFilterResult.Category category : categoriesOf(sortFilter)) {
                // Single-select: exactly the categories whose key equals the saved sortSelected
                // key end up selected, and all others are cleared. Category keys must be non-null,
                // and sortSelected must be set whenever the group has categories.
                if (category.CategoryKey.equals(sortSelected.CategoryKey)) {
                    category.IsSelected = true;
                } else {
                    category.IsSelected = false;
                }
            }

            /**
             * downPaymentFilter
             */
            if (!TextUtils.isEmpty(customDownPayment.CategoryVal)) {
                // A custom down payment is in use, so every list category is cleared. Otherwise
                // the saved key picks the selection the same way as for sort.
                for (UCarFilterResult.Category category : categoriesOf(downPaymentFilter)) {
                    category.IsSelected = false;
                }
            } else {
                for (UCarFilterResult.Category category : categoriesOf(downPaymentFilter)) {
                    if (category.CategoryKey.equals(downPaymentSelected.CategoryKey)) {
                        category.IsSelected = true;
                    } else {
                        category.IsSelected = false;
                    }
                }
            }

            /**
             * priceFilter
             */
            if (!TextUtils.isEmpty(customPrice.CategoryVal)) {
                // Price follows the down-payment rule, checked against customPrice.
                for (UCarFilterResult.Category category : categoriesOf(priceFilter)) {
                    category.IsSelected = false;
                }
            } else {
                for (UCarFilterResult.Category category : categoriesOf(priceFilter)) {
                    if (category.CategoryKey.equals(priceSelected.CategoryKey)) {
                        category.IsSelected = true;
                    } else {
                        category.IsSelected = false;
                    }
                }
            }

            /**
             * ageFilter
             */
            if (!TextUtils.isEmpty(customAge.CategoryVal)) {
                // Age follows the same rule, checked against customAge.
                for (UCarFilterResult.Category category : categoriesOf(ageFilter)) {
                    category.IsSelected = false;
                }
            } else {
                for (UCarFilterResult.Category category : categoriesOf(ageFilter)) {
                    if (category.CategoryKey.equals(ageSelected.CategoryKey)) {
                        category.IsSelected = true;
                    } else {
                        category.IsSelected = false;
                    }
                }
            }

            /**
             * mileAgeFilter
             */
            if (!TextUtils.isEmpty(customMileAge.CategoryVal)) {
                // Mileage follows the same rule, checked against customMileAge.
                for (UCarFilterResult.Category category : categoriesOf(mileAgeFilter)) {
                    category.IsSelected = false;
                }
            } else {
                for (UCarFilterResult.Category category : categoriesOf(mileAgeFilter)) {
                    if (category.CategoryKey.equals(mileAgeSelected.CategoryKey)) {
                        category.IsSelected = true;
                    } else {
                        category.IsSelected = false;
                    }
                }
            }

            /**
             * levelFilter
             */
            for (UCarFilterResult.Category category : categoriesOf(levelFilter)) {
                // Multi-select example: categories have keys "", "k1" and "k2", and levelSelected
                // holds only "k2". Then "k2" becomes selected, "" is cleared, and "k1" keeps
                // whatever flag it had before, since no branch sets false for a non-matching key.
                // If levelSelected is null or empty, every flag stays as it was.
                if (!ArrayUtils.isEmpty(levelSelected)) {
                    for (UCarFilterResult.Category selected : levelSelected) {
                        if (selected.CategoryKey.equals(category.CategoryKey)) {
                            category.IsSelected = true;
                        }
                        // The empty-key category is cleared whenever any pick exists, even one
                        // with an empty key, so it is never left selected next to list picks.
                        if (TextUtils.isEmpty(category.CategoryKey)) {
                            category.IsSelected = false;
                        }
                    }
                }
            }


            /**
             * sourceFilter
             */
            for (UCarFilterResult.Category category : categoriesOf(sourceFilter)) {
                // Source uses the same multi-select rule as level.
                if (!ArrayUtils.isEmpty(sourceSelected)) {
                    for (UCarFilterResult.Category selected : sourceSelected) {
                        if (selected.CategoryKey.equals(category.CategoryKey)) {
                            category.IsSelected = true;
                        }
                        if (TextUtils.isEmpty(category.CategoryKey)) {
                            category.IsSelected = false;
                        }
                    }
                }
            }

            /**
             * gearBoxFilter
             */
            for (UCarFilterResult.Category category : categoriesOf(gearBoxFilter)) {
                // Gearbox is single-select like sort and has no custom override, so
                // gearBoxSelected must be set whenever the group has categories.
                if (category.CategoryKey.equals(gearBoxSelected.CategoryKey)) {
                    category.IsSelected = true;
                } else {
                    category.IsSelected = false;
                }
            }

            /**
             * displacementFilter
             */
            for (UCarFilterResult.Category category : categoriesOf(displacementFilter)) {
                // Displacement uses the same multi-select rule as level.
                if (!ArrayUtils.isEmpty(displacementSelected)) {
                    for (UCarFilterResult.Category selected : displacementSelected) {
                        if (selected.CategoryKey.equals(category.CategoryKey)) {
                            category.IsSelected = true;
                        }
                        if (TextUtils.isEmpty(category.CategoryKey)) {
                            category.IsSelected = false;
                        }
                    }
                }
            }

            /**
             * standardFilter
             */
            for (UCarFilterResult.Category category : categoriesOf(standardFilter)) {
                // Standard is single-select with no custom override, matched against
                // standardSelected.
                if (category.CategoryKey.equals(standardSelected.CategoryKey)) {
                    category.IsSelected = true;
                } else {
                    category.IsSelected = false;
                }
            }

        }
    }

    public void setGearBoxFilter(UCarFilterResult gearBoxFilter) {
        this.gearBoxFilter = gearBoxFilter;
        notifyFilterChanged();
    }

    public void setLevelFilter(UCarFilterResult levelFilter) {
        this.levelFilter = levelFilter;
        notifyFilterChanged();
    }

    public void setMileAgeFilter(UCarFilterResult mileAgeFilter) {
        this.mileAgeFilter = mileAgeFilter;
        notifyFilterChanged();
    }

    public void setPriceFilter(UCarFilterResult priceFilter) {
        this.priceFilter = priceFilter;
        notifyFilterChanged();
    }

    /**
     * Stores the reference only and, unlike the other setters, does not notify listeners.
     */
    public void setRawDataFilter(List<UCarFilterResult> rawDataFilter) {
        this.rawDataFilter = rawDataFilter;
    }

    public void setSortFilter(UCarFilterResult sortFilter) {
        this.sortFilter = sortFilter;
        notifyFilterChanged();
    }

    public void setSourceFilter(UCarFilterResult sourceFilter) {
        this.sourceFilter = sourceFilter;
        notifyFilterChanged();
    }

    public void setStandardFilter(UCarFilterResult standardFilter) {
        this.standardFilter = standardFilter;
        notifyFilterChanged();
    }

    public void setuCarBrand(UCarProduct uCarBrand) {
        // Replacing the brand or series notifies at once. The next request reads productId from
        // the new object.
        this.uCarBrand = uCarBrand;
        notifyFilterChanged();
    }

    public void setuCarSeries(UCarProduct uCarSeries) {
        this.uCarSeries = uCarSeries;
        notifyFilterChanged();
    }

    public void unRegisterFilterChangedListener(UCarFilterChangeListener listener) {
        // Removes only the first matching entry, so a listener registered twice stays registered
        // once.
        listeners.remove(listener);
    }
}
