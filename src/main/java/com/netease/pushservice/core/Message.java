/*
 * Holds a push message as a topic string plus a JSON payload. Two messages count as equal when
 * their payloads carry the same "msgId" string.
 */
package com.netease.pushservice.core;

import com.netease.pushservice.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息封装
 * 
 *
 */
public class Message {

	private static final String LOGTAG = LogUtil.makeLogTag(Message.class);
	
	private String topic;
	
	private JSONObject msg;
	
	public Message(String topic, JSONObject msg) {
		
		this.topic = topic;
		this.msg = msg;
	}
	
	

	protected String getTopic() {
		return topic;
	}

	protected void setTopic(String topic) {
		this.topic = topic;
	}

	protected JSONObject getMsg() {
		return msg;
	}

	protected void setMsg(JSONObject msg) {
		this.msg = msg;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Message)) {
			return false;
		}
		JSONObject obj = ((Message)object).getMsg();
		JSONObject content = this.getMsg();
		
		try {
			// The topic is not compared. If either payload has no "msgId", the JSONException is
			// logged and the messages are treated as unequal.
			if (content.getString("msgId").equals(obj.getString("msgId")))
				return true;
		} catch (JSONException e) {
			LogUtil.e(LOGTAG, "transform to json failed --> exception ", e);
			return false;
		}
		
		return false;
	}

}
