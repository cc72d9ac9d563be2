/*
 * Maps mode codes to constants, but the codes are not contiguous (0, 1–3, 10–13, 21–23). They must
 * not be used as indexes into values(), and getType returns null for gaps such as 4 or 20.
 */
package com.brarator.zktd.saber.server.entity.json.enums;

public enum GreenModelType {
	OFF(0), ON(10), COOL(1), HOT(2), AERATION(3),
	LEAVE_HOME_COOL(11), LEAVE_HOME_HOT(12), LEAVE_HOME_AERATION(13),
	SLEEP_COOL(21), SLEEP_HOT(22), SLEEP_AERATION(23);

	private int value;

	private GreenModelType(int value) {
		this.value = value;
	}

	public static GreenModelType getType(int value) {
		for (GreenModelType mt : GreenModelType.values()) {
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
