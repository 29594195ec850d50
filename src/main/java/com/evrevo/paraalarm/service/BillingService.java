package com.evrevo.paraalarm.service;

import com.evrevo.paraalarm.model.AccountBilling;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 计费相关的接口。
 */

interface BillingService {

    /**
     * 查询账号计费信息
     */
    @POST("api/billing/query_user")
    Observable<AccountBilling> queryUser(@Header("PARA_MTOKEN") String token);

    /**
     * 按时间段查询用量
     * 参数：beginDay、endDay、isEveryDay
     */
    @FormUrlEncoded
    @POST("api/billing/query_used")
    Observable<String> queryUsed(@Header("PARA_MTOKEN") String token, @FieldMap Map<String, String> param);

    /**
     * 分页查询作业计费明细
     * 参数：pageNo、pageSize
     */
    @FormUrlEncoded
    @POST("api/billing/query_job")
    Observable<String> queryJob(@Header("PARA_MTOKEN") String token, @FieldMap Map<String, String> param);
}
