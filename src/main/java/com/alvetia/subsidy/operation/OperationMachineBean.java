/*
 * Holds one machine of a driver as a name, a count and a list of photo strings.
 */
package com.alvetia.subsidy.operation;

import java.util.List;

/**
 * 机手的农机：名称、台数、照片
 */
public class OperationMachineBean {

	/**
	 * Name and count default to "" and 0; photos stays null until set.
	 */
	private String name = "";
	private int number = 0;
	private List<String> photos;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public List<String> getPhotos() {
		return photos;
	}

	public void setPhotos(List<String> photos) {
		this.photos = photos;
	}
}
