/*
 * Marks fields for project data mapping and can be read through reflection at runtime because its
 * retention is RUNTIME. Its elements let a field override its JSON name, flag how rotation and
 * colour values are encoded, and name a FieldAdapter class, which defaults to VoidFiledAdapter.
 */
package com.fendevan.data.project;

import com.fendevan.data.project.field.FieldAdapter;
import com.fendevan.data.project.field.VoidFiledAdapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ProjectData {
    String serializedName() default "";

    boolean extra() default false;

    boolean isRotationRadians() default false;

    boolean isColorInt() default false;

    boolean isColorHexString() default false;

    Class<? extends FieldAdapter> fieldAdapterClass() default VoidFiledAdapter.class;
}
