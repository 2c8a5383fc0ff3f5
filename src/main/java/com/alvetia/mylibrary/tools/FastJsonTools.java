/*
 * Parses a JSON string into the given class with fastjson. It logs and returns null on any
 * exception, so callers must check for null.
 */
package com.alvetia.mylibrary.tools;

import com.alibaba.fastjson.JSON;

/**
 * JSON 转对象，解析失败返回 null
 */
public class FastJsonTools {

    public static <T> T getBean(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            LogTools.e("json解析失败: " + e.getMessage());
            return null;
        }
    }
}
