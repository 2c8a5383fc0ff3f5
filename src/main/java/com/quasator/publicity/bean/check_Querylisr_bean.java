/*
 * Holds the reply that ShenHe_ListAct parses for its review list: a result code, a message, an
 * extra content string and a list of Applications rows. ShenHe_ListAct checks code, shows msg on
 * failure, and hands the rows to its adapter, replacing a null list with an empty one.
 */
package com.quasator.publicity.bean;

import java.util.List;

//审核列表
public class check_Querylisr_bean {

	private int code;
	private String msg;
	private String content;//须知内容
	/**
	 * Null when the reply has no list, which ShenHe_ListAct treats as zero rows.
	 */
	private List<Applications> applications;

	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<Applications> getApplications() {
		return applications;
	}
	public void setApplications(List<Applications> applications) {
		this.applications = applications;
	}

	/**
	 * One review row in which every field is a String, including apply_date, which is kept as
	 * unparsed text.
	 */
	public static class Applications {
		private String apply_id;
		private String head;//头像
		private String apply_date;
		private String name;
		private String model;
		private String category;
		private String phone;

		public String getApply_id() {
			return apply_id;
		}
		public void setApply_id(String apply_id) {
			this.apply_id = apply_id;
		}
		public String getHead() {
			return head;
		}
		public void setHead(String head) {
			this.head = head;
		}
		public String getApply_date() {
			return apply_date;
		}
		public void setApply_date(String apply_date) {
			this.apply_date = apply_date;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getModel() {
			return model;
		}
		public void setModel(String model) {
			this.model = model;
		}
		public String getCategory() {
			return category;
		}
		public void setCategory(String category) {
			this.category = category;
		}
		public String getPhone() {
			return phone;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
	}
}
