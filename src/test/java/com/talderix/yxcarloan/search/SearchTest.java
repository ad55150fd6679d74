/*
 * Drives the search presenters (hot searches, typed suggestions and the car-type picker) against
 * the server that TestSupport starts, and checks what reaches their views. Hot lists and the
 * picker report through callback lambdas that the tests collect into lists and poll with
 * TestSupport.waitFor. Suggestions come instead through the default EventBus, so AssoListener is
 * registered before each test and unregistered after it. Every result arrives later than the call
 * that asked for it, so each assertion first waits for its collector to fill.
 */
package com.talderix.yxcarloan.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.config.Constants;
import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.search.bean.AssoSearchBean;
import com.talderix.yxcarloan.search.bean.ChooseCarTypeBean;
import com.talderix.yxcarloan.search.bean.HotSearchBean;
import com.talderix.yxcarloan.search.bean.request.CarLoanProductListReqBean;
import com.talderix.yxcarloan.search.bean.request.ChooseCarTypeReqBean;
import com.talderix.yxcarloan.search.dao.CarLoanProductListDAO;
import com.talderix.yxcarloan.search.dao.ChooseCarTypeDAO;
import com.talderix.yxcarloan.search.presenter.ChooseCarTypePresenter;
import com.talderix.yxcarloan.search.presenter.HotSearchPresenter;
import com.talderix.yxcarloan.search.presenter.SearchBarPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot searches, suggestions and the car-type choice through their presenters against the stand-in
 * (the search screens sit in the screen cycle).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The suggestion list's side of the event bus, as SearchAssoFragment listens. */
    public static class AssoListener {
        /**
         * Holds the last suggestion list posted. The tests set it back to null before each new
         * input, so waitFor can only see the post that input causes.
         */
        List<AssoSearchBean> results;
        /**
         * Counts clear-all posts. The blank-input step waits for exactly 1, which also shows that
         * the earlier inputs cleared nothing.
         */
        int cleared;

        @Subscribe(tag = Constants.EVENT_BUS_POST_ASSO_RESULT_TAG, threadMode = ThreadMode.MainThread)
        public void onResult(BaseResponseEvent event) {
            // Unchecked cast: under this tag the payload is taken to be a list of AssoSearchBean,
            // and a different payload type would only fail later, when an element is read.
            results = (List<AssoSearchBean>) event.getResponseData();
        }

        @Subscribe(tag = Constants.EVENT_BUS_DEL_ALL_ASSO_RESULT_TAG, threadMode = ThreadMode.MainThread)
        public void onCleared(BaseResponseEvent event) {
            cleared++;
        }
    }

    /**
     * JUnit makes a new test instance for each test, so the listener's fields never carry over
     * between tests.
     */
    private final AssoListener listener = new AssoListener();

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Registered before any input so the first suggestion post is not missed. The unregister
        // in tearDown keeps the shared default bus from delivering later tests' posts to this
        // instance as well.
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
    }

    /**
     * Starts a HotSearchPresenter of the given type and blocks until its view callback has fired
     * once, then returns that first list. The test reads type 0 as new cars and type 1 as used
     * cars.
     */
    private static List<HotSearchBean> hot(int type) {
        final List<List<HotSearchBean>> got = new ArrayList<>();
        new HotSearchPresenter(obj -> got.add((List<HotSearchBean>) obj), type).start(RuntimeEnvironment.getApplication());
        TestSupport.waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void hotSearchesOfNewAndUsedCars() {
        assertEquals("朗逸", hot(0).get(0).getCarSerialName());
        List<HotSearchBean> used = hot(1);
        // The used-car list is checked at its last entry, so this expectation depends on the order
        // in which the server returns the list.
        assertEquals("91", used.get(used.size() - 1).getCarSerialID());
        assertEquals("捷达", used.get(used.size() - 1).getCarSerialName());
    }

    @Test
    public void typingShowsSuggestionsAndBlankTextIsRefused() {
        final List<Object> typed = new ArrayList<>();
        final int[] emptied = new int[1];
        final boolean[] cancelled = new boolean[1];
        SearchBarPresenter presenter = new SearchBarPresenter(new SearchActivityContract.ISearchBarView() {
            @Override
            public void onInputTextChanged(Object obj) {
                typed.add(obj);
            }

            @Override
            public void onDelAllInputed() {
                emptied[0]++;
            }

            @Override
            public void onCancel() {
                cancelled[0] = true;
            }
        });

        // Surrounding spaces are trimmed before the view is told: typed receives "朗", and the
        // lookup yields exactly one serial suggestion.
        presenter.inputTextChanged(" 朗 ");
        TestSupport.waitFor(() -> listener.results != null);
        assertEquals("朗", typed.get(0));
        assertEquals(1, listener.results.size());
        AssoSearchBean serial = listener.results.get(0);
        assertEquals("11", serial.getId());
        assertEquals("大众 朗逸", serial.getShowName());
        assertEquals("serial", serial.getType());

        // By spelling too, brands first: "da" is 大众 (dazhong) and 捷达 (jieda).
        listener.results = null;
        presenter.inputTextChanged("da");
        TestSupport.waitFor(() -> listener.results != null);
        assertEquals("大众", listener.results.get(0).getName());
        assertEquals("masterbrand", listener.results.get(0).getType());

        // Spaces only: nothing is asked, the suggestions are cleared and hot/history come back.
        listener.results = null;
        // Blank input does not reach onInputTextChanged. typed keeps the two entries from the
        // earlier inputs, and onDelAllInputed fires once instead.
        presenter.inputTextChanged("   ");
        TestSupport.waitFor(() -> listener.cleared == 1);
        assertEquals(1, emptied[0]);
        assertEquals(2, typed.size());
        // results is still null, which shows that no suggestion post followed the clear.
        assertNull(listener.results);

        // cancelSearch calls the view back at once, so no wait is needed before the check.
        presenter.cancelSearch();
        assertTrue(cancelled[0]);
    }

    @Test
    public void carTypeChoiceListsSeriesThenTypesWithDealerPrices() {
        final List<Object> shown = new ArrayList<>();
        // Asks for brand id "1" under its display name.
        ChooseCarTypeReqBean reqBean = new ChooseCarTypeReqBean(Uri.GET_CAR_TYPE, "1", "大众");
        // The presenter as the Dagger component gets it for ChooseCarTypeActivity.
        ChooseCarTypePresenter presenter = ChooseCarTypeModule_ProvidesChooseCarTypeModelFactory
                .create(new ChooseCarTypeModule(reqBean, shown::add)).get();

        // Only the first callback matters here. Its payload is a brand whose categories are
        // makers, each holding series, and the test follows maker 0 and then series 0.
        presenter.start(RuntimeEnvironment.getApplication());
        TestSupport.waitFor(() -> !shown.isEmpty());
        ChooseCarTypeDAO.ChooseCarTypeSerial brand = (ChooseCarTypeDAO.ChooseCarTypeSerial) shown.get(0);
        ChooseCarTypeDAO.Category maker = brand.getCategoryList().get(0);
        assertEquals("上汽大众", maker.getCategoryName());
        ChooseCarTypeBean serial = maker.getChooseCarBeanList().get(0);
        assertEquals("朗逸", serial.getName());
        assertEquals("11.99-15.49万", serial.getPriceRange());

        final List<Object> types = new ArrayList<>();
        CarLoanProductListReqBean typesReq = new CarLoanProductListReqBean(Uri.CAR);
        // The series id read from the first response feeds the second request, so this step
        // depends on the first one's data.
        typesReq.setSerialId(serial.getId());
        presenter.startCarLoanProList(RuntimeEnvironment.getApplication(), typesReq, types::add);
        TestSupport.waitFor(() -> !types.isEmpty());
        // The path to a car is list 0 of the selector, then category collection 0.
        CarLoanProductListDAO.CategoryCollection car = ((CarLoanProductListDAO.CarLoanProductListObj) types.get(0))
                .getViewCarSelectorList().get(0).geCategoryCollectionList().get(0);
        assertEquals("101", car.getId());
        assertTrue(car.getHasCarDealerPrices());
        // Two dealers quote 10.89 and 11.09.
        assertEquals("10.99万", car.getAvgPriceTxt());

        // A brand that is not there gives the view null (its error page).
        shown.clear();
        // Builds the presenter by calling the module's provider directly instead of through the
        // generated factory. Both routes must give a working presenter.
        ChooseCarTypePresenter unknown = new ChooseCarTypeModule(
                new ChooseCarTypeReqBean(Uri.GET_CAR_TYPE, "404", "?"), shown::add).providesChooseCarTypeModel();
        // A null context is passed, and the view is still told about the missing brand. The error
        // path therefore does not need a context.
        unknown.start(null);
        TestSupport.waitFor(() -> !shown.isEmpty());
        assertNull(shown.get(0));
    }
}
