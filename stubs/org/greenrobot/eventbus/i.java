// Stand-in for the tagged event bus's subscriber annotation under its shortened release name (i).
package org.greenrobot.eventbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Same as {@link Subscribe}: a is the tag, b the thread mode. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface i {
    String a();

    ThreadMode b() default ThreadMode.MainThread;
}
