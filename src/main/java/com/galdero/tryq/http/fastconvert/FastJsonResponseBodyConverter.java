/*
 * Retrofit converter that turns an HTTP response body into an object of the type given at
 * construction. It reads the whole body as UTF-8 text, closes the source, then parses the text
 * with fastjson.
 */
package com.galdero.tryq.http.fastconvert;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Type mType;

    FastJsonResponseBodyConverter(Type type) {
        this.mType = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        BufferedSource bufferedSource = Okio.buffer(value.source());
        String tempStr = bufferedSource.readUtf8();
        bufferedSource.close();
        T jsonModel = null;
        try {
            jsonModel = JSON.parseObject(tempStr, mType);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("FASTJSON-------->", e.toString());
            // Parse failures are printed and logged, then rethrown unchanged, so the Retrofit call
            // still fails rather than handing the caller a null result.
            throw e;
        }
        return jsonModel;
    }
}
