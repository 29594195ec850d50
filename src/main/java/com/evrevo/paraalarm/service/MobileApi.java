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
     * @param command 命令
     * @param jobId 作业ID
     */
    public Observable<String> submitCommand(int command, String jobId) {
        // The account comes from local storage, not from the request arguments.
        Account account = AccountStore.loadAccount(ParaAlarmApp.getContext());
        // The command is passed through unchanged. The request is keyed by the stored account's
        // aid plus jobId.
        return serviceWithConverter.cancelJob(account.getAid(), jobId, command, ParaAlarmApp.getInstance().getToken());
    }

    public Observable<String> updateAccountFlag(String aid, int flag) {
        return serviceWithConverter.postErrorTip(ParaAlarmApp.getInstance().getToken(), aid, flag);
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
    public Observable<List<JobHistory>> queryJobHistory(String jid, int status, String cluster) {
        // cluster is added only when an account in the app's list has aid equal to jid and is a
        // super admin. Otherwise the request has no cluster field.
        Map<String, String> map = new HashMap<>();
        List<Account> list = ParaAlarmApp.getInstance().getAccounts();
        for (Account account : list) {
            if (account.getAid().equals(jid) && account.isSuperAdmin()) {
                map.put("cluster", cluster);
            }
        }

        return serviceWithConverter.getJobHistory(ParaAlarmApp.getInstance().getToken(), jid, status, map)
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
     * @param c 数量
     * @param s 起始索引
     * @param e 结束索引
     * @return 报警消息
     */
    public Observable<List<AlarmMessage>> queryAlarmMessages(String c, String s, String e) {
        // Each of limit, start_id and end_id is sent only when non-null and non-empty. All three
        // empty sends an empty map.
        Map<String, Object> map = new HashMap<>();
        if (c != null && c.length() > 0) {
            map.put("limit", c);
        }
        if (s != null && s.length() > 0) {
            map.put("start_id", s);
        }
        if (e != null && e.length() > 0) {
            map.put("end_id", e);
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
    public Observable<JobDetail> queryJobDetail(String aid, int detype, String deKey) {
        // Same super-admin rule as job history: deKey goes out as cluster only for a matching
        // super-admin aid.
        Map<String, String> map = new HashMap<>();
        List<Account> list = ParaAlarmApp.getInstance().getAccounts();
        for (Account account : list) {
            if (account.getAid().equals(aid) && account.isSuperAdmin()) {
                map.put("cluster", deKey);
            }
        }

        // Uses the typed service, so the body is decoded into JobDetail directly.
        return service.getJobDetail(ParaAlarmApp.getInstance().getToken(), aid, detype, map);
    }

    public Observable<String> queryJobsByCluster(String cluster, String aid) {
        // The body is one JSON string: {"clusterName": cluster, "jobuserName": aid}. With
        // org.json, a null value leaves that key out.
        JSONObject object = new JSONObject();
        try {
            object.put("clusterName",cluster);
            object.put("jobuserName",aid);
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

    public Observable<String> queryJobTypes() {
        // Always sends the fixed value "3".
        return serviceWithConverter.checkVersion(ParaAlarmApp.getInstance().getToken(), "3");
    }

    public Observable<ArrayList<RelateSccAccount>> getRelateAccounts() {

        return serviceWithConverter.getRelations(ParaAlarmApp.getInstance().getToken())
                .flatMap(new RelateAccountParser(this));
    }
}
