/*
 * Encodes the KNX operation kind as 0 for a read request, 1 for a read response or 2 for a write.
 * getTypeByValue returns null for any other integer.
 */
package com.brarator.zktd.saber.server.entity.protocol.enums;

/**
 * KNX控制类型枚举
 *	0: 读数
 *	1：响应
 *	2: 写数
 */
public enum KnxControlType {
	READ_REQUEST(0),	//读数
	READ_RESPONSE(1),	//返回参数
	WRITE(2),			//写数
	;
	
	private int value;
	
	private KnxControlType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public static KnxControlType getTypeByValue(int value) {
		for (KnxControlType type : KnxControlType.values()) {
			if(type.getValue() == value) {
				return type;
			}
		}
		return null;
	}
}
