/*
 * Assigns every object message kind a distinct int code, and getObjectMessageType maps a received
 * code back to its constant. Requests use 0xA0xx and responses use 0xF0xx, with each pair sharing
 * the low byte. Announcements and other messages use 0xB0xx. Because all codes differ, the lookup
 * finds at most one match.
 */
package com.brarator.zktd.saber.server.entity.json.enums;

public enum ObjectMessageType {

	/**
	 * A new pair must keep the shared low byte, as KNX_REQUEST 0xA001 and KNX_RESPONSE 0xF001 do;
	 * JSON_RESPONSE 0xF008 is the only response with no 0xA008 request.
	 */
	KNX_REQUEST(0xA001), KNX_RESPONSE(0xF001), PING_REQUEST(0xA002), PING_RESPONSE(0xF002),
	CONNECT_REQUEST(0xA003), CONNECT_RESPONSE(0xF003),
	GREEN_REQUEST(0xA004), GREEN_RESPONSE(0xF004), CUBITOR_REQUEST(0xA005), CUBITOR_RESPONSE(0xF005),
	S1_INIT_REQUEST(0xA006), S1_INIT_RESPONSE(0xF006), S1_PING_REQUEST(0xA007), S1_PING_RESPONSE(0xF007),
	JSON_RESPONSE(0xF008), SERVER_GATEWAY_LOGIN_REQUEST(0xA009), SERVER_GATEWAY_LOGIN_RESPONSE(0xF009),
	SERVER_GATEWAY_PING_REQUEST(0xA00A), SERVER_GATEWAY_PING_RESPONSE(0xF00A),
	GET_STATUS_REQUEST(0xA00B), GET_STATUS_RESPONSE(0xF00B),
	W1_INIT_REQUEST(0xA00C), W1_INIT_RESPONSE(0xF00C), W1_PING_REQUEST(0xA00D), W1_PING_RESPONSE(0xF00D),
	W1_RESTART_REQUEST(0xA00E), W1_RESTART_RESPONSE(0xF00E),
	GREEN_CIRCLE_SCHEDULE_REQUEST(0xA00F), GREEN_CIRCLE_SCHEDULE_RESPONSE(0xF00F),
	GET_SCHEDULE_INFO_REQUEST(0xA010), GET_SCHEDULE_INFO_RESPONSE(0xF010),
	MUSIC_YOUZHUAN_REQUEST(0xA011),MUSIC_YOUZHUAN_RESPONSE(0xF011),

	/**
	 * These 0xB0xx codes have no request/response partner.
	 */
	GATEWAY_STATUS_ANNOUNCE_MESSAGE(0xB001),SECOND_LOGIN_ANNOUNCE_MESSAGE(0xB002),
	CUSTOM_DEFINE_MESSAGE(0xB003),CHANGE_NODE_ANNOUNCE_MESSAGE(0xB004),
	GREEN_CIRCLE_QUARTZ_ANNOUNCE_MESSAGE(0xB005);

	private int value;

	private ObjectMessageType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Linear scan over all constants; any code not declared, such as 0xA008, returns null rather
	 * than throwing.
	 */
	public static ObjectMessageType getObjectMessageType(int value) {
		for (ObjectMessageType m : ObjectMessageType.values()) {
			if (m.getValue() == value) {
				return m;
			}
		}
		return null;
	}

}
