/*
 * Maps message direction to its code, 1 for request and 2 for response. getMessageType compares
 * the raw field and returns null for 0 or any other code.
 */
package com.brarator.zktd.saber.server.entity.protocol.header;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public enum MessageType { 
	REQUEST(1),
	RESPONSE(2),
	;
	private int value;
	
	private MessageType(int value){
		this.value = value;
	}
	
	public static MessageType getMessageType(int value) {
		for(MessageType mt : MessageType.values()) {
			if(mt.value == value) {
				return mt;
			}
		}
		return null;
	}
	
	public int getValue() {
		return value;
	}
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
	
}
