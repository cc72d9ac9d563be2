/*
 * Maps each cube-box command category to the integer code used in the protocol, and looks a code
 * back up by scanning every constant.
 */
package com.brarator.zktd.saber.server.entity.protocol.enums;

/**
 * 立方盒子交互指令
 * 0 	灯
 * 2 	窗帘
 * 3	节点盒子
 * 4	无
 */
public enum CubitorCommandType {
	LIGHT(0),				//灯
	CURTAINS(2),			//窗帘
	NODE_BOX(3),			//节点盒子
	NO_TYPE(4),				//无
	;
	private int value;
	
	private CubitorCommandType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public static CubitorCommandType getTypeByValue(int value) {
		for (CubitorCommandType type : CubitorCommandType.values()) {
			if(type.getValue() == value) {
				return type;
			}
		}
		// Codes that are not listed, such as 1 or 5, give null.
		return null;
	}

}
