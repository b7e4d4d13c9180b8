/*
 * Marks a field for mapping from a response; it is kept at runtime so reflection can read it, and
 * value is optional.
 */
package com.drabedex.android.songs.internal.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * PackageName : com.drabedex.android.songs.internal.mapping
 * ClassName ：ApiField
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ApiField {
    String value() default "";
}
