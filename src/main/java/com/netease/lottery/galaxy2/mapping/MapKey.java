/*
 * Names the key under which FieldMapper stores an annotated field instead of its field name;
 * runtime retention lets reflection read it.
 */
package com.netease.lottery.galaxy2.mapping;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * toMap操作后JavaBean字段的名称
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface MapKey {

    String key();
}
