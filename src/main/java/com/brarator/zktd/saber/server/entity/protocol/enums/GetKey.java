/*
 * Holds the query keys for status requests by integer code. Only code 0 is defined, and
 * getTypeByValue returns null for any other code.
 */
package com.brarator.zktd.saber.server.entity.protocol.enums;

public enum GetKey {
	GET_DEVICES_STATUS_IN_ROOM(0),						//获取某个房间设备状态
	;

	private int value;
	
	private GetKey(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public static GetKey getTypeByValue(int value) {
		for (GetKey type : GetKey.values()) {
			if(type.getValue() == value) {
				return type;
			}
		}
		return null;
	}
}
