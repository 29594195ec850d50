/*
 * Retrofit interface for the mobile alarm server: accounts, jobs, messages, do-not-disturb, demo
 * mode and version checks. Paths are relative, so they resolve against the base URL of whichever
 * Retrofit creates the proxy. Every call sends the mobile token in the PARA_MTOKEN header, and int
 * path values are written as decimal text. getAccounts and getJobDetail need a converter that can
 * build an Account list and a JobDetail; the rest expect the body as a String.
 */
package com.evrevo.paraalarm.service;

import com.evrevo.paraalarm.model.Account;
import com.evrevo.paraalarm.model.JobDetail;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

interface MobileApi2 {
    /**
     * 获取所有已绑定账号
     */

    @POST("mapi/v2/user/accounts")
    Observable<List<Account>> getAccounts(@Header("PARA_MTOKEN") String mobileToken);

    @FormUrlEncoded
    @POST("mapi/setting/dnd/switch")
    Observable<String> switchDnd(@Header("PARA_MTOKEN") String mobileToken, @Field("enable") String status);

    /**
     * Not form-encoded and with no body parameter, so the POST goes out with an empty body; the
     * cluster id and job id travel only in the path.
     */
    @POST("error/{cid}/{job_id}/message/tip")
    Observable<String> postErrorTip(@Header("PARA_MTOKEN") String mobileToken, @Path("cid") String clusterId, @Path("job_id") int jobId);

    /**
     * The token comes last here, unlike in the other methods; Retrofit matches arguments by
     * annotation, not by position.
     */
    @POST("mapi/v2/job/cancel/{aid}/{cluster}/{jid}")
    Observable<String> cancelJob(@Path("aid") String accountCode,
                           @Path("cluster") String cluster,
                           @Path("jid") int jobId,
                           @Header("PARA_MTOKEN") String token);

    @FormUrlEncoded
    @POST("mapi/v2/job/history/{aid}/{jid}")
    Observable<String> getJobHistory(@Header("PARA_MTOKEN") String token,
                               @Path("aid") String accountCode,
                               @Path("jid") int jid,
                               @FieldMap Map<String, String> map);

    /**
     * Object values in the map are sent as their string form; as with every field map here, a null
     * value is rejected.
     */
    @FormUrlEncoded
    @POST("mapi/v2/message/pull")
    Observable<String> pullMessages(@Header("PARA_MTOKEN") String token, @FieldMap Map<String, Object> systemMessageBody);

    /**
     * The boolean is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("mapi/setting/setdemo")
    Observable<String> setDemoMode(@Header("PARA_MTOKEN") String token, @Field("on") boolean on);

    @POST("mapi/setting/isdemo")
    Observable<String> isDemo(@Header("PARA_MTOKEN") String token);

    @FormUrlEncoded
    @POST("public/version/check")
    // 获取app当前的最新版
    Observable<String> checkVersion(@Header("PARA_MTOKEN") String token,@Field("platform") String platform);

    @FormUrlEncoded
    @POST("mapi/v2/job/detail/{aid}/{jid}")
    //获取作业详情
    Observable<JobDetail> getJobDetail(@Header("PARA_MTOKEN") String token, @Path("aid") String accountCode
        , @Path("jid") int jobId, @FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("mapi/v2/job/status")
    // 获取最新的作业状态
    Observable<String> getJobStatus(@Header("PARA_MTOKEN") String token, @FieldMap Map<String, Object> map);

    @POST("mapi/scc/relation")
    Observable<String> getRelations(@Header("PARA_MTOKEN") String mobileToken);

    /**
     * The body is a prebuilt JSON string; the Content-type header declares it because the request
     * is not form-encoded.
     */
    @POST("mapi/scc/relation/del")
    @Headers(value = { "Content-type: application/json" })
    Observable<String> deleteRelation(@Header("PARA_MTOKEN") String mobileToken,@Body String body);

    @FormUrlEncoded
    @POST("mapi/setting/dnd/time/add")
    Observable<String> addDndTime(@Header("PARA_MTOKEN") String token, @FieldMap Map<String, String> map);
}
