/*
 * Wraps one shared OkHttp client with a 3 s connect timeout and a 5 s read timeout. Get and post
 * send synchronously and throw IOException on network errors or any non-2xx status. sendRequest
 * and sendRequestByPost wrap them and return null on those failures instead. Because every call
 * blocks, callers must keep these calls off the Android main thread.
 */
package com.alratia.robot.helpers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP 请求（更新服务器、相机 CGI）
 */
public class HttpHelper {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();

    private static Request.Builder builder(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    private static String execute(Request request) throws IOException {
        // try-with-resources closes the response, releasing its connection, even when the status
        // check throws.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("http " + response.code() + " " + request.url());
            }
            // Returns null when there is no body; otherwise the whole body is read into one
            // string.
            return response.body() == null ? null : response.body().string();
        }
    }

    private static FormBody form(Map<String, String> values) {
        FormBody.Builder body = new FormBody.Builder();
        // A null map yields an empty form body, so the request is still sent as a POST.
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return body.build();
    }

    /** GET，返回响应内容 */
    public static String Get(String url, Map<String, String> headers) throws IOException {
        return execute(builder(url, headers).build());
    }

    /** POST 表单，返回响应内容 */
    public static String post(String url, Map<String, String> values, Map<String, String> headers) throws IOException {
        return execute(builder(url, headers).post(form(values)).build());
    }

    /** GET，失败时返回 null */
    public static String sendRequest(String url, Map<String, String> headers) {
        try {
            return Get(url, headers);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** POST 表单，失败时返回 null */
    public static String sendRequestByPost(String url, Map<String, String> headers, Map<String, String> values) {
        // Argument order differs: this method takes headers before values, while post takes values
        // before headers.
        try {
            return post(url, values, headers);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
