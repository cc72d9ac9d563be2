/*
 * Three speed levels coded 1 to 3; getType loops over values() comparing codes and answers null
 * for an unmatched int such as 4.
 */
package com.brarator.zktd.saber.server.entity.json.enums;

public enum GreenWindSpeedType {
	
	SLOW(1), MIDDLE(2), HIGH(3);

	private int value;

	private GreenWindSpeedType(int value) {
		this.value = value;
	}

	public static GreenWindSpeedType getType(int value) {
		for (GreenWindSpeedType mt : GreenWindSpeedType.values()) {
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
