/*
 * fastjson's JSONObject implements Map<String, Object>, so parseObject's result is returned as the
 * map directly.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.util;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * JSON工具
 */
public class JsonUtil {

    /** JSON对象字符串转Map */
    public static Map<String, Object> convertJsonStrToMap(String json) {
        return JSONObject.parseObject(json);
    }
}
