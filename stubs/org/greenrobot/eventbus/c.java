// Stand-in for the tagged event bus under its shortened release name (c): a() is the bus.
package org.greenrobot.eventbus;

/** a(Object) registers, b(tag, event) posts, d(Object) unregisters. */
public final class c extends EventBus {
    private static final c DEFAULT = new c();

    public static c a() {
        return DEFAULT;
    }

    public void a(Object subscriber) {
        register(subscriber);
    }

    public void b(String tag, Object event) {
        post(tag, event);
    }

    public void d(Object subscriber) {
        unregister(subscriber);
    }
}
