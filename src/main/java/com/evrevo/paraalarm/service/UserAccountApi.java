/*
 * Retrofit interface for account endpoints, relative to the base URL of the creating Retrofit.
 * Every method is form-encoded. login, forgotPassword and queryUser return a Call to enqueue with
 * a callback, and the rest return Observables. Calls that carry a token put it in the PARA_MTOKEN
 * header.
 */
package com.evrevo.paraalarm.service;

import com.evrevo.paraalarm.model.UserInfo;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

interface UserAccountApi {
        /**
         * 登录
         */
        @FormUrlEncoded
        @POST("mlogin")
        retrofit2.Call<UserInfo> login(@FieldMap Map<String, Object> info);

        /**
         * Returns a String, so the creating Retrofit needs a converter that yields raw text, such
         * as the string converter.
         */
        @FormUrlEncoded
        @POST("password/forget")
        retrofit2.Call<String> forgotPassword(@FieldMap Map<String, Object> info);

        @FormUrlEncoded
        @POST("info/cpassword")
        Observable<String> changePassword(@Header("PARA_MTOKEN") String mobileToken,@FieldMap Map<String, String> map);


        @FormUrlEncoded
        @POST("phone/change/password")
        // 设置新密码
        Observable<String> resetPassword(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("sms/request")
        Observable<String> requestSms(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("logout")
        // logout from server
        Observable<String> logout(@Header("PARA_MTOKEN") String mobileToken, @FieldMap Map<String, Object> info);

        /**
         * 查询基本的user信息。
         */
        @FormUrlEncoded
        @POST("query")
        retrofit2.Call<UserInfo> queryUser(@Header("PARA_MTOKEN") String mobileToken, @FieldMap Map<String, Object> info);
}
