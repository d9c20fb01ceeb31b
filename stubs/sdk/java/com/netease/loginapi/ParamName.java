// Stand-in for the URS passport sign-in SDK's ParamName (not served; written from the callers): parameter name.
package com.netease.loginapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The request parameter name of a field. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParamName {
    String value();
}
