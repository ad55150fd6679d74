// Stand-in for the tagged event bus the app was built with: events go by tag to annotated methods.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Subscribers register an object; each of its one-argument methods annotated with
 * {@link Subscribe} or {@link i} receives the events posted under the same tag whose type fits its
 * parameter. One bus serves both names: {@link #getDefault()} and {@link c#a()} are the same.
 */
public class EventBus {
    private static final String TAG = "EventBus";

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return c.a();
    }

    /** Registering an object twice keeps one set of its methods. */
    public void register(Object subscriber) {
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber) {
                    return;
                }
            }
            for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                String name = type.getName();
                if (name.startsWith("java.") || name.startsWith("android.")) {
                    break;
                }
                for (Method method : type.getDeclaredMethods()) {
                    String tag = null;
                    ThreadMode mode = ThreadMode.MainThread;
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    i shortened = method.getAnnotation(i.class);
                    if (subscribe != null) {
                        tag = subscribe.tag();
                        mode = subscribe.threadMode();
                    } else if (shortened != null) {
                        tag = shortened.a();
                        mode = shortened.b();
                    }
                    if (tag == null) {
                        continue;
                    }
                    if (method.getParameterTypes().length > 1) {
                        throw new IllegalArgumentException("Subscriber method " + method + " must take at most one argument");
                    }
                    method.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, method, tag, mode));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            for (int k = subscriptions.size() - 1; k >= 0; k--) {
                if (subscriptions.get(k).subscriber == subscriber) {
                    subscriptions.remove(k);
                }
            }
        }
    }

    /** Delivers the event to every registered method with this tag whose parameter accepts it. */
    public void post(String tag, Object event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                // A method without a parameter hears every event of its tag.
                Class<?>[] params = s.method.getParameterTypes();
                if (s.tag.equals(tag) && (event == null || params.length == 0 || box(params[0]).isInstance(event))) {
                    targets.add(s);
                }
            }
        }
        for (final Subscription s : targets) {
            final Object e = event;
            // Every delivery runs on the main thread, at once when posted from it and queued
            // otherwise, whatever thread mode was recorded, unlike EventBus, which runs each
            // method in its own thread mode.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                invoke(s, e);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        invoke(s, e);
                    }
                });
            }
        }
    }

    private void invoke(Subscription s, Object event) {
        // A subscriber unregistered after the post was queued gets nothing.
        synchronized (subscriptions) {
            if (!subscriptions.contains(s)) {
                return;
            }
        }
        try {
            if (s.method.getParameterTypes().length == 0) {
                s.method.invoke(s.subscriber);
            } else {
                s.method.invoke(s.subscriber, event);
            }
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Subscriber " + s.method + " threw", e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Cannot call " + s.method, e);
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
        }
    }
}
