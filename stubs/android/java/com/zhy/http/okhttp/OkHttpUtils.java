package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for okhttputils on okhttp3: form posts (post()) and raw file posts (postFile()),
 * answered as text on the main thread.
 */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static RequestBuilder post() {
        return new RequestBuilder();
    }

    public static RequestBuilder postFile() {
        return new RequestBuilder();
    }

    public static class RequestBuilder {
        private final Request.Builder request = new Request.Builder();
        private final FormBody.Builder form = new FormBody.Builder();
        private File file;

        public RequestBuilder url(String url) {
            request.url(url);
            return this;
        }

        public RequestBuilder addParams(String key, String value) {
            if (value != null) {
                form.add(key, value);
            }
            return this;
        }

        public RequestBuilder addHeader(String key, String value) {
            request.addHeader(key, value);
            return this;
        }

        public RequestBuilder file(File file) {
            this.file = file;
            return this;
        }

        public RequestCall build() {
            RequestBody body = file != null
                    ? RequestBody.create(MediaType.parse("application/octet-stream"), file) : form.build();
            return new RequestCall(request.post(body).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            // Only onError or onResponse is called; the library's callback also gets onBefore
            // before the request and onAfter once it ends.
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    // The id is always 0 here, while the library passes the id set on its request
                    // builder, which this builder does not offer.
                    main.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        final String text = response.body().string();
                        main.post(() -> callback.onResponse(text, 0));
                    } catch (final IOException e) {
                        main.post(() -> callback.onError(call, e, 0));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
