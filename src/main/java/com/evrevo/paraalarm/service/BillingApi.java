/*
 * Client for the billing server, built on two Retrofit services that share one base address. The
 * service from createRetrofit serves the typed account query, and the one with
 * StringConverterFactory serves the job and usage queries, which return the body as a string. Each
 * call reads the current token from ParaAlarmApp when invoked and sends it as the PARA_MTOKEN
 * header.
 */
package com.evrevo.paraalarm.service;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.model.AccountBilling;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import rx.Observable;

public class BillingApi {

    private BillingService service;

    private BillingService serviceWithConverter;

    public BillingApi() {
        Retrofit retrofit = ApiProvider.createRetrofit("https://billing.example/");
        service = retrofit.create(BillingService.class);

        Retrofit retrofitStr = ApiProvider.createRetrofitWithConverter("https://billing.example/", StringConverterFactory.create());
        serviceWithConverter = retrofitStr.create(BillingService.class);
    }

    public Observable<AccountBilling> queryAccountBilling(){
        String token = ParaAlarmApp.getInstance().getToken();
        return service.queryUser(token);
    }

    public Observable<String> queryJobBilling(int page, int pageSize) {
        Map<String, String> map = new HashMap<>();
        // Numbers are sent as decimal strings; for example, page 2 gives pageNo=2.
        map.put("pageNo", "" + page);
        map.put("pageSize", "" + pageSize);
        return serviceWithConverter.queryJob(ParaAlarmApp.getInstance().getToken(), map);
    }

    public Observable<String> queryUsedBilling(String beginDay, String endDay) {
        Map<String, String> map = new HashMap<>();
        map.put("beginDay", beginDay);
        map.put("endDay", endDay);
        // isEveryDay is fixed to true for every call.
        map.put("isEveryDay", "true");
        return serviceWithConverter.queryUsed(ParaAlarmApp.getInstance().getToken(), map);
    }

}
