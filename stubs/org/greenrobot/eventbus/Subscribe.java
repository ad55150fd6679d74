// Stand-in for the tagged event bus's subscriber annotation (readable name, as in LoginActivity).
package org.greenrobot.eventbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a one-argument method that receives the events posted under {@link #tag()}. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    String tag();

    ThreadMode threadMode() default ThreadMode.MainThread;
}
