/*
 * Runtime-visible field annotation carrying one required string value that reflection can read.
 */
package com.velroto.smartsms.dao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DbField {

	String value();
}
