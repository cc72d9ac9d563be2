/*
 * Pairs each client device kind with an int code from 1 to 7; getMessageType scans values() for a
 * matching code and returns null for any other int, such as 0 or 8.
 */
package com.brarator.zktd.saber.server.entity.json.enums;

/**
 * 终端设备类型
 */
public enum DeviceType {

	ANDROID(1), IOS(2), ANDROID_PAD(3),
	IOS_PAD(4), ZEROIOT_PAD(5), IOS_S2F(6),
	ANDROID_S2F(7);

	private int value;

	private DeviceType(int value) {
		this.value = value;
	}

	public static DeviceType getMessageType(int value) {
		for (DeviceType mt : DeviceType.values()) {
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
