/*
 * Models the reply to a background-music control message, which can carry one music control
 * descriptor after its return-code block. The three constructors match the other replies: build
 * from session id, room id and return code; wrap decoded parts; or wrap decoded parts and scan a
 * buffer of tag-length-value blocks for a MUSIC_YOUZHUAN_CONTROL block. Encoding writes the
 * header, a length placeholder, the cipher container, the return-code block and the descriptor if
 * present, then back-fills the length. Equality and hashing compare only the music descriptor.
 */
package com.brarator.zktd.saber.server.entity.protocol.response;

import com.brarator.zktd.saber.server.entity.protocol.MsgMethod;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgReturnCodeDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.MusicYouzhuanControlDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.TagType;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 悠转背景音乐控制应答(MsgMethod.MUSIC_YOUZHUAN_REQUEST)
 */
public class MusicYouzhuanControlResponse extends Response {

	private static final Logger log = LoggerFactory.getLogger(MusicYouzhuanControlResponse.class);

	private MusicYouzhuanControlDescriptor musicYouzhuanControlDescriptor;

	public MusicYouzhuanControlResponse(String sessionId,String roomId,ReturnCode returnCode) {
		super(sessionId,roomId,MsgMethod.MUSIC_YOUZHUAN_REQUEST,returnCode);
	}

	public MusicYouzhuanControlResponse(CipherCont cipherCont,MsgReturnCodeDescriptor msgReturnCodeDescriptor) {
		super(cipherCont,msgReturnCodeDescriptor);
	}

	public MusicYouzhuanControlResponse(CipherCont cipherCont,MsgReturnCodeDescriptor msgReturnCodeDescriptor, ByteBuf in) {
		super(cipherCont,msgReturnCodeDescriptor);
		// Loops while a full 3-byte block header plus at least one more byte can be read; trailing
		// bytes shorter than that are not consumed.
		while(null != in && in.readableBytes() > 3) {
			// Tag and length are peeked with get calls, which leave the reader index in place so
			// readSlice below takes the whole block.
			int postion = in.readerIndex();
			Integer tag = (int) in.getUnsignedByte(postion);
			TagType tagType = TagType.getTagType(tag);
			Integer msgLen = in.getUnsignedShort(postion + 1);
			// The slice length adds the 3 header bytes to the declared body length, so the
			// descriptor is handed the complete block; a declared length of 10 takes 13 bytes.
			ByteBuf bodys = in.readSlice(msgLen + 3);

			switch(tagType){
				case MUSIC_YOUZHUAN_CONTROL:
					// A later block with this tag overwrites one parsed earlier.
					this.musicYouzhuanControlDescriptor = new MusicYouzhuanControlDescriptor(bodys);
					break;
				//其他tag,暂忽略

			}
		}
	}


	@Override
	public void encodeAsByteBuf(ByteBuf out) {
		encodeHeadAsByte(out);
		// Reserves 4 bytes for the length, filled in at the end because the size of the optional
		// descriptor is not known until it is written.
		out.writeInt(0);
		cipherCont.encodeAsByteBuf(out);
		msgReturnCodeDescriptor.encodeAsByteBuf(out);
		if (null != musicYouzhuanControlDescriptor) {
			musicYouzhuanControlDescriptor.encodeAsByteBuf(out);
		}
		// The stored value is the number of bytes after the length field, descriptor bytes
		// included when it is set.
		out.setInt(LENGTH_OFFSET, out.readableBytes() - LENGTH_OFFSET - 4);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this,ToStringStyle.MULTI_LINE_STYLE);
	}

	public MusicYouzhuanControlDescriptor getMusicYouzhuanControlDescriptor() {
		return musicYouzhuanControlDescriptor;
	}

	public void setMusicYouzhuanControlDescriptor(MusicYouzhuanControlDescriptor musicYouzhuanControlDescriptor) {
		this.musicYouzhuanControlDescriptor = musicYouzhuanControlDescriptor;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof MusicYouzhuanControlResponse)) {
			return false;
		}
		final MusicYouzhuanControlResponse other = (MusicYouzhuanControlResponse) o;
		// The reverse canEqual check keeps equality symmetric between this class and any subclass.
		if (!other.canEqual(this)) {
			return false;
		}
		final Object this$musicYouzhuanControlDescriptor = this.getMusicYouzhuanControlDescriptor();
		final Object other$musicYouzhuanControlDescriptor = other.getMusicYouzhuanControlDescriptor();
		if (this$musicYouzhuanControlDescriptor == null ? other$musicYouzhuanControlDescriptor != null : !this$musicYouzhuanControlDescriptor.equals(other$musicYouzhuanControlDescriptor)) {
			return false;
		}
		return true;
	}

	@Override
	protected boolean canEqual(Object other) {
		return other instanceof MusicYouzhuanControlResponse;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $musicYouzhuanControlDescriptor = this.getMusicYouzhuanControlDescriptor();
		// A reply without a descriptor hashes to 1 * 59 + 0 = 59.
		result = result * PRIME + ($musicYouzhuanControlDescriptor == null ? 0 : $musicYouzhuanControlDescriptor.hashCode());
		return result;
	}

}
