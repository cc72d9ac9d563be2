/*
 * Represents a gateway login request carrying a login info block. It is either built outbound from
 * the scgsn and lanIp strings or decoded inbound from tag-length-value blocks. encodeAsByteBuf
 * writes header, cipher part, message ID and the block before patching the length field.
 */
package com.brarator.zktd.saber.server.entity.protocol.request;

import com.brarator.zktd.saber.server.entity.protocol.desc.GatewayLoginInfoDescriptor;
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
public class GatewayLoginRequest extends Request{
	private static final Logger log = LoggerFactory.getLogger(GatewayLoginRequest.class);

	//登录描述块
	private GatewayLoginInfoDescriptor gatewayLoginInfoDescriptor;
	
	public GatewayLoginRequest(CipherCont cipherCont, MsgIDDescriptor msgIDDescriptor, String scgsn, String lanIp){
		super(cipherCont, msgIDDescriptor);
		
		// The outbound path builds the login block at once from the two strings, so
		// encodeAsByteBuf writes it unless it is later set to null.
		gatewayLoginInfoDescriptor = new GatewayLoginInfoDescriptor(scgsn, lanIp);
	}

	public GatewayLoginRequest(CipherCont cipherCont, MsgIDDescriptor msgIDDescriptor, ByteBuf in){
		super(cipherCont, msgIDDescriptor);
		
		while(in != null && in.readableBytes() > 3){
			int postion = in.readerIndex();
			Integer tag = (int) in.getUnsignedByte(postion);
			TagType tagType = TagType.getTagType(tag);
			
			// tag (1 byte) + length (2 bytes) header precedes the body
			Integer msgLen = in.getUnsignedShort(postion+1);
			// Reads the 3-byte header plus msgLen body bytes. A length beyond the remaining bytes
			// makes readSlice throw.
			ByteBuf bodys = in.readSlice(msgLen+3);
			
			// Only LOGIN_INFO blocks are kept; others are skipped because readSlice has already
			// consumed them, and a later LOGIN_INFO block replaces an earlier one.
			switch (tagType) {
				case LOGIN_INFO:
					this.gatewayLoginInfoDescriptor = new GatewayLoginInfoDescriptor(bodys);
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
		if(null != gatewayLoginInfoDescriptor){
			gatewayLoginInfoDescriptor.encodeAsByteBuf(buf);
		}
		
		// Back-fills the length written as zero by encodeHeadAsByteBuf: the readable bytes minus
		// the offset and minus the 4-byte field itself.
		buf.setInt(LENGTH_OFFSET, buf.readableBytes()-LENGTH_OFFSET-4);
		
	}
	@Override
	public String toString(){
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
