/*
 * Translates between KNX air-conditioner mode constants and the lowercase strings "cooling" and
 * "heating". The lookup is exact and case-sensitive, and it returns null for any other string or
 * for null.
 */
package com.brarator.zktd.saber.server.entity.protocol.enums;

/**
 * EIB/KNX通用指令类型 空调相关
 * COOL		制冷
 * HEAT		制热
 */
public enum KnxAirModelType {
	COOL("cooling"),
	HEAT("heating"),
	;
	
	private String value;
	
	private KnxAirModelType(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	public static KnxAirModelType getTypeByValue(String value) {
		for (KnxAirModelType type : KnxAirModelType.values()) {
			if(type.getValue().equals(value)) {
				return type;
			}
		}
		return null;
	}

}
