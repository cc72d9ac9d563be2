/*
 * Gives each announce kind a string code, and getTypeByValue maps a code back to its constant by
 * scanning values().
 */
package com.brarator.zktd.saber.server.entity.json.enums;

/**
 * 通知类型 <br>
 */
public enum AnnounceType {

	GATEWAY_STATUS("GATEWAY_STATUS"), // 网关状态变化
	CHANGE_NODE("CHANGE_NODE"); // 修改节点

	private String value;

	private AnnounceType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Matching uses equals on the stored code, so it is case-sensitive; an unknown or null
	 * argument falls through and returns null.
	 */
	public static AnnounceType getTypeByValue(String value) {
		for (AnnounceType type : AnnounceType.values()) {
			if (type.getValue().equals(value)) {
				return type;
			}
		}
		return null;
	}

}
