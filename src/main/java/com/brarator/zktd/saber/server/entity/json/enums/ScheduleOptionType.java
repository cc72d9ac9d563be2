/*
 * Two schedule operations, coded 1 and 2; getMessageType scans values() and returns null for any
 * other code, including 0.
 */
package com.brarator.zktd.saber.server.entity.json.enums;

/**
 * 定时操作类型
 */
public enum ScheduleOptionType {

	ADD(1), REMOVE(2);

	private int value;

	private ScheduleOptionType(int value) {
		this.value = value;
	}

	public static ScheduleOptionType getMessageType(int value) {
		for (ScheduleOptionType mt : ScheduleOptionType.values()) {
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
