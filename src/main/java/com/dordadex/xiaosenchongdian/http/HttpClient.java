/*
 * Builds and caches one Retrofit implementation of the server interface, and installs a converter
 * that screens every reply body for a success code before parsing it into the declared return
 * type. Callers get the service from getAppService, and failed replies reach the RxJava subscriber
 * as errors.
 */
package com.dordadex.xiaosenchongdian.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dordadex.xiaosenchongdian.app.AppConstant;
import com.dordadex.xiaosenchongdian.http.retrofit.ApiException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The Retrofit client of the server at AppConstant.serverUrl(). A reply whose code is not the
 * success code becomes an ApiException before its message is parsed as the caller's type.
 */
public class HttpClient {

    public static class Builder {
        private static String baseUrl;
        /**
         * Shared by every caller; baseUrl remembers which address the cached service was built
         * for.
         */
        private static AppService appService;

        public static synchronized AppService getAppService() {
            String url = AppConstant.serverUrl();
            // Rebuilds when no service exists yet or when AppConstant.serverUrl() now returns a
            // different address; synchronized keeps two threads from building at once. Retrofit
            // rejects a base URL that does not end in a slash.
            if (appService == null || !url.equals(baseUrl)) {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .build();
                appService = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(client)
                        .addConverterFactory(new ResultConverterFactory())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
                        .create(AppService.class);
                baseUrl = url;
            }
            return appService;
        }
    }

    static class ResultConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    // string() reads and closes the body, so the text is kept and parsed twice:
                    // first loosely to read code, then into the target type.
                    String json = body.string();
                    JSONObject result = JSON.parseObject(json);
                    // getIntValue yields 0 when the code key is missing.
                    int code = result.getIntValue("code");
                    if (code != AppConstant.CODE_SUCCESS) {
                        throw new ApiException(code, result.getString("message"));
                    }
                    return JSON.parseObject(json, type);
                }
            };
        }
    }
}
