/*
 * Holds a crop or an operation type as an id and a name; a crop's operations list holds its
 * operation types, reusing the same class one level down.
 */
package com.alvetia.subsidy.operation;

import java.util.List;

/**
 * 作物，及其下的作业类型（同一个类）
 */
public class CropTypeBean {

	/**
	 * Defaults of 0 and "" mean unset values read as those rather than null; operations stays null
	 * when not set.
	 */
	private int id = 0;
	private String name = "";
	private List<CropTypeBean> operations;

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

	public List<CropTypeBean> getOperations() {
		return operations;
	}

	public void setOperations(List<CropTypeBean> operations) {
		this.operations = operations;
	}
}
