/*
 * Wraps the list of crops, each carrying its own operations list.
 */
package com.alvetia.subsidy.operation;

import java.util.List;

/**
 * 作物类型列表
 */
public class CropTypeResult {

	private List<CropTypeBean> crops;

	public List<CropTypeBean> getCrops() {
		return crops;
	}

	public void setCrops(List<CropTypeBean> crops) {
		this.crops = crops;
	}
}
