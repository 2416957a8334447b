/*
 * natureNo is an Integer, not an int, so if it is never set, the body carries null under natureNo
 * instead of 0.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 版本检查（version_check）：natureNo 为本地 versionCode
 */
public class UpdateVersionParam {

    private Integer natureNo;

    public void setNatureNo(Integer natureNo) {
        this.natureNo = natureNo;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("natureNo", natureNo);
        return json;
    }
}
