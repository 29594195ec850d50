/*
 * Retrofit interface for creating support cases and uploading their attachments. Those @POST paths
 * are absolute URLs, so they ignore the base URL of the Retrofit that creates the proxy.
 */
package com.evrevo.paraalarm.service;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;
import rx.Observable;

/**
 * CRM相关API
 */
interface CrmApi {

    @POST
    Observable<String> getByUrl(@Url String url);

    @FormUrlEncoded
    @POST("https://crm.example/api/v1/cases/")
    Observable<String> createCase(@Header("PARATOKEN") String token, @FieldMap Map<String, String> body);

    @Multipart
    @POST("https://crm.example/api/v1/cases/{caseId}/attachments/")
    Observable<String> uploadCaseAttachments(@Header("PARATOKEN") String token, @Path("caseId") String caseId,
                                       @Part("case") RequestBody caseIdBody, @Part List<MultipartBody.Part> attachment);
}
