/*
 * Maps KNX curtain movement constants to the strings "start" and "stop". It resolves a received
 * string back by exact, case-sensitive comparison and returns null when nothing matches.
 */
package com.brarator.zktd.saber.server.entity.protocol.enums;

/**
 * EIB/KNX通用指令类型 窗帘表述
 * START	开
 * STOP		关
 */
public enum KnxStartStopType {
	START("start"),
	STOP("stop"),
	;
	
	private String value;
	
	private KnxStartStopType(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	public static KnxStartStopType getTypeByValue(String value) {
		for (KnxStartStopType type : KnxStartStopType.values()) {
			if(type.getValue().equals(value)) {
				return type;
			}
		}
		return null;
	}
}
