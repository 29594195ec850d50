package com.evrevo.paraalarm.service;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.model.Account;
import com.evrevo.paraalarm.model.AlarmMessage;
import com.evrevo.paraalarm.model.JobDetail;
import com.evrevo.paraalarm.model.JobHistory;
import com.evrevo.paraalarm.model.JobStatus;
import com.evrevo.paraalarm.model.RelateSccAccount;
import com.evrevo.paraalarm.util.AccountStore;
import com.evrevo.paraalarm.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import rx.Observable;

/**
 *  Mobile Server API
 */

public class MobileApi {

    /**
     * Decodes responses straight into model types.
     */
    private MobileApi2 service;

    /**
     * Returns raw response strings, which the parser classes turn into models.
     */
    private MobileApi2 serviceWithConverter;

    public MobileApi() {
        Retrofit retrofit = ApiProvider.createRetrofit("https://mobile.example/mobileserver/mobile/");
        service = retrofit.create(MobileApi2.class);

        Retrofit retrofitStr = ApiProvider.createRetrofitWithConverter("https://mobile.example/mobileserver/mobile/", StringConverterFactory.create());
        serviceWithConverter = retrofitStr.create(MobileApi2.class);
    }

    /**
     *  通过token获取账号信息
     */
    public Observable<List<Account>> getAccounts() {
        return service.getAccounts(ParaAlarmApp.getInstance().getToken());
    }

    /**
     *  提交作业命令
     * @param jid 作业ID
     * @param cluster 集群
     */
    public Observable<String> submitCommand(int jid, String cluster) {
        // The account comes from local storage, not from the request arguments.
        Account account = AccountStore.loadAccount(ParaAlarmApp.getContext());
        // The request is keyed by the stored account's aid plus cluster and jid.
        return serviceWithConverter.cancelJob(account.getAid(), cluster, jid, ParaAlarmApp.getInstance().getToken());
    }

    public Observable<String> getJobErrorText(String clusterId, int jobId) {
        return serviceWithConverter.postErrorTip(ParaAlarmApp.getInstance().getToken(), clusterId, jobId);
    }

    /**
     *  查询作业状态
     * @param name 为空时不传
     * @param st status
     * @param t type
     * @param p page
     * @param n number
     * @return JobStatus Array
     */
    public Observable<ArrayList<JobStatus>> queryJobStatus(String name, int st, int t, int p, int n) {
        // Values are mixed types, so the map holds Object.
        Map<String, Object> map = new HashMap<>();
        Account account = AccountStore.loadAccount(ParaAlarmApp.getContext());
        map.put("aid", account.getAid());
        // sr is sent only for a non-empty name. st, t, p and n are always sent.
        if (!CommonUtils.isEmpty(name)) {
            map.put("sr", name);
        }
        map.put("st", st);
        map.put("t", t);
        map.put("p", p);
        map.put("n", n);
        return serviceWithConverter.getJobStatus(ParaAlarmApp.getInstance().getToken(), map)
                .flatMap(new JobStatusParser(this));
    }


    /**
     *  查询历史作业信息
     * @param cluster 该账号为超级管理员时才附带的参数
     * @return JobHistory Array
     */
    public Observable<List<JobHistory>> queryJobHistory(String aid, int jid, String cluster) {
        // cluster is added only when an account in the app's list has this aid and is a super
        // admin. Otherwise the request has no cluster field.
        Map<String, String> map = new HashMap<>();
        List<Account> list = ParaAlarmApp.getInstance().getAccounts();
        for (Account account : list) {
            if (account.getAid().equals(aid) && account.isSuperAdmin()) {
                map.put("cluster", cluster);
            }
        }

        return serviceWithConverter.getJobHistory(ParaAlarmApp.getInstance().getToken(), aid, jid, map)
                .flatMap(new JobHistoryParser(this));
    }

    /**
     *  设置勿扰时段
     * @param start 起始时间
     * @param end 结束时间
     * @return 是否成功
     */
    public Observable<Boolean> setDndTime(String start, String end) {
        // The times are sent as given, with no format check.
        Map<String, String> map = new HashMap<>();
        map.put("start_time", start);
        map.put("end_time", end);
        return serviceWithConverter.addDndTime(ParaAlarmApp.getInstance().getToken(), map)
                .flatMap(new SetDndTimeParser(this));
    }

    /**
     *  查询报警信息
     * @param limit 数量
     * @param startId 起始索引
     * @param endId 结束索引
     * @return 报警消息
     */
    public Observable<List<AlarmMessage>> queryAlarmMessages(String limit, String startId, String endId) {
        // Each of limit, start_id and end_id is sent only when non-null and non-empty. All three
        // empty sends an empty map.
        Map<String, Object> map = new HashMap<>();
        if (limit != null && limit.length() > 0) {
            map.put("limit", limit);
        }
        if (startId != null && startId.length() > 0) {
            map.put("start_id", startId);
        }
        if (endId != null && endId.length() > 0) {
            map.put("end_id", endId);
        }
        return serviceWithConverter.pullMessages(ParaAlarmApp.getInstance().getToken(), map)
                .flatMap(new AlarmMessageParser(this));
    }
    /**
     * 设置demo开关
     * @param set demo开关状态
     * @return 是否成功
     */
    public Observable<Boolean> setDemoMode(boolean set) {
        // The flag is passed through as a boolean.
        return serviceWithConverter.setDemoMode(ParaAlarmApp.getInstance().getToken(), set)
                .flatMap(new SetDemoParser(this));
    }

    /**
     * 查询demo开关
     */
    public Observable<Boolean> isDemo() {
        return serviceWithConverter.isDemo(ParaAlarmApp.getInstance().getToken())
                .flatMap(new IsDemoParser(this));
    }

    /**
     * 获取作业详情
     * @return JobDetail
     */
    public Observable<JobDetail> queryJobDetail(String aid, int jid, String cluster) {
        // Same super-admin rule as job history: cluster goes out only for a matching super-admin
        // aid.
        Map<String, String> map = new HashMap<>();
        List<Account> list = ParaAlarmApp.getInstance().getAccounts();
        for (Account account : list) {
            if (account.getAid().equals(aid) && account.isSuperAdmin()) {
                map.put("cluster", cluster);
            }
        }

        // Uses the typed service, so the body is decoded into JobDetail directly.
        return service.getJobDetail(ParaAlarmApp.getInstance().getToken(), aid, jid, map);
    }

    public Observable<String> deleteRelateAccount(String clusterName, String jobuserName) {
        // The body is one JSON string: {"clusterName": clusterName, "jobuserName": jobuserName}.
        // With org.json, a null value leaves that key out.
        JSONObject object = new JSONObject();
        try {
            object.put("clusterName",clusterName);
            object.put("jobuserName",jobuserName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceWithConverter.deleteRelation(ParaAlarmApp.getInstance().getToken(), object.toString());
    }

    /**
     *  设置勿扰时段开启关闭
     * @param isOpen 开或关
     * @return 是否成功
     */
    public Observable<Boolean> setDndEnable(boolean isOpen) {
        // The switch is sent as "1" for open and "0" for closed.
        return serviceWithConverter.switchDnd(ParaAlarmApp.getInstance().getToken(), isOpen ? "1" : "0")
                .flatMap(new SetDndEnableParser(this));
    }

    public Observable<String> checkVersion() {
        // Always sends the fixed value "3".
        return serviceWithConverter.checkVersion(ParaAlarmApp.getInstance().getToken(), "3");
    }

    public Observable<ArrayList<RelateSccAccount>> getRelateAccounts() {

        return serviceWithConverter.getRelations(ParaAlarmApp.getInstance().getToken())
                .flatMap(new RelateAccountParser(this));
    }
}
