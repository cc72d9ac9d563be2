/*
 * Gateway protocol kinds whose string codes equal the constant names. getTypeByValue therefore
 * behaves like valueOf, except that it returns null for unknown or null input where valueOf would
 * throw.
 */
package com.brarator.zktd.saber.server.entity.json.enums;

/**
 * 网关协议类型 <br>
 */
public enum ProtocolType {

	B1("B1"),
	B2("B2"),
	D1("D1"),
	S1("S1"),
	W1("W1"),
	F1("F1"),
	APP("APP"),
	GATEWAY("GATEWAY");

	private String value;

	private ProtocolType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Matching is exact and case-sensitive, so "b1" yields null while "B1" yields B1.
	 */
	public static ProtocolType getTypeByValue(String value) {
		for (ProtocolType type : ProtocolType.values()) {
			if (type.getValue().equals(value)) {
				return type;
			}
		}
		return null;
	}

}
