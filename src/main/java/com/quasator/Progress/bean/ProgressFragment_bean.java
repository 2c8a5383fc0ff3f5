/*
 * Holds two lists of progress entries along with a status code and message. Both lists use the
 * Audit_progresses element type. The setters store the list reference they are given, so later
 * changes to that list show up through the getters.
 */
package com.quasator.Progress.bean;

import java.util.ArrayList;

//进度界面
public class ProgressFragment_bean {

	private int code;
	private String msg;
	private ArrayList<Audit_progresses> audit_progresses;//审核进度
	private ArrayList<Audit_progresses> progresses;//补贴进度
	
	
	public ArrayList<Audit_progresses> getAudit_progresses() {
		return audit_progresses;
	}
	public void setAudit_progresses(ArrayList<Audit_progresses> audit_progresses) {
		this.audit_progresses = audit_progresses;
	}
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
	public ArrayList<Audit_progresses> getProgresses() {
		return progresses;
	}
	public void setProgresses(ArrayList<Audit_progresses> progresses) {
		this.progresses = progresses;
	}
	
	/**
	 * A non-static inner class, so each instance needs an enclosing ProgressFragment_bean and is
	 * created as outer.new Audit_progresses(). Both of its fields start null.
	 */
	public class Audit_progresses{
		private String operation_time;
		
		private String current_status;
		public String getOperation_time() {
			return operation_time;
		}

		public void setOperation_time(String operation_time) {
			this.operation_time = operation_time;
		}
		public String getCurrent_status() {
			return current_status;
		}

		public void setCurrent_status(String current_status) {
			this.current_status = current_status;
		}
	}	
}
