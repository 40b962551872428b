/*
 * Turns an object's own declared instance fields into name/value request parameters by reflection.
 */
package com.privinex.utils;

import com.privinex.httpmethod.BasicNamePairValue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * 反射工具：把对象的字段转成请求参数。
 */
public class ReflectUtils {

	/** 对象自身声明的每个实例字段成为一个参数：键为字段名，值为字段值的字符串(null为"") */
	public static ArrayList<BasicNamePairValue> conversionObj2List(Object obj)
			throws IllegalAccessException {
		ArrayList<BasicNamePairValue> list = new ArrayList<BasicNamePairValue>();
		// getDeclaredFields skips inherited fields, and its order isn't specified, so parameter
		// order may vary.
		for (Field field : obj.getClass().getDeclaredFields()) {
			// Static fields such as serialVersionUID and synthetic fields are left out.
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
				continue;
			}
			// Needed to read private fields.
			field.setAccessible(true);
			Object value = field.get(obj);
			list.add(new BasicNamePairValue(field.getName(),
					value == null ? "" : String.valueOf(value)));
		}
		return list;
	}
}
