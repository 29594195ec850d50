/*
 * Holds one session's state in a form that Java serialization can store and restore.
 */
package com.umeng.analytics.game;

import java.io.Serializable;

/**
  * Session生命周期信息：会话标识、开始时间与结束时间。
  */
class SessionInfo implements Serializable {

	/**
	 * A fixed ID lets stored sessions deserialize after compatible class changes.
	 */
	private static final long serialVersionUID = 20140327L;

	private String sessionId;
	private long startTime;
	private long endTime;
}
