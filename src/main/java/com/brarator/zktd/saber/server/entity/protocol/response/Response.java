/*
 * Base class for reply messages: it holds the return-code block next to the cipher container kept
 * by Message, and gives the shared header and length framing that subclasses reuse in their own
 * encodeAsByteBuf. A reply is built either from parts that were already decoded or from a session
 * id, room id, message method and return code.
 */
package com.brarator.zktd.saber.server.entity.protocol.response;

import com.brarator.zktd.saber.server.entity.protocol.MsgMethod;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgReturnCodeDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;
import com.brarator.zktd.saber.server.entity.protocol.header.Message;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 应答消息基类
 */
public class Response extends Message {

	private static final Logger log = LoggerFactory.getLogger(Response.class);
	
	public Response(CipherCont cipherCont,MsgReturnCodeDescriptor msgReturnCodeDescriptor) {
		super(cipherCont);
		this.msgReturnCodeDescriptor = msgReturnCodeDescriptor;
	}
	
	/**
	 * Builds a fresh cipher container and return-code block, for a reply the server creates itself
	 * rather than decodes.
	 */
	public Response(String sessionId,String roomId,MsgMethod msgID,ReturnCode returnCode) {
		super(new CipherCont(sessionId,roomId));
		msgReturnCodeDescriptor = new MsgReturnCodeDescriptor(msgID,returnCode);
	}
	
	/**
	 * 消息返回码描述块
	 */
	protected MsgReturnCodeDescriptor msgReturnCodeDescriptor;
	
	/**
	 * Writes the 7 fixed header bytes (1-byte protocol, 2-byte version, 4-byte sequence) that come
	 * before the length field.
	 */
	protected void encodeHeadAsByte(ByteBuf out){
		out.writeByte(PROTOCOL);
		out.writeShort(VERSION);
		out.writeInt(CSEQ);
	}

	@Override
	public void encodeAsByteBuf(ByteBuf out) {
		// Logs the session id and return code at debug level before encoding; subclasses that
		// override this method skip the log.
		log.debug("Gateway{}: {}-{}",getClass().getSimpleName(),
				getCipherCont().getSessionIDDescriptor().getSessionId(),this.getMsgReturnCodeDescriptor().getReturnCode());
		encodeHeadAsByte(out);
		// Length placeholder, written as zero and replaced by setInt after the body is encoded.
		out.writeInt(0);
		cipherCont.encodeAsByteBuf(out);
		msgReturnCodeDescriptor.encodeAsByteBuf(out);
		
		// Stores the readable byte count minus LENGTH_OFFSET and minus the 4-byte field, which is
		// the number of bytes after the length field when the buffer started empty; for example,
		// 30 readable bytes with LENGTH_OFFSET 7 store 19.
		out.setInt(LENGTH_OFFSET, out.readableBytes() - LENGTH_OFFSET - 4);	
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this,ToStringStyle.SHORT_PREFIX_STYLE);
	}

	public MsgReturnCodeDescriptor getMsgReturnCodeDescriptor() {
		return msgReturnCodeDescriptor;
	}

	public void setMsgReturnCodeDescriptor(MsgReturnCodeDescriptor msgReturnCodeDescriptor) {
		this.msgReturnCodeDescriptor = msgReturnCodeDescriptor;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof Response)) {
			return false;
		}
		final Response other = (Response) o;
		// The other side's canEqual must also accept this object, so equality stays symmetric
		// across subclasses.
		if (!other.canEqual(this)) {
			return false;
		}
		final Object this$msgReturnCodeDescriptor = this.getMsgReturnCodeDescriptor();
		final Object other$msgReturnCodeDescriptor = other.getMsgReturnCodeDescriptor();
		if (this$msgReturnCodeDescriptor == null ? other$msgReturnCodeDescriptor != null : !this$msgReturnCodeDescriptor.equals(other$msgReturnCodeDescriptor)) {
			return false;
		}
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof Response;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $msgReturnCodeDescriptor = this.getMsgReturnCodeDescriptor();
		// Hash depends only on the return-code block; with none it is 59.
		result = result * PRIME + ($msgReturnCodeDescriptor == null ? 0 : $msgReturnCodeDescriptor.hashCode());
		return result;
	}

}
