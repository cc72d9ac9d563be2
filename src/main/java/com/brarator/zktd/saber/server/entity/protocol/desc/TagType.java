/*
 * Maps each descriptor tag to its numeric wire code. getTagType finds the constant by a linear
 * scan over values() and returns null for a code with no constant, such as 10, since the codes
 * jump from 9 to 33, 224 and 225.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

public enum  TagType {
    SESSION_INFO(1),
    LOGIN_INFO(2),
    USER_ROOM_INFO(3),
    KNX_CONTROL(4),
    GATEWAY_STATUS(5),
    GREEN_CIRCLE_CONTROL(6),
    GATEWAY_KNX_INFO(7),
    GET(8),
    MUSIC_YOUZHUAN_CONTROL(9),
    REGIST_CONNECTOR(224),
    PING_SABER(225),
    CUBITOR_CONTROL(33);

    private int value;
    TagType(int value){
        this.value = value;
    }
    public static TagType getTagType(int value){
        for(TagType t : TagType.values()){
            if(t.value == value){
                return t;
            }
        }
        return null;
    }
    public int getValue(){
        return value;
    }
}
