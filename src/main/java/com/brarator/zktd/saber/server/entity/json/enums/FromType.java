/*
 * Tags a message source with a code from 1 to 3; getMessageType scans the constants and returns
 * null for any other code, so callers must check.
 */
package com.brarator.zktd.saber.server.entity.json.enums;

public enum FromType {

	LOCAL(1), CLOUD(2), GATEWAY(3);

	private int value;

	private FromType(int value) {
		this.value = value;
	}

	public static FromType getMessageType(int value) {
		for (FromType mt : FromType.values()) {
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
