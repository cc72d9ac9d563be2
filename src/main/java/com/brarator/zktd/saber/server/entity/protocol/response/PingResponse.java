/*
 * Models the reply to a ping, which has only the cipher container and the return-code block and no
 * further tag blocks.
 */
package com.brarator.zktd.saber.server.entity.protocol.response;

import com.brarator.zktd.saber.server.entity.protocol.MsgMethod;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgReturnCodeDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ping应答(MsgMethod.PING_RESPONSE)
 */
public class PingResponse extends Response {
	
	private static final Logger log = LoggerFactory.getLogger(PingResponse.class);
	
	public PingResponse(String sessionId,String roomId,ReturnCode returnCode) {
		super(sessionId,roomId,MsgMethod.PING_RESPONSE,returnCode);
	}
	
	/**
	 * The buffer argument is not read, so any bytes left in it stay where they are.
	 */
	public PingResponse(CipherCont cipherCont, MsgReturnCodeDescriptor msgReturnCodeDescriptor, ByteBuf in) {
		super(cipherCont,msgReturnCodeDescriptor);
	}
	
	@Override
	public void encodeAsByteBuf(ByteBuf out) {
		encodeHeadAsByte(out);
		out.writeInt(0);
		cipherCont.encodeAsByteBuf(out);
		msgReturnCodeDescriptor.encodeAsByteBuf(out);
		
		// Writes the count of bytes after the 4-byte length field into the placeholder written by
		// writeInt(0).
		out.setInt(LENGTH_OFFSET, out.readableBytes() - LENGTH_OFFSET - 4);	
	}
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this,ToStringStyle.MULTI_LINE_STYLE);
	}




}
