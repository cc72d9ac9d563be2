/*
 * Encodes a ping request that has no descriptor block, only the header, cipher part and message
 * ID, followed by a back-filled length equal to the bytes after the 4-byte length field.
 */
package com.brarator.zktd.saber.server.entity.protocol.request;

import com.brarator.zktd.saber.server.entity.protocol.desc.MsgIDDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GatewayPingRequest extends Request{

	public GatewayPingRequest(CipherCont cipherCont, MsgIDDescriptor msgIDDescriptor){
		super(cipherCont, msgIDDescriptor);
	}
	
	@Override
	public String toString(){
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
	
	@Override
	public void encodeAsByteBuf(ByteBuf buf) {
		encodeHeadAsByteBuf(buf, 0);
		
		getCipherCont().encodeAsByteBuf(buf);
		getMsgIDDescriptor().encodeAsByteBuf(buf);
		
		// buf must contain only this message from its reader index for the stored length to be
		// right.
		buf.setInt(LENGTH_OFFSET, buf.readableBytes()-LENGTH_OFFSET-4);

	}
}
