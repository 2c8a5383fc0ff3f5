/*
 * Wraps the list of nearby drivers, each with a key, name, avatar, distance, crop, operation type,
 * cooperative and a certification status code.
 */
package com.alvetia.subsidy.operation;

import java.util.List;

/**
 * 附近作业服务（机手）列表
 */
public class OperationServiceResult {

	/**
	 * Null until set, so callers check it before iterating.
	 */
	private List<OperationServiceBean> drivers;

	public List<OperationServiceBean> getDrivers() {
		return drivers;
	}

	public void setDrivers(List<OperationServiceBean> drivers) {
		this.drivers = drivers;
	}

	/**
	 * A non-static inner class, unlike the nested types in OpeServiceDetailsResult, so each bean
	 * needs an enclosing OperationServiceResult instance to be created.
	 */
	public class OperationServiceBean {

		/**
		 * Every string field defaults to "" and the status to 0, so missing values never read as
		 * null.
		 */
		private String user_key = "";
		private String name = "";
		private String avatar = "";
		/**
		 * Distance is kept as text, so it has to be parsed before any numeric sort or comparison.
		 */
		private String distance = "";
		private String crop = "";
		private String operation_type = "";
		private String cooperative = "";
		private int driver_certified_status = 0;

		public String getUser_key() {
			return user_key;
		}

		public void setUser_key(String user_key) {
			this.user_key = user_key;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public String getCrop() {
			return crop;
		}

		public void setCrop(String crop) {
			this.crop = crop;
		}

		public String getOperation_type() {
			return operation_type;
		}

		public void setOperation_type(String operation_type) {
			this.operation_type = operation_type;
		}

		public String getCooperative() {
			return cooperative;
		}

		public void setCooperative(String cooperative) {
			this.cooperative = cooperative;
		}

		public int getDriver_certified_status() {
			return driver_certified_status;
		}

		public void setDriver_certified_status(int driver_certified_status) {
			this.driver_certified_status = driver_certified_status;
		}
	}

}
