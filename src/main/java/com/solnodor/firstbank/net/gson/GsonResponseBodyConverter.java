/*
 * Turns a response body into T with the supplied Gson adapter. It then throws APIException for any
 * result whose result code isAcceptedCode refuses.
 */
package com.solnodor.firstbank.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.solnodor.firstbank.net.bean.ResponseBaseBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final int[] responseR = {-1, 0, 1, 2, 3, 200, 4001, 4002, 4003, 4004, 4005, 4006};


    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Uses Gson's reader settings. The body is closed in finally whether reading succeeds or
        // throws.
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // T must be a ResponseBaseBean subclass and the body must not be JSON null; otherwise
            // this cast or the next line fails.
            ResponseBaseBean base = (ResponseBaseBean) result;
            // Rejected response codes surface as an APIException
            if (!isAcceptedCode(base.getResCode())) {
                throw new APIException(base.getResCode(), base.getMsg());
            }
            return result;
        } finally {
            value.close();
        }
    }


    /**
     * Only 40001 is refused. A code of 200, or an absent code left at -1, passes. A code of 40001
     * becomes APIException(40001, message with tags stripped).
     */
    public boolean isAcceptedCode(int resCode) {
        switch (resCode) {
            case 40001:                 //code错误
                return false;
            default:
                return true;
        }
    }
}
