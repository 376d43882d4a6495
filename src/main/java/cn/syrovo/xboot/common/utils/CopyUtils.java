/*
 * Copies properties from src onto target, leaving out every readable property whose value on src
 * is null; for example, a src with only name set changes only name on target.
 */
package cn.syrovo.xboot.common.utils;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

/**
 * 复制非空属性（类型不同的属性跳过）
 */
public class CopyUtils {

    public static void copyProperties(Object src, Object target) {
        BeanWrapper wrapper = new BeanWrapperImpl(src);
        List<String> nullNames = new ArrayList<>();
        for (PropertyDescriptor pd : wrapper.getPropertyDescriptors()) {
            // getClass is readable and non-null, so it is not excluded, but BeanUtils skips it
            // because it has no setter.
            if (wrapper.isReadableProperty(pd.getName()) && wrapper.getPropertyValue(pd.getName()) == null) {
                nullNames.add(pd.getName());
            }
        }
        BeanUtils.copyProperties(src, target, nullNames.toArray(new String[0]));
    }
}
