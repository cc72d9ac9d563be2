/*
 * Holds a single constant, RESET, with code 1; getType returns it for 1 and null for every other
 * int.
 */
package com.brarator.zktd.saber.server.entity.json.enums;

public enum GreenResetType {
	RESET(1);

	private int value;

	private GreenResetType(int value) {
		this.value = value;
	}

	public static GreenResetType getType(int value) {
		for (GreenResetType mt : GreenResetType.values()) {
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
