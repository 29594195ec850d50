/*
 * Files a support case from the user's phone, optional email, subject and description, then
 * attaches local files to an existing case by its id. Both calls send the app's current token in
 * the PARATOKEN header and return the server's reply as raw text. Nothing goes out until the
 * Observable is subscribed. fetchUrl posts to any URL through the same client.
 */
package com.evrevo.paraalarm.service;

import com.evrevo.paraalarm.ParaAlarmApp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

public class FeedbackService {
    private CrmApi crmApi;

    public FeedbackService() {
        // The CRM paths are absolute, so this base URL applies only to relative URLs passed to
        // fetchUrl.
        crmApi = ApiProvider.createRetrofitWithConverter("https://mobile.example/mobileserver/mobile/", StringConverterFactory.create()).create(CrmApi.class);
    }

    public Observable<String> fetchUrl(String url) {
        return crmApi.getByUrl(url);
    }

    /**
     * phone and description must be non-null because the field map rejects null values. Email is
     * added only when the app has one. The subject falls back to the description when subject is
     * null.
     */
    public Observable<String> submitCase(String phone, String subject, String description) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        if (ParaAlarmApp.getInstance().getEmail() != null)
            map.put("email", ParaAlarmApp.getInstance().getEmail());
        if (subject != null)
            map.put("subject", subject);
        else
            map.put("subject", description);
        map.put("description", description);
        return crmApi.createCase(ParaAlarmApp.getInstance().getToken(), map);
    }

    public Observable<String> uploadAttachments(String caseId, List<File> attachments) {
        RequestBody caseIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), caseId);
        List<MultipartBody.Part> bodies = new ArrayList<>();
        // An empty list sends just the case part. Each file keeps its own name, but all share the
        // part name attachment; file contents are read when the request is written.
        for (File attachment : attachments) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), attachment);
            MultipartBody.Part file = MultipartBody.Part.createFormData("attachment", attachment.getName(), body);
            bodies.add(file);
        }
        return crmApi.uploadCaseAttachments(ParaAlarmApp.getInstance().getToken(), caseId, caseIdBody, bodies);
    }
}
