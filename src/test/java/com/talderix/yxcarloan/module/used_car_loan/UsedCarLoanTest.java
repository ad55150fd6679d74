/*
 * Tests the used-car presenters against the backend server with Beijing as the chosen city. It
 * covers the tab presenter loading ads, trade texts and the bottom list, the list presenter
 * sorting, paging and reporting no data, and the filter presenter counting matches. Filters live
 * in two singletons: UCarListDataObservable holds the selection the list uses, and
 * UCarFilterDataObservable holds the filter screen's working copy, which confirming copies back
 * before the list refreshes. Each test seeds the shared selection with openList, attaches a
 * recording view and polls with TestSupport.waitFor, since answers arrive asynchronously.
 */
package com.talderix.yxcarloan.module.used_car_loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.city.data.CityList;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.module.used_car_loan.car_list.common.UCarListDataObservable;
import com.talderix.yxcarloan.module.used_car_loan.car_list.contract.UCarListContract;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult.Category;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarProduct;
import com.talderix.yxcarloan.module.used_car_loan.car_list.presenter.UCarListPresenter;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.common.UCarFilterDataObservable;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.contract.UCarFilterContract;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.data.UCarTotalResult;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.presenter.UCarFilterPresenter;
import com.talderix.yxcarloan.module.used_car_loan.home.contract.SecondHandCarContract;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarBottom;
import com.talderix.yxcarloan.module.used_car_loan.home.presenter.SecondHandCarPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The used-car tab, list and filter through their presenters against the stand-in (the screens
 * are walked in UsedCarScreensTest). Beijing (201) has 23 cars in the seed.
 */
@RunWith(RobolectricTestRunner.class)
public class UsedCarLoanTest {

    /** Presenters hold their views weakly; the test keeps them as a screen would. */
    private SecondHandCarContract.View tabView;
    /**
     * Kept in a field for the same reason as tabView: as a local, the presenter's weak reference
     * could be cleared before the answer arrives.
     */
    private UCarFilterContract.View filterView;

    @Before
    public void setUp() {
        // Beijing, id 201, is set before each test because every count and car id asserted below
        // comes from its seed.
        TestSupport.startServer();
        CityListModel.getInstance().setMyCity(new CityList.City(201, "北京", "beijing"));
    }

    /** What the list screen is told, as UCarListActivity gets it. */
    static class ListView implements UCarListContract.View {
        /**
         * Rows as the screen would hold them: a first page replaces them and a load-more appends.
         */
        final List<UCarListResult> shown = new ArrayList<>();
        /**
         * Only the sort, age and level groups are kept from updateUCarFilter; tests read their
         * selected entry, or change the level group and hand it back.
         */
        UCarFilterResult age;
        UCarFilterResult level;
        UCarFilterResult sort;
        boolean noData;
        boolean noMoreData;
        /**
         * Counts every updateUCarList call, first page or more, so a test can wait for the next
         * delivery by comparing against an earlier count.
         */
        int pages;

        @Override
        public void updateUCarFilter(UCarFilterResult sort, UCarFilterResult advancePrice, UCarFilterResult price,
                                     UCarFilterResult age, UCarFilterResult mile, UCarFilterResult levelList,
                                     UCarFilterResult sourceList, UCarFilterResult transmissionBox,
                                     UCarFilterResult displamentList, UCarFilterResult standardList, UCarProduct brand,
                                     UCarProduct series, Category customDownPayment, Category customPrice,
                                     Category customAge, Category customMileAge) {
            this.sort = sort;
            this.age = age;
            this.level = levelList;
        }

        @Override
        public void updateUCarList(List<UCarListResult> uCarListResult, boolean isLoadMore) {
            // A first page replaces the rows and a load-more appends, so a page of 20 followed by
            // one of 3 leaves 23.
            if (!isLoadMore) {
                shown.clear();
            }
            shown.addAll(uCarListResult);
            pages++;
        }

        @Override
        public void noData() {
            // No data clears the rows as well, so an earlier page does not stay behind.
            shown.clear();
            noData = true;
        }

        @Override
        public void noMoreData() {
            noMoreData = true;
        }

        @Override
        public void loadMoreCompleted() {
        }

        @Override
        public void loadMoreError() {
        }

        @Override
        public void refresh() {
            // Both flags are reset here, before the presenter reports again.
            noData = false;
            noMoreData = false;
        }

        @Override
        public void showErrorView() {
            // No test here expects the error page, so reaching it throws an AssertionError.
            throw new AssertionError("error page");
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    /** The selection UCarListActivity hands the shared filters when it opens (its ActivityInfo). */
    private static void openList(Category sort, Category age, Category customMileAge, List<Category> levels) {
        // Arguments are positional: sort goes first, age sixth, the level list eighth and the
        // custom mileage last; every other slot gets an empty Category, UCarProduct or list, so
        // nothing else is selected.
        UCarListDataObservable.getInstance().initFilterSelected(sort, new Category(), new UCarProduct(),
                new UCarProduct(), new Category(), age, new Category(), levels, new ArrayList<Category>(),
                new Category(), new ArrayList<Category>(), new Category(), new Category(), new Category(),
                new Category(), customMileAge);
    }

    /**
     * Builds an entry already marked selected, as a preset handed over by the tab would be.
     */
    private static Category category(String key, String val) {
        Category c = new Category();
        c.CategoryKey = key;
        c.CategoryVal = val;
        c.IsSelected = true;
        return c;
    }

    /**
     * Returns the first selected entry of a group, or null when none is selected.
     */
    private static Category selected(UCarFilterResult group) {
        for (Category c : group.CategoryList) {
            if (c.IsSelected) {
                return c;
            }
        }
        return null;
    }

    /**
     * Attaches a fresh recording view and asks for 20 cars from offset 0, returning once a page or
     * the no-data signal has arrived.
     */
    private static ListView load(UCarListPresenter presenter) {
        ListView view = new ListView();
        presenter.attachView(view);
        presenter.getUCarListBase(0, 20);
        TestSupport.waitFor(() -> view.pages > 0 || view.noData);
        return view;
    }

    @Test
    public void usedCarTabLoadsItsPartsForTheCity() {
        // Single-element arrays let the anonymous view store results that the waitFor lambda
        // reads, since captured locals must be effectively final.
        final boolean[] done = new boolean[1];
        final List<AdResult> header = new ArrayList<>();
        final String[][] trades = new String[1][];
        SecondHandCarPresenter presenter = new SecondHandCarPresenter();
        // Stored in the field rather than a local so the presenter's weak reference still reaches
        // it during the wait.
        tabView = new SecondHandCarContract.View() {
            @Override
            public void updateHomePageHeadImg(List<AdResult> imgList) {
                header.addAll(imgList);
            }

            @Override
            public void updateHeaderInfo(String[] string) {
                trades[0] = string;
            }

            @Override
            public void updateProductInfo() {
            }

            @Override
            public void onDataComplete() {
                done[0] = true;
            }

            @Override
            public void onError() {
                throw new AssertionError("error view");
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }
        };
        presenter.attachView(tabView);

        presenter.getHeaderMessage();

        // Completion, header ads and trade texts arrive separately, so the wait needs all three.
        TestSupport.waitFor(() -> done[0] && !header.isEmpty() && trades[0] != null);
        assertTrue(trades[0].length > 0);
        // The center's price group must start with key c1 and its level group must hold three
        // entries, as seeded.
        assertEquals("c1", presenter.getUsedCarCenter().getPrices().getCategoryList().get(0).getCategoryKey());
        assertEquals(3, presenter.getUsedCarCenter().getLevels().getCategoryList().size());
        assertFalse(presenter.getUsedCarCenter().getHotBrand().isEmpty());
        // The latest published cars of Beijing, newest first.
        List<SecondHandCarBottom> bottom = presenter.getUsedCarBottom();
        assertEquals(5, bottom.size());
        // Newest first, so 1023 comes before 1014.
        assertEquals(1023, bottom.get(0).getUcarID());
        assertEquals(1014, bottom.get(1).getUcarID());
    }

    @Test
    public void tabEntryOpensTheListWithItsPreset() {
        // 准新车 on the tab: age 0-1年 and a custom mileage up to 2万公里.
        Category mileage = category("", "0|2");
        openList(new Category(), category("y1", "0|1"), mileage, new ArrayList<Category>());

        ListView view = load(new UCarListPresenter());

        assertEquals("y1", selected(view.age).CategoryKey);
        // 2023 cars with under 1万公里: 朗逸 1014, 哈弗H6 1010, 宋PLUS 1023.
        assertEquals(3, view.shown.size());
        for (UCarListResult car : view.shown) {
            // YearAndMileage is passed as the assertion message so a failing car is named.
            assertTrue(car.YearAndMileage, car.YearAndMileage.startsWith("2023年/0."));
        }
        assertTrue(view.noMoreData);
    }

    @Test
    public void listSortsPagesAndShowsNoDataWhenNothingMatches() {
        // Sorted by price, lowest first (the tab's sort entries work the same way).
        openList(category("o2", "2"), new Category(), new Category(), new ArrayList<Category>());
        UCarListPresenter presenter = new UCarListPresenter();
        ListView view = load(presenter);

        assertEquals("o2", selected(view.sort).CategoryKey);
        // A full first page of 20 out of 23 leaves more to load, so noMoreData is still false.
        assertEquals(20, view.shown.size());
        assertFalse(view.noMoreData);
        // Sorted by price ascending, so the first row is the cheapest.
        assertEquals("2.20万", view.shown.get(0).FullPayment);

        // The offset is the 20 rows already shown, so this second page brings the last 3 and sets
        // noMoreData.
        presenter.loadMoreUCarList(view.shown.size(), 20);
        TestSupport.waitFor(() -> view.pages == 2);
        assertEquals(23, view.shown.size());
        assertTrue(view.noMoreData);
        // Index 22 is the last of 23 and so the highest price.
        assertEquals("28.80万", view.shown.get(22).FullPayment);

        // A level label chosen that no Beijing car has (跑车): the no-data view.
        for (Category c : view.level.CategoryList) {
            // Selects only l4 in the level group kept from the filter answer and deselects all
            // others.
            c.IsSelected = "l4".equals(c.CategoryKey);
        }
        // The changed group goes into the shared selection before the list refreshes.
        UCarListDataObservable.getInstance().setLevelFilter(view.level);
        presenter.refreshUCarList(0, 20);
        // No Beijing car has that level, so the presenter reports no data and the rows are
        // cleared.
        TestSupport.waitFor(() -> view.noData);
        assertTrue(view.shown.isEmpty());
    }

    @Test
    public void filterScreenCountsTheChoiceAndTheListReloadsWithIt() {
        openList(new Category(), new Category(), new Category(), new ArrayList<Category>());
        UCarListPresenter listPresenter = new UCarListPresenter();
        ListView list = load(listPresenter);
        UCarListDataObservable shared = UCarListDataObservable.getInstance();

        // The filter screen's working copy (UCarFilterActivity.initData): SUV, custom price 10-20万,
        // brand 哈弗.
        UCarFilterDataObservable working = UCarFilterDataObservable.getInstance();
        Category customPrice = new Category();
        UCarProduct brand = new UCarProduct();
        // Copies the list's current groups into the working copy, passing its own brand and custom
        // price objects so that setting their fields below changes the working selection.
        working.initFilter(shared.getSortFilter(), shared.getDownPaymentFilter(), shared.getPriceFilter(),
                shared.getAgeFilter(), shared.getMileAgeFilter(), shared.getLevelFilter(), shared.getSourceFilter(),
                shared.getGearBoxFilter(), shared.getDisplacementFilter(), shared.getStandardFilter(), brand,
                new UCarProduct(), new Category(), customPrice, new Category(), new Category());
        for (Category c : working.getLevelFilter().CategoryList) {
            // Leaves only l2 selected in the working copy's level group.
            c.IsSelected = "l2".equals(c.CategoryKey);
        }
        customPrice.CategoryVal = "10|20";
        brand.productId = 7;
        brand.productName = "哈弗";

        final UCarTotalResult[] total = new UCarTotalResult[1];
        UCarFilterPresenter filterPresenter = new UCarFilterPresenter();
        filterView = new UCarFilterContract.View() {
            @Override
            public void updateListPageUCarTotalInfo(UCarTotalResult returnInfo) {
                total[0] = returnInfo;
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }
        };
        filterPresenter.attachView(filterView);
        // Asks for the count of cars that match the working copy; the list itself is not reloaded.
        filterPresenter.getListPageUCarTotalInfo();
        TestSupport.waitFor(() -> total[0] != null);
        // Beijing 哈弗H6 SUVs priced 10-20万: only 1010.
        assertEquals(1, total[0].UCarTotal);

        // Confirm hands the working copy to the list, which reloads.
        shared.initFilter(working.getSortFilter(), working.getDownPaymentFilter(), working.getPriceFilter(),
                working.getAgeFilter(), working.getMileAgeFilter(), working.getLevelFilter(),
                working.getSourceFilter(), working.getGearBoxFilter(), working.getDisplacementFilter(),
                working.getStandardFilter(), working.getuCarBrand(), working.getuCarSeries(),
                working.getCustomDownPayment(), working.getCustomPrice(), working.getCustomAge(),
                working.getCustomMileAge());
        // The page count is kept so the wait below sees the refreshed page rather than the first
        // one.
        int pages = list.pages;
        listPresenter.refreshUCarList(0, 20);
        TestSupport.waitFor(() -> list.pages > pages);
        assertEquals(1, list.shown.size());
        assertEquals(1010, list.shown.get(0).UcarID);

        // Reset on the filter screen: every group back to 不限, brand and custom price dropped; the
        // sort order is no filter and stays.
        for (Category c : working.getSortFilter().CategoryList) {
            // o2 is selected before the reset to show that the reset leaves the sort group alone.
            c.IsSelected = "o2".equals(c.CategoryKey);
        }
        working.reset();
        // The reset cleared the fields of the same brand and custom price objects passed in
        // earlier, so the locals reflect it.
        assertEquals(0, brand.productId);
        assertEquals("", customPrice.CategoryVal);
        assertTrue(selected(working.getLevelFilter()).CategoryKey.isEmpty());
        assertEquals("o2", selected(working.getSortFilter()).CategoryKey);
        total[0] = null;
        // With every filter cleared the count covers all 23 Beijing cars.
        filterPresenter.getListPageUCarTotalInfo();
        TestSupport.waitFor(() -> total[0] != null);
        assertEquals(23, total[0].UCarTotal);
        // The list view still holds the level group from its first load.
        assertNotNull(list.level);
    }
}
