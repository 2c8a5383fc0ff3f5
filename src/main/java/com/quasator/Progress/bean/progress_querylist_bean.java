/*
 * Holder for a subsidy-progress list reply: a result code, a message and a list of applications.
 * Two getter and setter pairs share one field, so the list can be read or written under either
 * name. The nested Applys holds each application's fields as strings.
 */
package com.quasator.Progress.bean;

import java.util.List;

//补贴进度列表
public class progress_querylist_bean {

	private int code;
	private String msg;
	private List<Applys> applys;//"applys" 与 "applies" 同一列表

	/**
	 * The code is read as an int; screens compare it against a fixed value to decide success.
	 */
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
	public List<Applys> getApplys() {
		return applys;
	}
	public void setApplys(List<Applys> applys) {
		this.applys = applys;
	}
	/**
	 * Same field as getApplys, so a value set under either name is returned by both.
	 */
	public List<Applys> getApplies() {
		return applys;
	}
	/**
	 * Writes the same field as setApplys; whichever setter runs last wins.
	 */
	public void setApplies(List<Applys> applies) {
		this.applys = applies;
	}

	/**
	 * Static nested class, so instances can be created without an outer bean.
	 */
	public static class Applys {
		private String application_id;
		private String picperson;//头像
		private String name;
		private String idcard;
		private String jijmc;//机具名称
		private String shul;//数量
		private String butzj;//补贴总额
		/**
		 * Kept as a string; no date parsing happens here.
		 */
		private String apply_time;
		/**
		 * status holds the raw value and status_name the display text; they are set separately and
		 * nothing here keeps them in step.
		 */
		private String status;
		private String status_name;

		public String getApplication_id() {
			return application_id;
		}
		public void setApplication_id(String application_id) {
			this.application_id = application_id;
		}
		public String getPicperson() {
			return picperson;
		}
		public void setPicperson(String picperson) {
			this.picperson = picperson;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getIdcard() {
			return idcard;
		}
		public void setIdcard(String idcard) {
			this.idcard = idcard;
		}
		public String getJijmc() {
			return jijmc;
		}
		public void setJijmc(String jijmc) {
			this.jijmc = jijmc;
		}
		public String getShul() {
			return shul;
		}
		public void setShul(String shul) {
			this.shul = shul;
		}
		public String getButzj() {
			return butzj;
		}
		public void setButzj(String butzj) {
			this.butzj = butzj;
		}
		public String getApply_time() {
			return apply_time;
		}
		public void setApply_time(String apply_time) {
			this.apply_time = apply_time;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getStatus_name() {
			return status_name;
		}
		public void setStatus_name(String status_name) {
			this.status_name = status_name;
		}
	}
}
