/*
 * Maps each protocol message method to its numeric code and back; getMethod does a linear scan of
 * values() and returns null for a code with no constant.
 */
package com.brarator.zktd.saber.server.entity.protocol;

public enum MsgMethod {

    /**
     * Each request code 0xA0nn pairs with a response 0xF0nn sharing the low byte, and the
     * 0xB001/0xE001 pair follows the same low-byte match.
     */
    LOGIN_REQUEST(0xA001),
    LOGIN_RESPONSE(0xF001),
    PING_REQUEST(0xA002),
    PING_RESPONSE(0xF002),
    KNX_CONTROL_REQUEST(0xA003),
    KNX_CONTROL_RESPONSE(0xF003),
    ANNOUNCE_REQUEST(0xA004),
    ANNOUNCE_RESPONSE(0xF004),
    GREEN_CIRCLE_CONTROL_REQUEST(0xA005),
    GREEN_CIRCLE_CONTROL_RESPONSE(0xF005),
    LOGOUT_REQUEST(0xA006),
    LOGOUT_RESPONSE(0xF006),
    GET_REQUEST(0xA007),
    GET_RESPONSE(0xF007),
    SYNC_KNX_ADDRESS_REQUEST(0xA008),
    SYNC_KNX_ADDRESS_RESPONSE(0xF008),
    MUSIC_YOUZHUAN_REQUEST(0xA009),
    MUSIC_YOUZHUAN_RESPONSE(0xF009),
    REGIST_CONNECTOR_REQUEST(0xB001),
    REGIST_CONNECTOR_RESPONSE(0xE001),
    CUBITOR_CONTROL_REQUEST(0xA021),
    CUBITOR_CONTROL_RESPONSE(0xF021),
    ;

    private int value;

    MsgMethod(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Example: getMethod(0xF002) returns PING_RESPONSE, while getMethod(0xA00A) returns null, so
     * callers must check the result.
     */
    public static MsgMethod getMethod(int value){
        for (MsgMethod m : values()){
            if (m.getValue() == value){
                return m;
            }
        }
        return null;
    }
}
