/*
 * Method-level marker kept at runtime so it can be read by reflection; its value defaults to an
 * empty string.
 */
package cn.syrovo.xboot.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记需要编辑权限的模块方法
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthEdit {

    String value() default "";
}
