/*
 * Drives the message center through Robolectric against the backend server. It signs in and waits
 * for the type list, then clicks one type row and builds the list activity from the intent that
 * click fired. It pages that list with a pull-up, opens the first message, and checks that the
 * center's unread count drops on resume. Each step waits on asynchronous loading through
 * TestSupport.waitFor, so the order matters: the list activity can only be built once the click's
 * intent is captured, and the count check needs the pause and resume cycle.
 */
package com.talderix.yxcarloan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.main.data.WebViewShare;
import com.talderix.yxcarloan.module.new_car.home.data.MsgList;
import com.talderix.yxcarloan.ui.home.MessageAfficeAndAcitivtyListActivity;
import com.talderix.yxcarloan.ui.home.MessageCenterActivity;
import com.talderix.yxcarloan.ui.home.adapter.MessageAfficeAndActivityAdapter;
import com.talderix.yxcarloan.view.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The message center lists one entry a type; a type's list pages; a message opens its page and is read. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Test
    public void listsPagesAndOpensAMessage() {
        TestSupport.signIn();
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        MessageCenterActivity center = controller.get();
        RecyclerView types = center.findViewById(R.id.recycler_view);
        // Three rows are expected, one per message type; row 1 is the activity type used for the
        // rest of the test.
        TestSupport.waitFor(() -> types.getAdapter().getItemCount() == 3);
        assertEquals("活动&福利", HomeTestSupport.text(HomeTestSupport.row(types, 1), R.id.tv_title));
        assertEquals("12", HomeTestSupport.text(HomeTestSupport.row(types, 1), R.id.tv_number));

        HomeTestSupport.row(types, 1).findViewById(R.id.ll_message).performClick();
        // getNextStartedActivity consumes the recorded intent, so it is read once here and then
        // reused to build the list activity.
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(MessageAfficeAndAcitivtyListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2002", open.getStringExtra("type"));

        MessageAfficeAndAcitivtyListActivity activities = Robolectric.buildActivity(MessageAfficeAndAcitivtyListActivity.class, open).setup().get();
        RecyclerView list = activities.findViewById(R.id.recycler_view);
        PullToRefreshScrollView refresh = activities.findViewById(R.id.refresh_scrollview);
        // The first page holds ten items; also waiting for the refresh to stop keeps the pull-up
        // below from starting while the first load is still marked as running.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
        // Calling the pull-up listener directly loads the next page without a gesture; ten plus
        // the two more awaited next gives the 12 shown as unread in the center.
        refresh.getOnRefreshListener().onPullUpToRefresh(refresh);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // the newest activity opens its page with what sharing shows, and reads as read ("0")
        HomeTestSupport.row(list, 0).findViewById(R.id.fl_look_info).performClick();
        // The click starts the page asynchronously, so peek waits without consuming the intent
        // that the next line takes.
        TestSupport.waitFor(() -> shadowOf(activities).peekNextStartedActivity() != null);
        Intent page = shadowOf(activities).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(WebViewActivity.URL_KEY).endsWith("/h5/flagship.html"));
        WebViewShare share = (WebViewShare) page.getSerializableExtra(WebViewActivity.SHARE_KEY);
        assertEquals("购车节第12波福利", share.getTitle());
        MsgList.ListDataBean first = ((MessageAfficeAndActivityAdapter) list.getAdapter()).getItem(0);
        assertEquals("0", first.getAmiIsRead());

        // back in the center, one activity fewer is unread
        controller.pause().resume();
        TestSupport.waitFor(() -> "11".equals(HomeTestSupport.text(HomeTestSupport.row(types, 1), R.id.tv_number)));
    }
}
