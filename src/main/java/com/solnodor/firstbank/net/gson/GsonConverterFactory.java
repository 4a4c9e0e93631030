/*
 * Supplies Retrofit's response converters. For every declared return type except raw ResponseBody,
 * it fetches a Gson TypeAdapter and wraps it, with the shared Gson, in GsonResponseBodyConverter.
 * No request-body converter is offered.
 */
package com.solnodor.firstbank.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 把应答交给 GsonResponseBodyConverter, 40001 由它变成 APIException.
 * 请求全是表单, 不需要请求体转换.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // 原始 ResponseBody (图形验证码图片) 交回 Retrofit 自带的转换器
        if (type == ResponseBody.class) {
            return null;
        }
        // Retrofit asks for a converter when it builds each service method, so this adapter lookup
        // runs once per method rather than once per response.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
