/*
 * Three levels coded 1 to 3 in ascending order; getType maps a code back by scanning values() and
 * yields null for 0 or anything above 3.
 */
package com.brarator.zktd.saber.server.entity.json.enums;

public enum GreenTemperatureType {
	SLOW(1), MIDDLE(2), HIGH(3);

	private int value;

	private GreenTemperatureType(int value) {
		this.value = value;
	}

	public static GreenTemperatureType getType(int value) {
		for (GreenTemperatureType mt : GreenTemperatureType.values()) {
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
