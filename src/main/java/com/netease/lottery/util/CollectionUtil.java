package com.netease.lottery.util;

import java.util.Collection;

/**
 * 类名称:CollectionUtil <br>
 * 类描述:判断集合工具类<br>
 */
public class CollectionUtil {
    /**
     * 判断集合是否为空
     *
     * @param collection 集合实体
     * @return 是否为空
     */
    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 判断数组是否为空
     *
     * @param array 数组对象
     * @param <T>   数组类型这边没有限制
     * @return 是否为空
     */
    public static <T> boolean isArrayEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
