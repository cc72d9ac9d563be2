/*
 * Three levels with codes 1, 2 and 3; getType returns the constant whose code equals the argument,
 * or null if none does.
 */
package com.brarator.zktd.saber.server.entity.json.enums;

public enum GreenWetType {
	
	SLOW(1), MIDDLE(2), HIGH(3);

	private int value;

	private GreenWetType(int value) {
		this.value = value;
	}

	public static GreenWetType getType(int value) {
		for (GreenWetType mt : GreenWetType.values()) {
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
