/*
 * Maps the green-circle power flag, 0 for off and 1 for on, to constants. getTypeByValue returns
 * null for any other integer rather than treating it as on.
 */
package com.brarator.zktd.saber.server.entity.protocol.enums.greencircle;

/**
 * 绿圈包协议
 * 设置开关状态
 * 0:关
 * 1:开
 */
public enum GreenCirclePowerType {
	OFF(0),
	ON(1),
	;
	
	private int value;
	
	private GreenCirclePowerType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public static GreenCirclePowerType getTypeByValue(int value) {
		for (GreenCirclePowerType type : GreenCirclePowerType.values()) {
			if(type.getValue() == value) {
				return type;
			}
		}
		return null;
	}
}
