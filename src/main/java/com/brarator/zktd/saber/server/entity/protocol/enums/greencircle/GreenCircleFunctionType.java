/*
 * Maps the green-circle function channels to their integer channel numbers, so the fan speed,
 * power, mode and temperature channels can be resolved from a received number.
 */
package com.brarator.zktd.saber.server.entity.protocol.enums.greencircle;

/**
 * 绿圈包协议功能通道
 * 7683		设置风速
 * 65287	设置开关
 * 65288	设置模式
 * 9		设置温度
 */
public enum GreenCircleFunctionType {
	SPEED(7683),
	POWER(65287),
	MODEL(65288),
	TEMPERATURE(9),
	;
	private int value;
	
	private GreenCircleFunctionType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public static GreenCircleFunctionType getTypeByValue(int value) {
		for (GreenCircleFunctionType type : GreenCircleFunctionType.values()) {
			if(type.getValue() == value) {
				return type;
			}
		}
		// Unlisted channel numbers, including 0, fall through the scan to null.
		return null;
	}
	
	
}
