/*
 * Exercises three local tables through their singleton utility classes. Search history keeps one
 * row per entry, newest first. The hot-search cache is cleared and refilled, and browsing history
 * keeps one row per car for each user id. Search-history inserts finish asynchronously, so that
 * test polls with TestSupport.waitFor, while the other tables are read right after their inserts.
 */
package com.talderix.sqllite.dbManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talderix.sqllite.entity.BrowsingHistoryDB;
import com.talderix.sqllite.entity.HistorySearchDB;
import com.talderix.sqllite.entity.HotSearchDB;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.search.bean.HotSearchBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The history and hot-search tables, written and read the way the search and home screens do. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndBrowsingHistoryDBTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static HistorySearchDB search(String serialId, String keyWord, String type) {
        HistorySearchDB db = new HistorySearchDB();
        db.setSerialId(serialId);
        db.setKeyWord(keyWord);
        db.setType(type);
        return db;
    }

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeatsAndClears() {
        final HistorySearchDBUtils utils = HistorySearchDBUtils.getInstance(context);
        utils.asynInsertData(search("2370", "奥迪A4L", null));
        utils.asynInsertData(search("9", "奥迪", "品牌"));
        // This repeats the first insert. The expected list is the repeated entry followed by the
        // brand entry: not three rows, and not the brand first. So a repeat moves its existing row
        // to the top.
        utils.asynInsertData(search("2370", "奥迪A4L", null));
        // Waits on both the count and the order, because the inserts finish off the test thread
        // and a size check alone could pass before the repeat reorders the rows.
        TestSupport.waitFor(() -> utils.getData().size() == 2 && "奥迪A4L".equals(utils.getData().get(0).getKeyWord()));

        List<HistorySearchDB> history = utils.getData();
        assertEquals("2370", history.get(0).getSerialId());
        assertEquals("品牌", history.get(1).getType());

        // Checked right after clear with no wait, so clear must finish before it returns.
        utils.clear();
        assertTrue(utils.getData().isEmpty());
    }

    @Test
    public void hotSearchCacheHoldsExactlyTheLatestListInOrder() {
        HotSearchDBUtils utils = HotSearchDBUtils.getInstance(context);
        utils.insertData(Arrays.asList(hot("1", "宝马3系")));
        // As SearchHotHisFragment does with a fresh list from the server.
        utils.clear();
        // Only this second list should remain, in insert order; the row inserted first is gone
        // after clear.
        utils.insertData(Arrays.asList(hot("2", "朗逸"), hot("3", "卡罗拉")));

        List<HotSearchDB> cached = utils.getData();
        assertEquals(2, cached.size());
        assertEquals("朗逸", cached.get(0).getCarSerialName());
        assertEquals("3", cached.get(1).getCarSerialID());
    }

    @Test
    public void browsingHistoryIsKeptPerUserNewestFirst() {
        BrowsingHistoryDBUtils utils = BrowsingHistoryDBUtils.getInstance(context);
        utils.insertData(viewed("u1", 11L, "朗逸 2018款", 1000));
        utils.insertData(viewed("u2", 12L, "卡罗拉 2019款", 2000));
        utils.insertData(viewed("u1", 13L, "宝马3系 2019款", 3000));
        // Times rise from 1000 to 4000: u1 views car 11, then car 13, then car 11 again, and the
        // u2 row belongs to another user.
        utils.insertData(viewed("u1", 11L, "朗逸 2018款", 4000));

        List<BrowsingHistoryDB> list = utils.queryBrowsingHistory("u1");
        // u1 has two rows, with car 11 first because its latest time, 4000, beats 3000 for car 13.
        assertEquals(2, list.size());
        assertEquals(11, list.get(0).getCarId().intValue());
        assertEquals("宝马3系 2019款", list.get(1).getCarInfo());
        // An unknown user gives an empty list, not null.
        assertTrue(utils.queryBrowsingHistory("u3").isEmpty());

        // signed out: no user id
        utils.insertData(viewed(null, 21L, "卡罗拉 2019款", 5000));
        utils.insertData(viewed(null, 21L, "卡罗拉 2019款", 6000));
        // A null user id works as its own key: the two views of car 21 collapse to one row, and
        // none of the u1 or u2 rows appear.
        assertEquals(1, utils.queryBrowsingHistory(null).size());
    }

    private static HotSearchBean hot(String id, String name) {
        HotSearchBean bean = new HotSearchBean();
        bean.setCarSerialID(id);
        bean.setCarSerialName(name);
        return bean;
    }

    private static BrowsingHistoryDB viewed(String user, Long carId, String info, long time) {
        BrowsingHistoryDB h = new BrowsingHistoryDB();
        h.setUserId(user);
        h.setCarId(carId);
        h.setCarInfo(info);
        h.setCarPriceText("首付3万");
        h.setBrowseTime(time);
        return h;
    }
}
