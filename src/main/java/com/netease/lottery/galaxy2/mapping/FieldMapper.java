/*
 * Turns an object into a map of its field values by reflection. It walks from the object's own
 * class up through each superclass until getSuperclass returns null. Each field is keyed by its
 * MapKey value or by its name. Transient and final fields, fields marked SkipField, and fields
 * named this$0 or serialVersionUID are left out.
 */
package com.netease.lottery.galaxy2.mapping;

import android.text.TextUtils;

import com.netease.lottery.util.CollectionUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class FieldMapper {

    public static Map<String, Object> toMap(Object object) {
        return toMap(object, true);
    }

    /**
     * Returns null for a null object. When includeEmpty is false, null values, empty strings and
     * Integer or Long zero are dropped unless the field carries KeepEmpty. Other zeros, such as
     * Double 0.0 or Boolean false, are kept.
     */
    public static Map<String, Object> toMap(Object object, boolean includeEmpty) {
        if (object == null) {
            return null;
        }
        Map<String, Object> fields = new HashMap<>();
        return collectFields(object, object.getClass(), fields, includeEmpty);
    }

    private static Map<String, Object> collectFields(Object object, Class<?> parseClass, Map<String, Object> fields, boolean includeEmpty) {
        if (object == null || parseClass == null) {
            return fields;
        }

        try {
            Field[] classFields = parseClass.getDeclaredFields();
            if (CollectionUtil.isArrayEmpty(classFields)) {
                return collectFields(object, parseClass.getSuperclass(), fields, includeEmpty);
            }

            for (Field field : classFields) {
                if (shouldSkip(field)) {
                    continue;
                }

                Object value = readField(object, field);
                if (!includeEmpty
                        && !field.isAnnotationPresent(KeepEmpty.class)
                        && isEmptyValue(value)) {
                    continue;
                }

                String fieldKey = getKey(field);
                // Subclass fields are stored first, so a superclass field with the same key later
                // replaces the subclass value.
                fields.put(fieldKey, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return collectFields(object, parseClass.getSuperclass(), fields, includeEmpty);
    }

    private static Object readField(Object object, Field field) {
        Object value = null;
        try {
            // A field that cannot be read maps to null, which then counts as empty.
            value = field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private static boolean isEmptyValue(Object value) {
        return value == null ||
                (value instanceof String && TextUtils.isEmpty((String) value))
                || (value instanceof Integer && ((Integer) value) == 0)
                || (value instanceof Long && ((Long) value).longValue() == 0L);
    }

    private static boolean shouldSkip(Field field) {
        if (field == null) {
            return true;
        }
        // The field is made accessible before the checks, so private fields can be read
        // afterwards.
        field.setAccessible(true);
        return Modifier.isTransient(field.getModifiers())
                || Modifier.isFinal(field.getModifiers())
                || field.isAnnotationPresent(SkipField.class)
                || "this$0".equalsIgnoreCase(field.getName())
                || "serialVersionUID".equalsIgnoreCase(field.getName());
    }

    private static String getKey(Field field) {
        MapKey mapKey = field.getAnnotation(MapKey.class);
        return mapKey == null ? field.getName() : mapKey.key();
    }
}
