/*
 * One analytics record. Its public field names become the JSON keys when Gson writes the events
 * list of an upload, and toString prints all five fields on one line.
 */
package com.talderix.yxcarloan.analytics.store;

/**
 * One analytics event: a page shown or closed, a click, or the app's init.
 */
public class Event {
    /** When it happened, ms since the epoch. */
    public String vtime;
    /** The page (activity class name). */
    public String pid;
    /** The page before it. */
    public String refpid;
    /** show, close, onClick, onItemClick, onLongClick or init. */
    public String event_id;
    /** Where in the page the view sits (HookUtil.getViewPath). */
    public String viewPath;

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes.
        return "Event{vtime='" + vtime + "', pid='" + pid + "', refpid='" + refpid
                + "', event_id='" + event_id + "', viewPath='" + viewPath + "'}";
    }
}
