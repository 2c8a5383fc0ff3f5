/*
 * Holds a driver's detail response as a nested set of objects: one DriverBean with profile values,
 * per-crop operation types, working regions and a list of OperationMachineBean machines. All
 * members are plain getters and setters. The nested types are static, so they can be created on
 * their own without a result instance.
 */
package com.alvetia.subsidy.operation;

import java.util.List;

/**
 * 机手详情
 */
public class OpeServiceDetailsResult {

	private DriverBean driver;

	public DriverBean getDriver() {
		return driver;
	}

	public void setDriver(DriverBean driver) {
		this.driver = driver;
	}

	/** 农机列表接口直接解析成本类，所以是静态的 **/
	public static class DriverBean {

		/**
		 * Scalars start at 0 or "", so absent values never read as null, while the three lists
		 * have no initializer and stay null until set.
		 */
		private int id = 0;
		private String name = "";
		private String phone = "";
		private String avatar = "";
		private String birthday = "";
		/**
		 * gender and favorited are stored as ints; this class assigns no meaning to their values.
		 */
		private int gender = 0;
		private int favorited = 0;
		private int working_years = 0;
		/**
		 * One entry per crop, each carrying that crop's operation type names.
		 */
		private List<OperationTypeBean> operation_types;
		/**
		 * Regions are plain strings with no id.
		 */
		private List<String> operation_regions;
		/**
		 * Each machine carries its own name, count and photo list.
		 */
		private List<OperationMachineBean> machineries;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public int getGender() {
			return gender;
		}

		public void setGender(int gender) {
			this.gender = gender;
		}

		public int getFavorited() {
			return favorited;
		}

		public void setFavorited(int favorited) {
			this.favorited = favorited;
		}

		public int getWorking_years() {
			return working_years;
		}

		public void setWorking_years(int working_years) {
			this.working_years = working_years;
		}

		public List<OperationTypeBean> getOperation_types() {
			return operation_types;
		}

		public void setOperation_types(List<OperationTypeBean> operation_types) {
			this.operation_types = operation_types;
		}

		public List<String> getOperation_regions() {
			return operation_regions;
		}

		public void setOperation_regions(List<String> operation_regions) {
			this.operation_regions = operation_regions;
		}

		public List<OperationMachineBean> getMachineries() {
			return machineries;
		}

		public void setMachineries(List<OperationMachineBean> machineries) {
			this.machineries = machineries;
		}
	}

	/**
	 * Pairs a crop name with the names of operation types done on it; crop_name defaults to "" and
	 * the list to null.
	 */
	public static class OperationTypeBean {

		private String crop_name = "";
		private List<String> operation_type;

		public String getCrop_name() {
			return crop_name;
		}

		public void setCrop_name(String crop_name) {
			this.crop_name = crop_name;
		}

		public List<String> getOperation_type() {
			return operation_type;
		}

		public void setOperation_type(List<String> operation_type) {
			this.operation_type = operation_type;
		}
	}

}
