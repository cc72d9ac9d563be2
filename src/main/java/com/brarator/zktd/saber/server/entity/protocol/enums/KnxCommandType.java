package com.brarator.zktd.saber.server.entity.protocol.enums;

/**
 * EIB/KNX通用指令类型
 * POWER	   	开关
 * TEMPERATURE 	空调温度
 * AIR_MODEL	空调模式
 * START_STOP	窗帘开关
 * DIMMING		调光
 * INT7001  	设备详细信息
 * PERCENT9007	设备调试屏模式
 */
public enum KnxCommandType {
	POWER(0),				//开关
	TEMPERATURE(1),			//空调温度
	AIR_MODEL(2),			//空调模式
	START_STOP(3),			//窗帘开关
	DIMMING(4),				//调光
	INT7001(5),				//设备详细信息
	PERCENT9007(6),			//设备调试屏模式
	;
	private int value;
	
	private KnxCommandType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	/**
	 * Linear search over values(); codes outside 0 to 6 return null, so check for null before
	 * switching on the result.
	 */
	public static KnxCommandType getTypeByValue(int value) {
		for (KnxCommandType type : KnxCommandType.values()) {
			if(type.getValue() == value) {
				return type;
			}
		}
		return null;
	}

}
