/*
 * Holds a message list as nested containers: MessageBean owns a MessageBeans holder reached
 * through getMsg, which owns a list of MessageListBean rows reached through getData. Both getters
 * build their child on the first call, so neither returns null. Rows have only getters, so none of
 * their fields are written in this class.
 */
package com.telsabex.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 消息列表
 */
public class MessageBean extends BaseBean {

	private MessageBeans page;

	/**
	 * Returns the field named page through a getter named getMsg, and repeated calls return the
	 * same holder.
	 */
	public MessageBeans getMsg() {
		if (page == null) {
			page = new MessageBeans();
		}
		return page;
	}

	/**
	 * This is a static nested class, so it can be built without an enclosing MessageBean.
	 */
	public static class MessageBeans {

		private ArrayList<MessageListBean> content;

		public ArrayList<MessageListBean> getData() {
			if (content == null) {
				content = new ArrayList<MessageBeans.MessageListBean>();
			}
			return content;

		}

		/**
		 * Serializable nested class; it holds no reference to MessageBeans or MessageBean.
		 */
		public static class MessageListBean implements Serializable {

			private int id;
			private UUID userId;
			private Integer msgType;
			private String msgTitle;
			private String msgContent;
			private String addTime;
			private String msgSid;
			private String msgSname;

			public int getId() {
				return id;
			}

			public UUID getUserId() {
				return userId;
			}

			public Integer getMsgType() {
				return msgType;
			}

			public String getMsgTitle() {
				return msgTitle;
			}

			public String getMsgContent() {
				return msgContent;
			}

			public String getAddTime() {
				return addTime;
			}

			public String getMsgSid() {
				return msgSid;
			}

			public String getMsgSname() {
				return msgSname;
			}
		}
	}
}
