package com.brarator.zktd.saber.server.entity.protocol.enums;

/**
 * 网关连接状态
 *	0: 断开
 *	1: 连接
 */
public enum ConnectStatus {
	DISCONNECT(0),	//断开
	CONNECT(1),		//连接
	;

	private int value;

	private ConnectStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Returns null for any value other than 0 or 1.
	 */
	public static ConnectStatus getTypeByValue(int value) {
		for (ConnectStatus type : ConnectStatus.values()) {
			if(type.getValue() == value) {
				return type;
			}
		}
		return null;
	}
}
