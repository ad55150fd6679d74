/*
 * Tests the HTTP monitor. Switching the monitor on in its config screen creates the floating
 * entry, and from then on calls made through the third-party OkHttp client are stored in the HTTP
 * information database. The test makes one successful call and one 404 call, checks the stored
 * rows and the list screen's tabs by status, opens one row's details, then clears the store.
 */
package com.talderix.yxcarloan.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talderix.sqllite.dbManager.HttpInformationDBUtils;
import com.talderix.sqllite.entity.HttpInformationDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.common.manager.FloatDraggerManager;
import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.utils.RetrofitUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The HTTP monitor: with its floating entry on, each call is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class HttpMonitorTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Overlay permission is granted so that switching the monitor on can create the floating
        // entry.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private static int call(OkHttpClient client, Request request) throws Exception {
        // try-with-resources closes the response, which frees its connection.
        try (Response response = client.newCall(request).execute()) {
            return response.code();
        }
    }

    private static ListView list(MonitorMainActivity screen, int tab) {
        // Each tab is a child of fl_http_lists at the tab's index, and each holds its own
        // ListView.
        ViewGroup lists = (ViewGroup) screen.findViewById(R.id.fl_http_lists);
        return (ListView) lists.getChildAt(tab).findViewById(R.id.lv_http_list);
    }

    @Test
    public void callsAreRecordedListedAndCleared() throws Exception {
        MonitorConfigActivity config = Robolectric.buildActivity(MonitorConfigActivity.class).setup().get();
        SwitchCompat onOff = (SwitchCompat) config.findViewById(R.id.switch_on_off);
        // Switching off and then on makes the switch report a change even if the monitor was
        // already on.
        onOff.setChecked(false);
        onOff.setChecked(true);
        assertTrue(FloatDraggerManager.getInstance().isExists());
        // Emptied after switching on, so only this test's two calls are counted.
        HttpInformationDBUtils.getInstance(config).removeAll();

        OkHttpClient client = RetrofitUtil.genericClientThirdParty().build();
        assertEquals(200, call(client, new Request.Builder().url(Server.API + "analytics/upload")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"events\":[]}")).build()));
        assertEquals(404, call(client, new Request.Builder().url(Server.API + "no/such/path").build()));

        List<HttpInformationDB> stored = HttpInformationDBUtils.getInstance(config).queryAll();
        assertEquals(2, stored.size());
        // Rows are listed newest first: the 404 call, made second, is at index 0.
        assertEquals(Server.API + "no/such/path", stored.get(0).getRequest_url());
        assertTrue(stored.get(1).getRequest_body().contains("events"));

        // The list screen behind "查看请求记录".
        config.findViewById(R.id.bt_into_net_cache).performClick();
        Intent next = shadowOf(config).getNextStartedActivity();
        MonitorMainActivity lists = Robolectric.buildActivity(MonitorMainActivity.class, next).setup().get();
        assertEquals(2, list(lists, MonitorMainActivity.TAB_ALL).getAdapter().getCount());
        // The 404 falls in the 400 tab and no call falls in the 500 tab.
        assertEquals(1, list(lists, MonitorMainActivity.TAB_400).getAdapter().getCount());
        assertEquals(0, list(lists, MonitorMainActivity.TAB_500).getAdapter().getCount());

        // A row opens the call's details.
        shadowOf(Looper.getMainLooper()).idle();
        list(lists, MonitorMainActivity.TAB_ALL).getChildAt(0).performClick();
        Intent detailIntent = shadowOf(lists).getNextStartedActivity();
        MonitorDetailActivity detail = Robolectric.buildActivity(MonitorDetailActivity.class, detailIntent).setup().get();
        assertTrue(((TextView) detail.findViewById(R.id.tv_http_detail)).getText().toString().contains("响应码: 404"));

        shadowOf(Looper.getMainLooper()).idle();
        config.findViewById(R.id.bt_clear).performClick();
        // Calls still running from earlier tests may be recorded meanwhile; this test's are gone.
        for (HttpInformationDB left : HttpInformationDBUtils.getInstance(RuntimeEnvironment.getApplication()).queryAll()) {
            // The check passes as long as neither of this test's URLs is left in the store.
            assertTrue(!left.getRequest_url().endsWith("no/such/path") && !left.getRequest_url().endsWith("analytics/upload"));
        }
    }
}
