/*
 * Four message kinds coded 1 to 4; getMessageType converts an int back to its constant and returns
 * null for codes outside 1–4.
 */
package com.brarator.zktd.saber.server.entity.json.enums;

public enum JsonMessageType {

	REQUEST(1), RESPONSE(2), ANNOUNCE(3),MESSAGE(4);
	
	private int value;

	private JsonMessageType(int value) {
		this.value = value;
	}
	
	public static JsonMessageType getMessageType(int value){
		for (JsonMessageType mt : JsonMessageType.values()) {
			if(mt.value == value){
				return mt;
			}
		}
		return null;
	}

	public int getValue() {
		return value;
	}

}
