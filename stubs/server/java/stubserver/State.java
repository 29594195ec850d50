// Stand-in for the app's servers (user, mobile, billing and CRM services), written for this
// project: the in-memory state loaded from seed.json and the logic behind every endpoint.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * State of the stand-in servers and the logic of each endpoint. Every reply is computed from the
 * request and this state, and changes last as long as the object. Methods are synchronized, so
 * one instance may serve several threads.
 */
public class State {
    /** Business error, answered as HTTP 500 with the body {"code": code}. */
    public static class ApiError extends RuntimeException {
        public final int code;

        ApiError(int code) {
            super("code " + code);
            this.code = code;
        }
    }

    /** A user. password is plain in the seed and replaced by its md5 at load. */
    public static class User {
        public String userId, email, mphone, name, password, deviceId, dndStart, dndEnd;
        public int role = 1;
        public long createdDaysAgo, createDate, updateDate;
        public boolean activated = true, demo, dnd;
        public List<Account> accounts = new ArrayList<>();
        public Map<String, Integer> billing = new LinkedHashMap<>();
    }

    /** A job account, in the JSON shape of the app's Account model. */
    public static class Account {
        int at;
        boolean superAdmin;
        String aid, cluster, ade;
    }

    /** An SCC account that a user may relate to himself with its password. */
    public static class Scc {
        public String clusterName, jobuserName, jobuserPassword, owner;
    }

    /** A job. The *Min fields are minutes before load; the *Ms fields are computed from them. */
    public static class Job {
        String aid, cid, jn, st, cu, pc, ca, error;
        int jid, sl, c;
        float ag, jg, pi;
        long submitMin, startMin = -1, endMin = -1, sttMs, startMs, endMs;
        List<Hist> history = new ArrayList<>();
    }

    /** One history entry of a job. */
    public static class Hist {
        long min, t;
        String st, d;
    }

    /** One alarm message, in the JSON shape of the app's AlarmMessage once t is set. */
    public static class Msg {
        long sid, t, min;
        int c, tp;
        JsonObject p;
    }

    /** One job billing row; the fields not named here are copied as they are. */
    public static class Bill {
        String user, centerId, jobId, jobName, account, payAccount, payStatus;
        int cores, costTime, cashAmount, pointAmount, costVantage;
        long startMin, startTime, endTime, payTime;
    }

    /** A CRM case with its uploaded attachments (file name to bytes). */
    public static class Case {
        public String id, userId;
        public Map<String, String> fields = new LinkedHashMap<>();
        public Map<String, byte[]> attachments = new LinkedHashMap<>();
    }

    /** The layout of seed.json. */
    static class Seed {
        List<User> users;
        List<Scc> sccAccounts;
        List<Job> jobs, demoJobs;
        List<Msg> messages;
        List<Bill> jobBilling;
        JsonElement alarmTypes;
        Map<String, JsonObject> versions;
    }

    private static final long MIN = 60000L, DAY = 86400000L;

    final Seed seed;
    public final Map<String, User> tokens = new HashMap<>();
    /** The last SMS code sent to each phone; a test reads it here, the console also shows it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Login ids for which a password reset mail was "sent". */
    public final List<String> resetMails = new ArrayList<>();
    public final Map<String, Case> cases = new LinkedHashMap<>();
    private final Random random = new Random();

    public State(String seedPath) {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedPath, e);
        }
        long now = System.currentTimeMillis();
        for (User u : seed.users) {
            u.password = md5(u.password);
            u.createDate = u.updateDate = now - u.createdDaysAgo * DAY;
        }
        List<Job> all = new ArrayList<>(seed.jobs);
        all.addAll(seed.demoJobs);
        for (Job j : all) {
            j.sttMs = now - j.submitMin * MIN;
            j.startMs = j.startMin < 0 ? 0 : now - j.startMin * MIN;
            j.endMs = j.endMin < 0 ? 0 : now - j.endMin * MIN;
            for (Hist h : j.history) {
                h.t = now - h.min * MIN;
            }
        }
        for (Msg m : seed.messages) {
            m.t = now - m.min * MIN;
        }
        for (Bill b : seed.jobBilling) {
            b.startTime = now - b.startMin * MIN;
            b.endTime = b.startTime + b.costTime * 1000L;
            b.payTime = b.endTime + MIN;
        }
    }

    static ApiError err(int code) {
        return new ApiError(code);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds a JSON object from key, value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw err(422);
        }
        return v;
    }

    static int num(Map<String, String> p, String key, int def) {
        String v = p.get(key);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw err(422);
        }
    }

    /** A job id taken from the path; one that is no number names no job. */
    static int id(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw err(404);
        }
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("^1\\d{10}$");
    }

    // ---- user service ----

    /** The user of a token, or 401. */
    public synchronized User user(String token) {
        User u = token == null ? null : tokens.get(token);
        if (u == null) {
            throw err(401);
        }
        return u;
    }

    User byLogin(String id) {
        for (User u : seed.users) {
            if (id != null && (id.equalsIgnoreCase(u.email) || id.equals(u.mphone))) {
                return u;
            }
        }
        return null;
    }

    Map<String, Object> userInfo(User u) {
        return m("userId", u.userId, "role", u.role, "email", u.email, "mphone", u.mphone, "name", u.name,
                "createDate", u.createDate, "updateDate", u.updateDate);
    }

    /** mlogin: phone or email plus md5 password (or md5 of the last SMS code); returns {token, info}. */
    public synchronized Object[] login(Map<String, String> p) {
        String id = p.get("phone") != null ? p.get("phone") : p.get("email");
        User u = byLogin(id);
        if (u == null) {
            throw err(404);
        }
        String pw = need(p, "password");
        String code = u.mphone == null ? null : smsCodes.get(u.mphone);
        if (!pw.equals(u.password) && (code == null || !pw.equals(md5(code)))) {
            throw err(403);
        }
        if (!u.activated) {
            throw err(425);
        }
        if (p.get("device_id") != null) {
            u.deviceId = p.get("device_id");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return new Object[] {token, userInfo(u)};
    }

    public synchronized Object query(String token, Map<String, String> p) {
        User u = user(token);
        if (p.get("device_id") != null) {
            u.deviceId = p.get("device_id");
        }
        return userInfo(u);
    }

    public synchronized Object logout(String token) {
        user(token);
        tokens.remove(token);
        return m("result", true);
    }

    public synchronized Object changePassword(String token, Map<String, String> p) {
        User u = user(token);
        if (!need(p, "old_password").equals(u.password)) {
            throw err(403);
        }
        u.password = need(p, "new_password");
        u.updateDate = System.currentTimeMillis();
        return m("result", true);
    }

    public synchronized Object requestSms(Map<String, String> p) {
        String phone = need(p, "phone");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return m("result", true, "phone", phone);
    }

    /** phone/change/password: phone, code (the last SMS code) and password (md5). */
    public synchronized Object resetPassword(Map<String, String> p) {
        String phone = need(p, "phone");
        User u = byLogin(phone);
        if (u == null) {
            throw err(404);
        }
        checkCode(p, phone);
        u.password = need(p, "password");
        smsCodes.remove(phone);
        return m("result", true);
    }

    /** A wrong or missing SMS code answers 411. */
    private void checkCode(Map<String, String> p, String phone) {
        String code = p.get("code");
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw err(411);
        }
    }

    public synchronized Object forgetPassword(Map<String, String> p) {
        String id = need(p, "login_id");
        if (byLogin(id) == null) {
            throw err(404);
        }
        resetMails.add(id);
        return m("result", true);
    }

    // ---- web pages ----

    /** register form: account (e-mail or phone), password (plain); returns the success query. */
    public synchronized String register(Map<String, String> p) {
        String account = need(p, "account").trim();
        String pw = need(p, "password");
        boolean phone = isPhone(account);
        if (!phone && !account.contains("@")) {
            throw err(422);
        }
        if (byLogin(account) != null) {
            throw err(409);
        }
        User u = new User();
        u.userId = (phone ? "NMPHONE-" : "SELF-") + UUID.randomUUID().toString().replace("-", "");
        u.name = p.get("name");
        if (phone) {
            u.mphone = account;
        } else {
            u.email = account;
        }
        u.password = md5(pw);
        u.activated = !phone;
        u.createDate = u.updateDate = System.currentTimeMillis();
        for (String k : new String[] {"cashAmount", "cashBalance", "pointAmount", "pointBalance", "timeAmount", "timeBalance"}) {
            u.billing.put(k, 0);
        }
        seed.users.add(u);
        return account + ":" + u.password;
    }

    /** mobilePhone form: phone and code (the last SMS code sent to that phone). */
    public synchronized String activate(Map<String, String> p) {
        String phone = need(p, "phone");
        User u = byLogin(phone);
        if (u == null || u.mphone == null) {
            throw err(404);
        }
        checkCode(p, phone);
        u.activated = true;
        smsCodes.remove(phone);
        return phone + ":" + u.password;
    }

    /** verify2 form: clusterName, jobuserName, jobuserPassword (plain) for the token's user. */
    public synchronized String relate(String token, Map<String, String> p) {
        User u = user(token);
        Scc s = scc(need(p, "clusterName"), need(p, "jobuserName"));
        if (s == null) {
            throw err(404);
        }
        if (!need(p, "jobuserPassword").equals(s.jobuserPassword)) {
            throw err(403);
        }
        if (s.owner != null && !s.owner.equals(u.userId)) {
            throw err(409);
        }
        s.owner = u.userId;
        return s.clusterName + ":" + s.jobuserName;
    }

    Scc scc(String cluster, String jobuser) {
        for (Scc s : seed.sccAccounts) {
            if (s.clusterName.equals(cluster) && s.jobuserName.equals(jobuser)) {
                return s;
            }
        }
        return null;
    }

    // ---- mobile service ----

    /** The user's own job accounts, then one at=1 account for each related SCC account. */
    List<Account> accounts(User u) {
        List<Account> list = new ArrayList<>(u.accounts);
        for (Scc s : seed.sccAccounts) {
            if (u.userId.equals(s.owner)) {
                Account a = new Account();
                a.at = 1;
                a.aid = s.jobuserName;
                a.cluster = s.clusterName;
                a.ade = s.jobuserName + "@" + s.clusterName;
                list.add(a);
            }
        }
        return list;
    }

    public synchronized Object accounts(String token) {
        return accounts(user(token));
    }

    Account account(User u, String aid) {
        for (Account a : accounts(u)) {
            if (a.aid.equals(aid)) {
                return a;
            }
        }
        return null;
    }

    /** Jobs the user sees: the demo jobs in demo mode, else the jobs of all his accounts. */
    List<Job> visible(User u) {
        if (u.demo) {
            return seed.demoJobs;
        }
        List<Job> list = new ArrayList<>();
        for (Job j : seed.jobs) {
            if (account(u, j.aid) != null) {
                list.add(j);
            }
        }
        return list;
    }

    Job job(User u, String aid, int jid, String cluster) {
        for (Job j : visible(u)) {
            if ((u.demo || j.aid.equals(aid)) && j.jid == jid && (cluster == null || cluster.equals(j.cid))) {
                return j;
            }
        }
        throw err(432);
    }

    static int bit(String st) {
        return "DONE".equals(st) ? 1 : "EXIT".equals(st) ? 4 : 2;
    }

    static boolean running(Job j) {
        return "RUN".equals(j.st) || "PEND".equals(j.st);
    }

    /** Wall time in seconds, -1 while pending. */
    static long wt(Job j) {
        return j.startMs == 0 ? -1 : ((j.endMs == 0 ? System.currentTimeMillis() : j.endMs) - j.startMs) / 1000;
    }

    /** job/status: aid, st (mask 1 done, 2 running, 4 error), t (days), sr (name), p (page from 0), n. */
    public synchronized Object jobStatus(String token, Map<String, String> p) {
        User u = user(token);
        String aid = need(p, "aid");
        if (!u.demo && account(u, aid) == null) {
            throw err(404);
        }
        int st = num(p, "st", 7), t = num(p, "t", 0), page = num(p, "p", 0), n = num(p, "n", 50);
        String sr = p.get("sr") == null ? "" : p.get("sr").toLowerCase();
        long since = t > 0 ? System.currentTimeMillis() - t * DAY : 0;
        List<Job> hits = new ArrayList<>();
        for (Job j : visible(u)) {
            if ((u.demo || j.aid.equals(aid)) && (bit(j.st) & st) != 0 && j.sttMs >= since
                    && (j.jn.toLowerCase().contains(sr) || String.valueOf(j.jid).contains(sr))) {
                hits.add(j);
            }
        }
        hits.sort(Comparator.comparingLong((Job j) -> j.sttMs).reversed());
        List<Object> data = new ArrayList<>();
        for (int i = page * n; i < Math.min(hits.size(), (page + 1) * n); i++) {
            Job j = hits.get(i);
            data.add(m("ag", j.ag, "cid", j.cid, "cu", j.cu, "jg", j.jg, "jid", j.jid, "jn", j.jn, "pc", j.pc,
                    "pi", j.pi, "sl", j.sl, "st", j.st, "wt", wt(j)));
        }
        return m("count", hits.size(), "page", n == 0 ? 0 : (hits.size() + n - 1) / n, "pageNo", page,
                "pageSize", n, "data", data);
    }

    public synchronized Object jobDetail(String token, String aid, int jid, Map<String, String> p) {
        User u = user(token);
        Job j = job(u, aid, jid, p.get("cluster"));
        Account a = account(u, j.aid);
        long wt = wt(j);
        return m("ca", j.ca != null || a == null ? j.ca : a.ade, "et", j.endMs / 1000, "jid", j.jid, "jn", j.jn, "sl", j.sl,
                "st", j.st, "stt", j.sttMs / 1000, "wt", wt, "cn", j.cid, "c", j.c != 0 || a == null ? j.c : a.at,
                "n", wt < 0 ? -1 : wt * j.sl,
                "utt", (running(j) ? System.currentTimeMillis() : j.endMs) / 1000);
    }

    public synchronized Object jobHistory(String token, String aid, int jid, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Hist h : job(user(token), aid, jid, p.get("cluster")).history) {
            list.add(m("d", h.d, "t", h.t, "st", h.st));
        }
        return list;
    }

    /** job/cancel: a pending or running job becomes EXIT. b is the cluster, c the job id. */
    public synchronized Object cancel(String token, String aid, String b, String c) {
        User u = user(token);
        Job j = job(u, aid, id(c), b);
        if (!running(j)) {
            throw err(433);
        }
        if (j.startMs == 0) {
            j.startMs = System.currentTimeMillis();
        }
        j.st = "EXIT";
        j.endMs = System.currentTimeMillis();
        j.error = "Job cancelled by user";
        Hist h = new Hist();
        h.t = j.endMs;
        h.st = "EXIT";
        h.d = j.error;
        j.history.add(h);
        return m("result", true, "jid", j.jid, "st", j.st);
    }

    public synchronized Object errorTip(String token, String cid, int jid) {
        for (Job j : visible(user(token))) {
            if (j.cid.equals(cid) && j.jid == jid) {
                return m("errorMsg", j.error == null ? "" : j.error);
            }
        }
        throw err(404);
    }

    /** message/pull: newest first, at most limit, with start_id < sid < end_id where given. */
    public synchronized Object pull(String token, Map<String, String> p) {
        User u = user(token);
        int limit = num(p, "limit", 20);
        long start = num(p, "start_id", -1), end = num(p, "end_id", Integer.MAX_VALUE);
        List<Msg> hits = new ArrayList<>();
        for (Msg msg : seed.messages) {
            if (msg.sid > start && msg.sid < end && account(u, msg.p.get("aid").getAsString()) != null) {
                hits.add(msg);
            }
        }
        hits.sort(Comparator.comparingLong((Msg msg) -> msg.sid).reversed());
        List<Object> list = new ArrayList<>();
        for (Msg msg : hits.subList(0, Math.min(limit, hits.size()))) {
            list.add(m("sid", msg.sid, "c", msg.c, "tp", msg.tp, "t", msg.t, "p", msg.p));
        }
        return list;
    }

    /** A new alarm of a job account, as the alarm service stores it before pushing it; returns its sid. */
    public synchronized long addMessage(int c, int tp, String aid, int jid, String jn, String cid, String text) {
        Msg msg = new Msg();
        for (Msg old : seed.messages) {
            msg.sid = Math.max(msg.sid, old.sid);
        }
        msg.sid += 1;
        msg.c = c;
        msg.tp = tp;
        msg.t = System.currentTimeMillis();
        msg.p = new JsonObject();
        msg.p.addProperty("aid", aid);
        msg.p.addProperty("jid", jid);
        msg.p.addProperty("jn", jn);
        msg.p.addProperty("cid", cid);
        msg.p.addProperty("m", text);
        seed.messages.add(msg);
        return msg.sid;
    }

    public synchronized Object isDemo(String token) {
        return m("demo", user(token).demo);
    }

    public synchronized Object setDemo(String token, Map<String, String> p) {
        User u = user(token);
        u.demo = Boolean.parseBoolean(need(p, "on"));
        return m("result", true, "demo", u.demo);
    }

    public synchronized Object dndSwitch(String token, Map<String, String> p) {
        User u = user(token);
        u.dnd = "1".equals(need(p, "enable"));
        return m("result", true, "enable", u.dnd ? 1 : 0);
    }

    public synchronized Object dndTime(String token, Map<String, String> p) {
        User u = user(token);
        u.dndStart = need(p, "start_time");
        u.dndEnd = need(p, "end_time");
        return m("result", true, "start_time", u.dndStart, "end_time", u.dndEnd);
    }

    public synchronized Object version(Map<String, String> p) {
        JsonObject v = seed.versions.get(need(p, "platform"));
        if (v == null) {
            throw err(404);
        }
        return v;
    }

    public synchronized Object relations(String token) {
        User u = user(token);
        List<Object> list = new ArrayList<>();
        for (Scc s : seed.sccAccounts) {
            if (u.userId.equals(s.owner)) {
                list.add(m("clusterName", s.clusterName, "jobuserName", s.jobuserName, "userId", s.owner));
            }
        }
        return list;
    }

    /** relation/del: JSON body {clusterName, jobuserName}. */
    public synchronized Object deleteRelation(String token, String body) {
        User u = user(token);
        @SuppressWarnings("unchecked")
        Map<String, String> p = new Gson().fromJson(body, Map.class);
        Scc s = p == null ? null : scc(p.get("clusterName"), p.get("jobuserName"));
        if (s == null || !u.userId.equals(s.owner)) {
            throw err(404);
        }
        s.owner = null;
        return m("result", true);
    }

    public JsonElement alarmTypes() {
        return seed.alarmTypes;
    }

    // ---- billing ----

    public synchronized Object billingUser(String token) {
        return user(token).billing;
    }

    List<Bill> bills(User u) {
        List<Bill> list = new ArrayList<>();
        for (Bill b : seed.jobBilling) {
            if (u.userId.equals(b.user)) {
                list.add(b);
            }
        }
        list.sort(Comparator.comparingLong((Bill b) -> b.payTime).reversed());
        return list;
    }

    /** query_used: one {date, cpu_time} per day from beginDay to endDay (yyyy-MM-dd). */
    public synchronized Object billingUsed(String token, Map<String, String> p) {
        User u = user(token);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance(), last = Calendar.getInstance();
        try {
            day.setTime(f.parse(need(p, "beginDay")));
            last.setTime(f.parse(need(p, "endDay")));
        } catch (ParseException e) {
            throw err(422);
        }
        Map<String, Long> used = new HashMap<>();
        for (Bill b : bills(u)) {
            used.merge(f.format(b.endTime), (long) b.cores * b.costTime, Long::sum);
        }
        List<Object> data = new ArrayList<>();
        for (; !day.after(last); day.add(Calendar.DATE, 1)) {
            String date = f.format(day.getTime());
            data.add(m("date", date, "cpu_time", used.getOrDefault(date, 0L)));
        }
        return m("data", data);
    }

    /** query_job: the user's billing rows, newest first, page pageNo (from 0) of pageSize. */
    public synchronized Object billingJobs(String token, Map<String, String> p) {
        User u = user(token);
        int page = num(p, "pageNo", 0), size = num(p, "pageSize", 50);
        List<Bill> all = bills(u);
        List<Object> data = new ArrayList<>();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            Bill b = all.get(i);
            data.add(m("account", b.account, "cashAmount", b.cashAmount, "centerId", b.centerId, "cores", b.cores,
                    "costTime", b.costTime, "costVantage", b.costVantage, "endTime", b.endTime, "jobId", b.jobId,
                    "jobName", b.jobName, "payAccount", b.payAccount, "payStatus", b.payStatus, "payTime", b.payTime,
                    "payUserId", u.userId, "pointAmount", b.pointAmount, "startTime", b.startTime, "userId", u.userId));
        }
        return m("pageNo", page, "pageSize", size, "total", all.size(), "data", data);
    }

    // ---- CRM ----

    public synchronized Object createCase(String token, Map<String, String> p) {
        User u = user(token);
        need(p, "description");
        Case c = new Case();
        c.id = String.valueOf(1001 + cases.size());
        c.userId = u.userId;
        c.fields.putAll(p);
        cases.put(c.id, c);
        return m("id", c.id, "subject", p.get("subject"), "status", "new");
    }

    /** Stores each attachment part (file name to bytes) of the case. */
    public synchronized Object addAttachments(String token, String caseId, Map<String, byte[]> files) {
        User u = user(token);
        Case c = cases.get(caseId);
        if (c == null || !c.userId.equals(u.userId)) {
            throw err(404);
        }
        c.attachments.putAll(files);
        return m("id", c.id, "attachments", new ArrayList<>(c.attachments.keySet()));
    }
}
