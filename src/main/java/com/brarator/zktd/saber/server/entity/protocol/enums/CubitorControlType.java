/*
 * Pairs each cube-box command kind with its integer code and resolves a received code back to its
 * constant by scanning all values.
 */
package com.brarator.zktd.saber.server.entity.protocol.enums;

/**
 * 命令类型
 */
public enum CubitorControlType {
	CONTROL_REQUEST(0),				//控制请求
	CHECK_STATUS_ONLINE(1),			//查询在线状态
	SET_ELECTRICITY_STATUS(3),		//设置电压值
	BORD_STUDY(4),					//板子学习
	NET_INIT(5),					//重新组网
	REGIST_START(6),				//开始注册
	RESPONSE(7),					//响应
	REGIST(8),						//开启注册
	;

	private int value;
	
	private CubitorControlType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public static CubitorControlType getTypeByValue(int value) {
		for (CubitorControlType type : CubitorControlType.values()) {
			if(type.getValue() == value) {
				return type;
			}
		}
		// Codes in the gap of the numbering, such as 2, and unknown codes return null, so callers
		// need a null check before use.
		return null;
	}
	
}
