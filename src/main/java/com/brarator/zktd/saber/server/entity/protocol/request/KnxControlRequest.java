/*
 * Represents a KNX control request whose optional KNX control block follows the cipher and
 * message-ID parts. The decoding constructor reads tag-length-value blocks and keeps the
 * KNX_CONTROL one. encodeAsByteBuf writes the parts in order, then writes the real length over the
 * zero placeholder.
 */
package com.brarator.zktd.saber.server.entity.protocol.request;

import com.brarator.zktd.saber.server.entity.protocol.desc.KnxControlDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgIDDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.TagType;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;
import com.brarator.zktd.saber.server.entity.protocol.header.Message;

import io.netty.buffer.ByteBuf;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
public class KnxControlRequest extends Request {
	private static final Logger log = LoggerFactory.getLogger(KnxControlRequest.class);

	//KNX控制描述块
	private KnxControlDescriptor knxControlDescriptor;
	
	public KnxControlRequest(CipherCont cipherCont, MsgIDDescriptor msgIDDescriptor){
		super(cipherCont, msgIDDescriptor);
	}
	
	/**
	 * With in null, or with three bytes or fewer left, the loop does not run and the block stays
	 * null.
	 */
	public KnxControlRequest(CipherCont cipherCont, MsgIDDescriptor msgIDDescriptor, ByteBuf in){
		super(cipherCont, msgIDDescriptor);
		
		while(null != in && in.readableBytes() > 3){
			int postion = in.readerIndex();
			Integer tag = (int) in.getUnsignedByte(postion);
			TagType tagType = TagType.getTagType(tag);
			
			// tag (1 byte) + length (2 bytes) header precedes the body
			Integer msgLen = in.getUnsignedShort(postion+1);
			ByteBuf bodys = in.readSlice(msgLen+3);
			
			// Other tags fall to default; readSlice has already consumed their bytes, so the next
			// pass starts at the following block.
			switch (tagType) {
				case KNX_CONTROL:
					this.knxControlDescriptor = new KnxControlDescriptor(bodys);
					break;
			default:
				break;
			}
		}
		
	}
	
	@Override
	public void encodeAsByteBuf(ByteBuf buf) {
		this.encodeHeadAsByteBuf(buf, 0);
		
		this.getCipherCont().encodeAsByteBuf(buf);
		this.getMsgIDDescriptor().encodeAsByteBuf(buf);
		if(null != knxControlDescriptor){
			knxControlDescriptor.encodeAsByteBuf(buf);
		}
		
		// Message.LENGTH_OFFSET marks the length field, and the stored value leaves out everything
		// up to and including that 4-byte field.
		buf.setInt(Message.LENGTH_OFFSET, buf.readableBytes()-Message.LENGTH_OFFSET-4);
		
	}
	@Override
	public String toString(){
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
