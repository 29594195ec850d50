/*
 * Reads the whole response body into a String, logs it at debug level and returns it cast to T,
 * which is unchecked.
 */
package com.evrevo.paraalarm.service;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import com.evrevo.paraalarm.util.Logger;

/**
 * 相比于通行的String,多了一个log日志功能
 */
public class  StringResponseConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(ResponseBody value) throws IOException {
        String string=value.string();
        Logger.debug(getClass().getName(), "value:" + string);
        return (T)string;
    }
}
