package com.evrevo.paraalarm.service;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Sends the value's text form as the request body. A Content-type given in @Headers replaces the
 * text/plain type set here.
 */
public class StringRequestConverter<T> implements Converter<T, RequestBody> {

    @Override
    public RequestBody convert(T value) throws IOException {
        return RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), String.valueOf(value));
    }
}
