/*
 * Turns views and activities into analytics identifiers and records page and interaction events.
 * getViewPath and getActivityNameFromView locate an interaction; the click, item and long-click
 * hooks pack that into an Event for YXAnalyticsMessages.storeEvents, while the child and touch
 * hooks only log. registerPvAnalytics stores show and close events and updates currentActivity on
 * resume, which getActivityNameFromView falls back to when a view's context chain holds no
 * Activity.
 */
package com.talderix.yxcarloan.analytics.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.talderix.yxcarloan.analytics.YXAnalyticsAgent;
import com.talderix.yxcarloan.analytics.message.YXAnalyticsMessages;
import com.talderix.yxcarloan.analytics.store.Event;

public class HookUtil {
    public static final String NO_ID = "NO_ID";
    /**
     * Simple class name of the last resumed activity, set by the callback that registerPvAnalytics
     * adds; empty before that.
     */
    public static String currentActivity = "";

    /**
     * Unwraps the context through getBaseContext until an Activity appears and returns its fully
     * qualified name; if none is found, returns currentActivity, which is a simple name.
     */
    public static String getActivityNameFromView(View v) {
        Context context = v.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getClass().getName();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return currentActivity;
    }

    /**
     * Returns null when there is no context or Resources, NO_ID when the id has no resource entry,
     * as for a view without an id, and otherwise the bare entry name without package or type.
     */
    public static String getViewIdString(View view) {
        String idString = null;
        Context context = view.getContext();
        Resources resources = null;
        if (context != null) {
            resources = context.getResources();
        }
        if (resources != null) {
            idString = NO_ID;
            try {
                idString = resources.getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
            }
        }
        return idString;
    }

    /**
     * Gives the adapter position inside list and recycler views, the pager's current item for any
     * ViewPager child, plain child order otherwise, and -1 without a ViewGroup parent. The
     * specific checks come before the generic one because those parents are ViewGroups too, and
     * indexOfChild would give the on-screen slot.
     */
    public static int getViewIndex(View view) {
        ViewParent parent = view.getParent();
        if (parent == null || !(parent instanceof ViewGroup)) {
            return -1;
        } else if (parent instanceof AbsListView) {
            return ((AbsListView) parent).getPositionForView(view);
        } else if (parent instanceof RecyclerView) {
            return ((RecyclerView) parent).getChildAdapterPosition(view);
        } else if (parent instanceof ViewPager) {
            return ((ViewPager) parent).getCurrentItem();
        } else {
            return ((ViewGroup) parent).indexOfChild(view);
        }
    }

    /**
     * Walks upward so the path reads leaf first, adding each class name and, when the index is
     * known, [index]/. It stops when the parent's parent is a ContentFrameLayout or not a View,
     * leaving out the frame's direct child. Example: a Button at index 0 inside a LinearLayout at
     * index 2 gives Button[0]/LinearLayout[2], then the trailing slash is trimmed and #id
     * appended.
     */
    public static String getViewPath(View view) {
        StringBuffer path = new StringBuffer();
        // Read once before the loop because view is reassigned to its ancestors below.
        String id = getViewIdString(view);
        while (true) {
            int index = getViewIndex(view);
            path.append(view.getClass().getSimpleName());
            if (index != -1) {
                path.append("[").append(index).append("]/");
            }
            View parent = (View) view.getParent();
            if (parent.getParent() instanceof View && !(parent.getParent() instanceof ContentFrameLayout)) {
                view = parent;
            } else {
                break;
            }
        }
        if (path.toString().endsWith("/")) {
            path.deleteCharAt(path.length() - 1);
        }
        path.append("#").append(id);
        return path.toString();
    }

    /**
     * Nothing is registered for a null application. Each show or close event takes as refpid the
     * page of the previous event of the same kind, then becomes the reference for the next one:
     * showing A then B gives B a refpid of A's class name.
     */
    public static void registerPvAnalytics(Application application) {
        if (null != application) {
            application.registerActivityLifecycleCallbacks(new PvActionCallbacks() {
                @Override
                public void onActivityShow(Activity activity) {
                    try {
                        YXAnalyticsAgent helper = YXAnalyticsAgent.getInstance();
                        Event event = new Event();
                        event.vtime = String.valueOf(System.currentTimeMillis());
                        event.pid = activity.getClass().getName();
                        event.refpid = helper.getRefpidShow();
                        event.event_id = "show";
                        YXAnalyticsMessages.getInstance().storeEvents(event);
                        helper.setRefpidShow(event.pid);
                        LogUtil.i("----activity show-----" + activity.getClass().getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onActivityClose(Activity activity) {
                    try {
                        YXAnalyticsAgent helper = YXAnalyticsAgent.getInstance();
                        Event event = new Event();
                        event.vtime = String.valueOf(System.currentTimeMillis());
                        event.pid = activity.getClass().getName();
                        event.refpid = helper.getRefpidClose();
                        event.event_id = "close";
                        YXAnalyticsMessages.getInstance().storeEvents(event);
                        helper.setRefpidClose(event.pid);
                        LogUtil.i("----activity close-----" + activity.getClass().getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    currentActivity = activity.getClass().getSimpleName();
                }
            });
        }
    }

    /**
     * Only logs through LogUtil, which prints only when Constants.DEBUG is set; no event is
     * stored.
     */
    public static void hookOnChild(String methodName, ExpandableListView listView,
                                   View view, int clickGroupPos, int clickChildPos, long id) {
        try {
            LogUtil.i("==HookUtil hookOnChild1", getActivityNameFromView(listView) + "--" + getViewPath(view));
            LogUtil.i("==HookUtil hookOnChild2", "groupPosition:" + clickGroupPos + " childPosition:" + clickChildPos
                    + " item:" + listView.getExpandableListAdapter().getChild(clickGroupPos, clickChildPos).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores an onClick event with the view's page, its path and the close chain's refpid; any
     * exception is printed rather than thrown back into the click handling.
     */
    public static void hookOnClick(String methodName, View view) {
        try {
            Event event = new Event();
            event.vtime = String.valueOf(System.currentTimeMillis());
            event.pid = getActivityNameFromView(view);
            event.refpid = YXAnalyticsAgent.getInstance().getRefpidClose();
            event.event_id = "onClick";
            event.viewPath = getViewPath(view);
            YXAnalyticsMessages.getInstance().storeEvents(event);
            LogUtil.i(event.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event is stored before the adapter item is read, so a failure in that lookup only loses
     * the log line.
     */
    public static void hookOnItem(String methodName, AdapterView adapterView, View v, int position, long id) {
        try {
            Event event = new Event();
            event.vtime = String.valueOf(System.currentTimeMillis());
            event.pid = getActivityNameFromView(v);
            event.refpid = YXAnalyticsAgent.getInstance().getRefpidClose();
            event.event_id = "onItemClick";
            event.viewPath = getViewPath(v);
            YXAnalyticsMessages.getInstance().storeEvents(event);
            LogUtil.i("==HookUtil hookOnItem1", getActivityNameFromView(adapterView) + "--" + getViewPath(v));
            LogUtil.i("==HookUtil hookOnItem2:", "pos:" + position + " item:" + adapterView.getAdapter().getItem(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hookOnLong(String methodName, View view) {
        try {
            Event event = new Event();
            event.vtime = String.valueOf(System.currentTimeMillis());
            event.pid = getActivityNameFromView(view);
            event.refpid = YXAnalyticsAgent.getInstance().getRefpidClose();
            event.event_id = "onLongClick";
            event.viewPath = getViewPath(view);
            YXAnalyticsMessages.getInstance().storeEvents(event);
            LogUtil.i("==HookUtil hookOnLong", getActivityNameFromView(view) + "--" + getViewPath(view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hookOnTouch(String methodName, View view, MotionEvent event) {
        // Only the up action is logged; nothing is stored.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            try {
                LogUtil.i("==HookUtil hookOnTouch1", getActivityNameFromView(view) + "--" + getViewPath(view));
                LogUtil.i("==HookUtil hookOnTouch2", methodName + " event:" + event.getAction());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
