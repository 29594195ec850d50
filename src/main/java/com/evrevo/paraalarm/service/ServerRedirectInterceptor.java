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
public class ServerRedirectInterceptor implements Interceptor {

    /**
     * The URL with the setting's scheme, host and port, path and query kept; unchanged when the
     * setting is unset. Web pages take the same swap as requests.
     */
    public static String redirect(String url) {
        String server = System.getProperty("paraalarm.server");
        if (server == null) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder()
                .scheme(to.scheme())
                .host(to.host())
                .port(to.port())
                .build().toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(redirect(request.url().toString())).build());
    }
}
