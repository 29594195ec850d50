/*
 * Read-only holder for one push message. There are no setters, so the fields are filled only by
 * reflection from matching JSON keys; absent keys leave numbers at 0 and strings at null.
 */
package com.evrevo.paraalarm.push;

/**
 * 透传消息内容，由Gson按字段名解析。category 1-3 为报警，9 为命令。
 */
public class PushPayload {
    private int category;
    private int type;
    private String msg;
    private String content;
    private long time;
    private String url;

    public int getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
