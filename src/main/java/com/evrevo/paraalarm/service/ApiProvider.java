/*
 * Keeps one lazily created instance of each of four service classes in static fields and builds
 * the Retrofit clients those services use. Each getter creates its object on the first call and
 * returns that same object afterwards, so all callers share it.
 */
package com.evrevo.paraalarm.service;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiProvider {
    private static AccountService userService;
    private static MobileApi alarmService;
    private static FeedbackService feedbackService;
    private static BillingApi billingService;

    /**
     * The first call also builds AccountService's two Retrofit proxies; later calls reuse them.
     */
    public static AccountService getUserService() {
        if (userService == null)
            userService = new AccountService();
        return userService;
    }


    /**
     * Gson converter, for services whose responses map to model classes such as UserInfo.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        return createRetrofitWithConverter(baseUrl, GsonConverterFactory.create());
    }

    /**
     * Retrofit requires the base URL to end with "/". The RxJava adapter lets interface methods
     * return RxJava types as well as Call. The "paraalarm.server" setting, when given, points every
     * request at that server instead.
     */
    public static Retrofit createRetrofitWithConverter(String baseUrl, Converter.Factory factory) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(factory);
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        if (System.getProperty("paraalarm.server") != null) {
            // Without this client, Retrofit uses its own default OkHttpClient, so requests go to
            // the given base URL unchanged.
            builder.client(new OkHttpClient.Builder().addInterceptor(new ServerRedirectInterceptor()).build());
        }
        return builder.build();
    }

    public static MobileApi getAlarmService() {
        if (alarmService == null)
            alarmService = new MobileApi();
        return alarmService;
    }


    public static FeedbackService getFeedbackService() {
        if (feedbackService == null)
            feedbackService = new FeedbackService();
        return feedbackService;
    }

    public static BillingApi getBillingService() {
        if (billingService == null)
            billingService = new BillingApi();
        return billingService;
    }
}
