/*
 * Lazily builds the UrlApi proxy for each instance. The proxy is wired to the shared OkHttp
 * client, the RxJava call adapter and the Gson converter factory. Its base URL is read from a
 * system property, with ProjectConfig.preUrl as the fallback.
 */
package com.solnodor.firstbank.net.retrofit;

import com.solnodor.firstbank.constants.ProjectConfig;
import com.solnodor.firstbank.net.api.UrlApi;
import com.solnodor.firstbank.net.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit 入口: UrlApiWrapper 继承本类, 每个实例第一次调用 getApiService 时建一次 UrlApi.
 * 后端地址为 ProjectConfig.preUrl, 系统属性 firstbank.url 可改写 (运行和测试指向 127.0.0.1).
 */
public class AppRetrofit {
    // 所有实例共用一个 OkHttp 客户端 (连接池和线程池)
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    private UrlApi apiService;

    public UrlApi getApiService() {
        // The first call builds the proxy and later calls reuse it. Changing the firstbank.url
        // property afterwards therefore does not move an instance that already has a proxy.
        if (apiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(CLIENT)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(UrlApi.class);
        }
        return apiService;
    }

    /**
     * Retrofit 要求基地址以 / 结尾, 缺少时补上.
     */
    private static String getBaseUrl() {
        String url = System.getProperty("firstbank.url", ProjectConfig.preUrl);
        // For example, a value ending in "/api" becomes "/api/", and a value that already ends in
        // "/" is kept as it is.
        return url.endsWith("/") ? url : url + "/";
    }
}
