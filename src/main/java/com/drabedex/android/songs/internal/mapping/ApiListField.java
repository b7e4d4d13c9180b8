/*
 * Runtime-retained marker for fields, readable by reflection, with an optional value; it has the
 * same shape as ApiField but is a separate type.
 */
package com.drabedex.android.songs.internal.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * PackageName : com.drabedex.android.songs.internal.mapping
 * ClassName ：ApiListField
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ApiListField {
    String value() default "";
}
