/*
 * Holds the green-circle mode codes 1 to 3 and converts a received code to its constant. A code of
 * 0, or any code above 3, returns null.
 */
package com.brarator.zktd.saber.server.entity.protocol.enums.greencircle;

/**
 * 绿圈包协议
 * 设置模式
 * 1	换气/通风
 * 2	制冷
 * 3	制热
 */
public enum GreenCircleModelType {
	AERATION(1),
	COOL(2),
	HOT(3),
	;
	private int value;
	
	private GreenCircleModelType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public static GreenCircleModelType getTypeByValue(int value) {
		for (GreenCircleModelType type : GreenCircleModelType.values()) {
			if(type.getValue() == value) {
				return type;
			}
		}
		return null;
	}

}
