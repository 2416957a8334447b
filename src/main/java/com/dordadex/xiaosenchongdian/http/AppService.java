package com.dordadex.xiaosenchongdian.http;

import com.alibaba.fastjson.JSONObject;
import com.dordadex.xiaosenchongdian.bean.upbean.BaseDataObject;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The server's calls: each a form post of data, code, emp_guid and sign to mobile/normal.mobi.
 */
public interface AppService {

    // login and start
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<JSONObject>> serverLogin(@FieldMap Map<String, String> map);
}
