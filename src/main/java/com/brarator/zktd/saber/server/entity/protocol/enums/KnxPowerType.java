/*
 * Maps KNX power states to the strings "off" and "on". getTypeByValue compares exactly, so any
 * other spelling, any other case or null yields null.
 */
package com.brarator.zktd.saber.server.entity.protocol.enums;

/**
 * EIB/KNX通用指令类型 开关表述
 * ON		开
 * OFF		关
 */
public enum KnxPowerType {
	OFF("off"),
	ON("on"),
	;
	
	private String value;
	
	private KnxPowerType(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	public static KnxPowerType getTypeByValue(String value) {
		for (KnxPowerType type : KnxPowerType.values()) {
			if(type.getValue().equals(value)) {
				return type;
			}
		}
		return null;
	}

}
