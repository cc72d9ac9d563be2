/*
 * Numbers eight value kinds 1 to 8 in declaration order; getType finds the matching constant by a
 * linear scan and returns null when the int falls outside that range.
 */
package com.brarator.zktd.saber.server.entity.json.enums;

public enum GreenValueType {
	
	MODEL(1), REST(2), TEMPERATURE(3), WET(4),
	WIND_SPEED(5), ERROR(6), INTEGER(7),WET_MODEL(8);

	private int value;

	private GreenValueType(int value) {
		this.value = value;
	}

	public static GreenValueType getType(int value) {
		for (GreenValueType mt : GreenValueType.values()) {
			if (mt.value == value) {
				return mt;
			}
		}
		return null;
	}

	public int getValue() {
		return value;
	}

}
