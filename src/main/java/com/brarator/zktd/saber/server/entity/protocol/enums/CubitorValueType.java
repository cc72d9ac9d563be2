/*
 * Maps each cube-box value keyword, covering on, off, pause, the study variants and board
 * deletion, to its exact protocol string and back.
 */
package com.brarator.zktd.saber.server.entity.protocol.enums;

/**
 * 值类型
 * on		打开	
 * off		关闭
 * pause	暂停
 * delSingle	删除板子的设备
 * delAllBoard	删除所有设备
 */
public enum CubitorValueType {
	ON("on"),
	OFF("off"),
	PAUSE("pause"),
	STUDY_ON("studyOn"),
	STUDY_OFF("studyOff"),
	STUDY_PAUSE("studyPause"),
	DEL_SINGLE_BOARD("delSingle"),
	DEL_ALL_BOARD("delAllBoard"),
	;
	
	private String value;
	
	private CubitorValueType(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	public static CubitorValueType getTypeByValue(String value) {
		for (CubitorValueType type : CubitorValueType.values()) {
			// Matching is case-sensitive, so "On" gives null. A null argument also gives null,
			// because equals is called on the constant's own string.
			if(type.getValue().equals(value)) {
				return type;
			}
		}
		return null;
	}

}
