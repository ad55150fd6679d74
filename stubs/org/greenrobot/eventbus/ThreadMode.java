// Stand-in for the thread modes of the tagged event bus the app was built with (not greenrobot's own).
package org.greenrobot.eventbus;

/** Where a subscriber method runs. */
public enum ThreadMode {
    /** On the main (UI) thread: at once when posted there, else through a Handler on the main looper. */
    MainThread
}
