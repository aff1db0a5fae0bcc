/*
 * Annotation type carrying a numeric tag and a t1 encoding, which is t1.DEFAULT unless set.
 */
package app.core;

import app.core.t1;

public @interface MetricTag {
    int tag();

    t1 encoding() default t1.DEFAULT;
}
