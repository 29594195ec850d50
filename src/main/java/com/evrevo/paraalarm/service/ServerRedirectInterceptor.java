package com.evrevo.paraalarm.service;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the server named by the "paraalarm.server" setting, keeping its path and
 * query, so a replacement server can stand in for the app's servers.
 */
class ServerRedirectInterceptor implements Interceptor {
    private final HttpUrl server;

    ServerRedirectInterceptor(HttpUrl server) {
        this.server = server;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
