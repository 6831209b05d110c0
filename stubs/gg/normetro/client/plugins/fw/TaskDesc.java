// Stands in for the bot framework: describes a task to the task manager.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
    String name();

    int priority() default 0;

    /** Whether the task is registered on the event bus. */
    boolean register() default false;

    /** Whether the tick ends when the task acts. */
    boolean blocking() default false;
}
