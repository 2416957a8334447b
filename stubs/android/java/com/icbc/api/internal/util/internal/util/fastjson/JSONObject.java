package com.icbc.api.internal.util.internal.util.fastjson;

/** Stand-in for the fastjson copy bundled in the ICBC open-API SDK: the same fastjson. */
public class JSONObject extends com.alibaba.fastjson.JSONObject {
}
