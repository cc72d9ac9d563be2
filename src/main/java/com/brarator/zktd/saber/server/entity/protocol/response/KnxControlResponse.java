/*
 * Models the reply to a KNX control message, which can carry one KNX control descriptor after its
 * return-code block. A reply is either built from a session id, room id and return code, or
 * rebuilt from a decoded cipher container and return-code block plus a buffer of tag-length-value
 * blocks, which the third constructor scans. encodeAsByteBuf writes the header, a length
 * placeholder, the cipher container, the return-code block and the descriptor if one is set, then
 * fills in the length. Equality and hashing compare only the KNX descriptor.
 */
package com.brarator.zktd.saber.server.entity.protocol.response;

import com.brarator.zktd.saber.server.entity.protocol.MsgMethod;
import com.brarator.zktd.saber.server.entity.protocol.desc.KnxControlDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgReturnCodeDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.TagType;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * KNX控制应答(MsgMethod.KNX_CONTROL_RESPONSE)
 */
public class KnxControlResponse extends Response {
	
	private static final Logger log = LoggerFactory.getLogger(KnxControlResponse.class);

	private KnxControlDescriptor knxControlDescriptor;
	
	public KnxControlResponse(String sessionId,String roomId,ReturnCode returnCode) {
		super(sessionId,roomId,MsgMethod.KNX_CONTROL_RESPONSE,returnCode);
	}
	
	public KnxControlResponse(CipherCont cipherCont,MsgReturnCodeDescriptor msgReturnCodeDescriptor) {
		super(cipherCont,msgReturnCodeDescriptor);
	}
	
	public KnxControlResponse(CipherCont cipherCont,MsgReturnCodeDescriptor msgReturnCodeDescriptor, ByteBuf in) {
		super(cipherCont,msgReturnCodeDescriptor);
		// Each block starts with a 1-byte tag and a 2-byte length, so a new block is tried only
		// while at least 4 bytes remain; a shorter tail is left unread.
		while(null != in && in.readableBytes() > 3) {
			int postion = in.readerIndex();
			Integer tag = (int) in.getUnsignedByte(postion);
			TagType tagType = TagType.getTagType(tag);
			Integer msgLen = in.getUnsignedShort(postion + 1);
			// The length field leaves out the 3 header bytes, so the slice covers the whole block,
			// header included, and moves the reader past it; a length of 5 gives an 8-byte slice.
			ByteBuf bodys = in.readSlice(msgLen + 3);

			switch(tagType){
				case KNX_CONTROL:
					// If the buffer holds several KNX_CONTROL blocks, the last one wins.
					this.knxControlDescriptor = new KnxControlDescriptor(bodys);
					break;
				//其他tag,暂忽略

			}
		}
	}	
	

	@Override
	public void encodeAsByteBuf(ByteBuf out) {
		encodeHeadAsByte(out);
		// Placeholder for the message length, overwritten by setInt once every block has been
		// written.
		out.writeInt(0);
		cipherCont.encodeAsByteBuf(out);
		msgReturnCodeDescriptor.encodeAsByteBuf(out);
		if (null != knxControlDescriptor) {
			knxControlDescriptor.encodeAsByteBuf(out);
		}
		// Stores the byte count that follows the 4-byte length field, so the optional descriptor
		// is counted only when it was written.
		out.setInt(LENGTH_OFFSET, out.readableBytes() - LENGTH_OFFSET - 4);	
	}
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this,ToStringStyle.MULTI_LINE_STYLE);
	}

	public KnxControlDescriptor getKnxControlDescriptor() {
		return knxControlDescriptor;
	}

	public void setKnxControlDescriptor(KnxControlDescriptor knxControlDescriptor) {
		this.knxControlDescriptor = knxControlDescriptor;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof KnxControlResponse)) {
			return false;
		}
		final KnxControlResponse other = (KnxControlResponse) o;
		// Asking the other object through canEqual keeps equals symmetric if a subclass narrows
		// what it accepts.
		if (!other.canEqual(this)) {
			return false;
		}
		final Object this$knxControlDescriptor = this.getKnxControlDescriptor();
		final Object other$knxControlDescriptor = other.getKnxControlDescriptor();
		if (this$knxControlDescriptor == null ? other$knxControlDescriptor != null : !this$knxControlDescriptor.equals(other$knxControlDescriptor)) {
			return false;
		}
		return true;
	}

	@Override
	protected boolean canEqual(Object other) {
		return other instanceof KnxControlResponse;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $knxControlDescriptor = this.getKnxControlDescriptor();
		// With no descriptor the hash is 1 * 59 + 0 = 59.
		result = result * PRIME + ($knxControlDescriptor == null ? 0 : $knxControlDescriptor.hashCode());
		return result;
	}
}
