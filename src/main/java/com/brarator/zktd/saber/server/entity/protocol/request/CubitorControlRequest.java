/*
 * Represents a control request whose payload is an optional Cubitor control block following the
 * cipher and message-ID parts. The decoding constructor walks tag-length-value blocks from the
 * buffer and keeps that block. encodeAsByteBuf writes header, cipher part, message ID and block in
 * that order, then fills in the length.
 */
package com.brarator.zktd.saber.server.entity.protocol.request;

import com.brarator.zktd.saber.server.entity.protocol.desc.CubitorControlDescriptor;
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
public class CubitorControlRequest extends Request{
	private static final Logger log = LoggerFactory.getLogger(CubitorControlRequest.class);

	//CUBITOR控制描述块
	private CubitorControlDescriptor cubitorControlDescriptor;
	
	public CubitorControlRequest(CipherCont cipherCont, MsgIDDescriptor msgIDDescriptor){
		super(cipherCont, msgIDDescriptor);
	}
	
	public CubitorControlRequest(CipherCont cipherCont, MsgIDDescriptor msgIDDescriptor, ByteBuf in){
		super(cipherCont, msgIDDescriptor);
		
		while(null != in && in.readableBytes() > 3){
			int postion = in.readerIndex();
			// getUnsignedByte and getUnsignedShort only peek at the block header; readSlice then
			// moves the reader index past the whole block and returns a view that shares the
			// buffer's bytes.
			Integer tag = (int) in.getUnsignedByte(postion);
			TagType tagType = TagType.getTagType(tag);
			
			// tag (1 byte) + length (2 bytes) header precedes the body
			Integer msgLen = in.getUnsignedShort(postion+1);
			ByteBuf bodys = in.readSlice(msgLen+3);
			
			switch (tagType) {
				case CUBITOR_CONTROL:
					this.cubitorControlDescriptor = new CubitorControlDescriptor(bodys);
					break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void encodeAsByteBuf(ByteBuf buf) {
		// The header goes out with a zero length, which is patched at the end once the body has
		// been written.
		this.encodeHeadAsByteBuf(buf, 0);
		
		this.getCipherCont().encodeAsByteBuf(buf);
		this.getMsgIDDescriptor().encodeAsByteBuf(buf);
		if(null != cubitorControlDescriptor){
			cubitorControlDescriptor.encodeAsByteBuf(buf);
		}
		
		buf.setInt(LENGTH_OFFSET, buf.readableBytes()-LENGTH_OFFSET-4);
		
	}

	@Override
	public String toString(){
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

}
