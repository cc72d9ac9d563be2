/*
 * Lists the 32-bit return codes that replies carry, each tied to its numeric code, and finds a
 * constant from a number read off the wire.
 */
package com.brarator.zktd.saber.server.entity.protocol.response;

/**
 * ReturnCode 枚举
 */
public enum ReturnCode {
	SUCCESS(0),
	DOUBLE_SUCCESS(1),
	SUCCESS_GATEWAY_INVALID(0x4000),
	/**
	 * Hex literals with the top bit set, such as 0xD1014000, are negative as Java ints, so lookups
	 * must use the raw 32-bit pattern, for example the value of ByteBuf.readInt, not an unsigned
	 * long.
	 */
	SYSTEM_ERROR(0xD1014000),             //系统错误
	SESSION_TIMEOUT(0xD1014002),          //系统错误：会话超时
	SESSION_INVALID(0xD1014003),          //会话无效！
	SYSTEM_MAINTENANCE(0xD1014004),       //系统处于维护状态
	ROOMID_INVALID(0xD1014005),           //房号不存在！
	SYSTEM_BUSY(0xD1014006),              //系统忙
	ROOMID_NOT_EMPTY(0xD1014007),         //房号不能为空
	SESSION_ALREADY_EXIST(0xD1014008),    //打开会话失败：该房号已经打开会话
	REGIONID_NOT_EMPTY(0xD1014009),       //区域Id不能为空
	SEQ_NOT_EMPTY(0xD101400A),            //Seq不能为空！
	ROOMID_MUST_BE_EMPTY(0xD101400B),     //房号必须为空！
	SESSIONID_NOT_EMPTY(0xD101400C),      //SessionID不能为空！
	USERNAME_NOT_EMPTY(0xD101400D),       //用户名不能为空！
	LOCAL_SESSIONID_NOT_EMPTY(0xD101400E),//本地SessionID不能为空！
	SCGSN_NOT_EMPTY(0xD101400F),          //scGsn不能为空！
	LOCAL_CHANNEL_INVALID(0xD1014010),    //本地通信通道不存在！
	SUCCESS_BUT_CLOUD_INVALID(0XD1014011),//操作成功，但是远程通道失效！
	DATA_INVALID(0xD1014012),             //数据非法！
	SESSION_TIMEOUT_NOT_EMPTY(0xD1014013),//会话超时间不能为空！
	DEVICE_UNIQUE_ID_NOT_EMPTY(0XD1014014),//设备唯一id不能为空!
	GATEWAY_SESSIONID_INVALID(0xD1014015),//网关会话ID无效!
	SESSION_RECOVERY(0xD1014016),

	FAILURE(0xD1024000),
	RECONNECT(0xD1024007),
	FAILURE_APPSERVER_NOT_CONNECT_CENTERSERVER(0xD1024001),

	LOGIN_USER_NOT_EXIST(0xD1034001),// 用户不存在
	LOGIN_PASSWORD_NOTVALID(0xD1034002),// 密码错误
	SECOND_LOGIN(0XD1034003),
	GATEWAY_DISCONNECT(0XD1044001),//用户没有关联在线网关
	GATEWAY_NOT_EXIST(0xD1044002),//网关不存在

	KNX_COMMAND_TYPE_NOT_EMPTY(0xB2010000),
	KNX_ADDRESS_NOT_EMPTY(0xB2010001),
	KNX_COMMAND_TYPE_ADDRESS_NOT_MATCH(0xB2010002),
	KNX_VALUE_INVALID(0xB2010003),

	CUBITOR_CONTROL_TYPE_NOT_EMPTY(0xB2010004),
	CUBITOR_COMMAND_TYPE_NOT_EMPTY(0xB2010005),
	CUBITOR_ADDRESS_NOT_EMPTY(0xB2010006),
	CUBITOR_VALUE_TYPE_NOT_EMPTY(0xB2010007)
	;

    private int value;

	private ReturnCode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
	
	/**
	 * Scans the constants in declaration order and returns the first with a matching value, or
	 * null when none matches, so callers must handle unknown codes.
	 */
	public static ReturnCode getReturnCode(int value) {
		for(ReturnCode returnCode : ReturnCode.values()) {
			if(returnCode.getValue() == value) {
				return returnCode;
			}
		}
		return null;
	}
}
