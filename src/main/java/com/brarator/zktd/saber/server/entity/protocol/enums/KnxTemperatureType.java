/*
 * Names the two KNX temperature fields, current and set, by the camel-case strings used in
 * messages. getTypeByValue matches exactly and returns null for unknown input or null.
 */
package com.brarator.zktd.saber.server.entity.protocol.enums;

/** 空调温度
 * CURR_TEMPERATURE		当前温度
 * SET_TEMPERATURE		设置温度
 */
public enum KnxTemperatureType {
	CURR_TEMPERATURE("currentTemperature"),
	SET_TEMPERATURE("setTemperature"),
	;

	private String value;
	
	private KnxTemperatureType(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	public static KnxTemperatureType getTypeByValue(String value) {
		for (KnxTemperatureType type : KnxTemperatureType.values()) {
			if(type.getValue().equals(value)) {
				return type;
			}
		}
		return null;
	}
}
