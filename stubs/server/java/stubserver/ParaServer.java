// Stand-in for the app's servers (user, mobile, billing and CRM services, the alarm-type file and
// the register, activation and SCC verify web pages), written for this project: HTTP plumbing,
// routing by path, token lookup, error replies and the start command.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves every service of the app on one loopback port, routing by path only, so the app can be
 * pointed at it by rewriting scheme, host and port. Business errors answer HTTP 500 with
 * {"code": N}; a missing or unknown token gives code 401; an unknown path answers HTTP 404.
 */
public class ParaServer {
    private static final String M = "/mobileserver/mobile/";

    private final String seedPath;
    private State state;
    private final Gson gson = new Gson();
    private HttpServer http;

    public ParaServer(String seedPath) {
        this.seedPath = seedPath;
        state = new State(seedPath);
    }

    /** Drops every change and loads the seed again. */
    public void reset() {
        state = new State(seedPath);
    }

    /** The live state, for tests that check what a request changed (SMS codes, cases, mails). */
    public State state() {
        return state;
    }

    /** Binds 127.0.0.1 on port (0 for a free one), starts serving and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** Arguments: [port, default 8080] [seed path, default stubs/server/seed.json]. */
    public static void main(String[] args) throws Exception {
        ParaServer server = new ParaServer(args.length > 1 ? args[1] : "stubs/server/seed.json");
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        String body;
        try {
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] raw = readAll(ex.getRequestBody());
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(form(new String(raw, UTF_8)));
            }
            String token = ex.getRequestHeaders().getFirst("PARA_MTOKEN");
            if (token == null) {
                token = ex.getRequestHeaders().getFirst("PARATOKEN");
            }
            if (token == null) {
                token = p.get("token");
            }
            Object reply = route(ex, ex.getRequestURI().getPath(), p, raw, ct, token);
            if (reply == null) {
                status = 404;
                body = "{\"code\":404}";
            } else if (reply instanceof StringBuilder) {
                type = "text/html; charset=utf-8";
                body = reply.toString();
            } else {
                body = gson.toJson(reply);
            }
        } catch (State.ApiError e) {
            status = 500;
            body = "{\"code\":" + e.code + "}";
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = "{\"code\":500}";
        }
        byte[] out = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Returns the reply object (a StringBuilder for HTML), or null for an unknown path. */
    private Object route(HttpExchange ex, String path, Map<String, String> p, byte[] raw, String ct, String token) {
        boolean get = "GET".equals(ex.getRequestMethod());
        switch (path) {
            case "/user/api/mlogin":
                Object[] login = state.login(p);
                ex.getResponseHeaders().set("PARA_MTOKEN", (String) login[0]);
                return login[1];
            case "/user/api/query":
                Object info = state.query(token, p);
                ex.getResponseHeaders().set("PARA_MTOKEN", token);
                return info;
            case "/user/api/logout":
                return state.logout(token);
            case "/user/api/info/cpassword":
                return state.changePassword(token, p);
            case "/user/api/sms/request":
                return state.requestSms(p);
            case "/user/api/phone/change/password":
                return state.resetPassword(p);
            case "/user/api/password/forget":
                return state.forgetPassword(p);
            case M + "mapi/v2/user/accounts":
                return state.accounts(token);
            case M + "mapi/v2/job/status":
                return state.jobStatus(token, p);
            case M + "mapi/v2/message/pull":
                return state.pull(token, p);
            case M + "mapi/setting/isdemo":
                return state.isDemo(token);
            case M + "mapi/setting/setdemo":
                return state.setDemo(token, p);
            case M + "mapi/setting/dnd/switch":
                return state.dndSwitch(token, p);
            case M + "mapi/setting/dnd/time/add":
                return state.dndTime(token, p);
            case M + "public/version/check":
                return state.version(p);
            case M + "mapi/scc/relation":
                return state.relations(token);
            case M + "mapi/scc/relation/del":
                return state.deleteRelation(token, new String(raw, UTF_8));
            case "/api/billing/query_user":
                return state.billingUser(token);
            case "/api/billing/query_used":
                return state.billingUsed(token, p);
            case "/api/billing/query_job":
                return state.billingJobs(token, p);
            case "/api/v1/cases/":
                return state.createCase(token, p);
            case "/config/alarm_type.json":
                return state.alarmTypes();
            case "/reg/v2/register.html":
                return get ? page("Register", p, "account", "password:password", "name") : next(ex, "/reg/v2/success.html?" + state.register(p));
            case "/reg/v2/mobilePhone.html":
                return get ? page("Activate phone account", p, "phone", "password:hidden", "code") : next(ex, "/reg/v2/success.html?" + state.activate(p));
            case "/scc/verify2.html":
                return get ? page("Relate SCC account", p, "clusterName", "jobuserName", "jobuserPassword:password") : next(ex, "/scc/success.html?" + state.relate(token, p));
            default:
                break;
        }
        String[] g;
        if (path.endsWith("/success.html")) {
            return new StringBuilder("<!DOCTYPE html><html><body><p>Success</p></body></html>");
        } else if ((g = match(M + "mapi/v2/job/detail/([^/]+)/([^/]+)", path)) != null) {
            return state.jobDetail(token, g[0], State.id(g[1]), p);
        } else if ((g = match(M + "mapi/v2/job/history/([^/]+)/([^/]+)", path)) != null) {
            return state.jobHistory(token, g[0], State.id(g[1]), p);
        } else if ((g = match(M + "mapi/v2/job/cancel/([^/]+)/([^/]+)/([^/]+)", path)) != null) {
            return state.cancel(token, g[0], g[1], g[2]);
        } else if ((g = match(M + "error/([^/]+)/([^/]+)/message/tip", path)) != null) {
            return state.errorTip(token, g[0], State.id(g[1]));
        } else if ((g = match("/api/v1/cases/([^/]+)/attachments/?", path)) != null) {
            return state.addAttachments(token, g[0], multipart(raw, ct));
        }
        return null;
    }

    private static String[] match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        if (!m.matches()) {
            return null;
        }
        String[] groups = new String[m.groupCount()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = m.group(i + 1);
        }
        return groups;
    }

    /** The JSON reply of a page's form request: code 0 and the success URL to navigate to. */
    private static Object next(HttpExchange ex, String path) {
        return State.m("code", 0, "next", "http://" + ex.getRequestHeaders().getFirst("Host") + path);
    }

    /**
     * A minimal page whose form posts its fields (name or name:inputType, prefilled from the query)
     * to the page's own path, sending the app's token from the sccjsinterface bridge when there is
     * one, and follows the "next" URL of the reply. With a code field it also offers to request an
     * SMS code for the phone field.
     */
    private static StringBuilder page(String title, Map<String, String> p, String... fields) {
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title)
                .append("</h3><form method=\"post\" onsubmit=\"return send()\">");
        for (String f : fields) {
            String[] nt = (f + ":text").split(":");
            String v = p.getOrDefault(nt[0], "").replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
            h.append("<p>").append(nt[1].equals("hidden") ? "" : nt[0]).append(" <input type=\"").append(nt[1])
                    .append("\" name=\"").append(nt[0]).append("\" value=\"").append(v).append("\"></p>");
        }
        if (Arrays.asList(fields).contains("code")) {
            h.append("<button type=\"button\" onclick=\"sms()\">SMS code</button> ");
        }
        return h.append("<button type=\"submit\">OK</button></form><p id=\"msg\"></p><script>\n")
                .append("function post(path, body, done) { var x = new XMLHttpRequest(); x.open('POST', path);\n")
                .append("  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n")
                .append("  if (window.sccjsinterface) x.setRequestHeader('PARA_MTOKEN', sccjsinterface.getMToken());\n")
                .append("  x.onload = function () { done(JSON.parse(x.responseText)); }; x.send(body); }\n")
                .append("function send() { var f = document.forms[0], q = [];\n")
                .append("  for (var i = 0; i < f.elements.length; i++) if (f.elements[i].name)\n")
                .append("    q.push(f.elements[i].name + '=' + encodeURIComponent(f.elements[i].value));\n")
                .append("  post(location.pathname, q.join('&'), function (r) {\n")
                .append("    if (r.next) location.href = r.next; else document.getElementById('msg').innerText = 'Error ' + r.code; });\n")
                .append("  return false; }\n")
                .append("function sms() { post('/user/api/sms/request', 'phone=' + encodeURIComponent(document.forms[0].phone.value),\n")
                .append("  function (r) {\n")
                .append("    document.getElementById('msg').innerText = r.code ? 'Error ' + r.code : 'Code sent'; }); }\n")
                .append("</script></body></html>");
    }

    /** Each part of a multipart body that has a file name, as file name to bytes. */
    static Map<String, byte[]> multipart(byte[] raw, String ct) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
        if (!b.find()) {
            throw State.err(422);
        }
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (String part : new String(raw, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                files.put(name.group(1), part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1));
            }
        }
        return files;
    }

    static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        try {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw State.err(422);
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
