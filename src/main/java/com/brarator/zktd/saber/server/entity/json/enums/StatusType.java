/*
 * Three status kinds with codes 1 to 3; getMessageType maps a code back to its constant and
 * returns null when no constant matches.
 */
package com.brarator.zktd.saber.server.entity.json.enums;

/**
 * 状态类型
 */
public enum StatusType {

	GREEN_CIRCLE(1), KNX(2), MUSIC_YOUZHUAN(3);

	private int value;

	private StatusType(int value) {
		this.value = value;
	}

	public static StatusType getMessageType(int value) {
		for (StatusType mt : StatusType.values()) {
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
