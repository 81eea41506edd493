/*
 * Method annotation kept at run time and carrying a NetType that defaults to AUTO, so reflection
 * can read it from marked methods.
 */
package com.dalrario.netstate.library.annotation;

import com.dalrario.netstate.library.type.NetType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Network {
    NetType netType() default NetType.AUTO;
}
