/*
 * Holds an announce message whose only payload beyond the shared cipher and message-ID parts is an
 * optional gateway status block. That block is decoded from tag-length-value blocks and written
 * back after the header.
 */
package com.brarator.zktd.saber.server.entity.protocol.request;

import com.brarator.zktd.saber.server.entity.protocol.desc.GatewayStatusDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgIDDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.TagType;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;

import io.netty.buffer.ByteBuf;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
public class AnnounceRequest extends Request{
	private static final Logger log = LoggerFactory.getLogger(AnnounceRequest.class);

	//网关状态描述块
	private GatewayStatusDescriptor gatewayStatusDescriptor;
	
	public AnnounceRequest(CipherCont cipherCont, MsgIDDescriptor msgIDDescriptor){
		super(cipherCont, msgIDDescriptor);
	}
	
	public AnnounceRequest(CipherCont cipherCont, MsgIDDescriptor msgIDDescriptor, ByteBuf in){
		super(cipherCont, msgIDDescriptor);
		
		// Needs at least four bytes, so a trailing fragment of three or fewer bytes is left
		// unread; a null buffer leaves the status block null.
		while(in != null && in.readableBytes() > 3){
			int postion = in.readerIndex();
			Integer tag = (int) in.getUnsignedByte(postion);
			TagType tagType = TagType.getTagType(tag);
			
			// tag (1 byte) + length (2 bytes) header precedes the body
			Integer msgLen = in.getUnsignedShort(postion+1);
			// The header and body are consumed together. For example, a length of 5 reads 8 bytes,
			// so the descriptor sees the whole block. readSlice throws if the length runs past the
			// end.
			ByteBuf bodys = in.readSlice(msgLen+3);
			
			// Blocks with other tags are still consumed, so parsing moves on; a repeated status
			// tag keeps the last block.
			switch (tagType) {
				case GATEWAY_STATUS:
					gatewayStatusDescriptor = new GatewayStatusDescriptor(bodys);
					break;
			default:
				break;
			}
		}
	}
	@Override
	public void encodeAsByteBuf(ByteBuf out) {
		encodeHeadAsByteBuf(out, 0);
		
		this.getCipherCont().encodeAsByteBuf(out);
		this.getMsgIDDescriptor().encodeAsByteBuf(out);
		if(gatewayStatusDescriptor != null){
			gatewayStatusDescriptor.encodeAsByteBuf(out);
		}
		
		// The length counts the bytes after the 4-byte length field: with the field at offset 4
		// and 30 readable bytes, 22 is stored, so out must hold only this message from its reader
		// index.
		out.setInt(LENGTH_OFFSET, out.readableBytes()-LENGTH_OFFSET-4);
	}
	
	@Override
	public String toString(){
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

}
