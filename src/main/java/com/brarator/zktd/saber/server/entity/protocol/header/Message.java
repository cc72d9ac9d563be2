/*
 * Base for protocol messages. It keeps the header cipher block and a running length that starts at
 * 4 and grows by the lengths of whichever room-id and session-id descriptors the block holds.
 * Subclasses supply encodeAsByteBuf.
 */
package com.brarator.zktd.saber.server.entity.protocol.header;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class Message {
	public static Integer PROTOCOL = 209;
	public static Integer VERSION = 1;
	/**
	 * CSEQ belongs to each instance, unlike the other upper-case fields, which are static and
	 * shared by every message.
	 */
	public Integer CSEQ = 0;
	public static Integer LENGTH_OFFSET = 7;
	protected CipherCont cipherCont;
	private Integer length = 4;													//body部分 长度 随包含header部分字段的长度变化而变化
	
	public Message(CipherCont cipherCont) {
		this.cipherCont = cipherCont;
		if (null != cipherCont) {
			if (null != cipherCont.getRoomIdDescriptor()) {
				// The length is fixed here at construction. Replacing the cipher block later
				// through setCipherCont does not change it, so setLength must be kept in step by
				// hand.
				length += cipherCont.getRoomIdDescriptor().getLength();
			}
			if (null != cipherCont.getSessionIDDescriptor()) {
				length += cipherCont.getSessionIDDescriptor().getLength();
			}
		}
	}
	
	public abstract void encodeAsByteBuf(ByteBuf out);

	public CipherCont getCipherCont() {
		return cipherCont;
	}
	
	public void setCipherCont(CipherCont cipherCont) {
		this.cipherCont = cipherCont;
	}

	public Integer getLength() {
		return length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public Integer getCSEQ() {
		return CSEQ;
	}

	public void setCSEQ(Integer cSEQ) {
		CSEQ = cSEQ;
	}
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

}
