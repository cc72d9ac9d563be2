/*
 * Maps green-circle fan speed codes to constants. The codes are 1, 2 and 4, so a lookup of 3
 * returns null like any other unlisted value.
 */
package com.brarator.zktd.saber.server.entity.protocol.enums.greencircle;

/**
 * 绿圈包协议
 * 设置风速
 * 1	低速
 * 2	普通
 * 4	高速
 */
public enum GreenCircleSpeedType {
	SLOW(1),
	NORMAL(2),
	FAST(4),
	;
	private int value;
	
	private GreenCircleSpeedType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public static GreenCircleSpeedType getTypeByValue(int value) {
		for (GreenCircleSpeedType type : GreenCircleSpeedType.values()) {
			if(type.getValue() == value) {
				return type;
			}
		}
		return null;
	}

}
