/*
 * Holds the optional session-id and room-id descriptors of a message header and converts them to
 * and from a length-prefixed block of tagged descriptors. Decoding reads a 4-byte unsigned total
 * and then consumes descriptors, each made of a tag byte, a 2-byte length and a body. It stops at
 * that total, at the end of the readable bytes, or when 3 or fewer bytes remain. Encoding writes
 * the summed length, then the session descriptor, then the room descriptor, and skips either one
 * if it is null.
 */
package com.brarator.zktd.saber.server.entity.protocol.header;

import com.brarator.zktd.saber.server.entity.protocol.desc.RoomIdDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.SessionIDDescriptor;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CipherCont {

	private SessionIDDescriptor sessionIDDescriptor;					//tag 1
	private RoomIdDescriptor roomIdDescriptor;							//tag 2
	
	public CipherCont(ByteBuf in) {
		// The total counts descriptor bytes only, not these 4 length bytes, as the readedLen
		// comparison below shows.
		long cipherContLen = in.readUnsignedInt();
		if(cipherContLen > 0) {
			int readedLen = 0;
			// 每个描述符: 1字节tag + 2字节长度 + 内容
			while ( null != in && in.readableBytes() > 3 && readedLen < cipherContLen) {
				// Tag and length are peeked with get calls, so the reader index stays put until
				// the whole descriptor is known to fit.
				int postion = in.readerIndex();
				Integer tag = (int) in.getUnsignedByte(postion);
				Integer msgLen = in.getUnsignedShort(postion + 1);
				// Example: with 10 readable bytes and msgLen 8, the descriptor needs 11 bytes, so
				// decoding stops and leaves the partial descriptor unread.
				if (msgLen + 3 > in.readableBytes() || readedLen + msgLen + 3 > cipherContLen) {
					break;
				}
				// The slice includes the 3-byte tag-and-length header as well as the body, and it
				// is handed whole to the descriptor constructor.
				ByteBuf bodys = in.readSlice(msgLen + 3);
				readedLen += msgLen + 3;
				 switch (tag) {
				case 1:
					this.sessionIDDescriptor = new SessionIDDescriptor(bodys);
					break;
				case 2:
					this.roomIdDescriptor = new RoomIdDescriptor(bodys);
					break;
				// Unknown tags are skipped, but their bytes are still consumed and counted toward
				// the total.
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Blank or null ids leave the matching descriptor null, so the encoder omits it.
	 */
	public CipherCont(String sessionId,String roomId) {
		if(StringUtils.isNotBlank(sessionId)){
			this.sessionIDDescriptor = new SessionIDDescriptor(sessionId);
		}
		if(StringUtils.isNotBlank(roomId)) {
			this.roomIdDescriptor = new RoomIdDescriptor(roomId);
		}
	}
	public SessionIDDescriptor getSessionIDDescriptor() {
		return sessionIDDescriptor;
	}

	public void encodeAsByteBuf(ByteBuf out) {
		int len = 0;
		if (null != sessionIDDescriptor) {
			// Each present descriptor adds its string's byte count in the platform default charset
			// plus 5. For example, the session id "abc" adds 8.
			len += (sessionIDDescriptor.getSessionId().getBytes().length + 5);
		}
		if (null != roomIdDescriptor) {
			len += (roomIdDescriptor.getRoomId().getBytes().length + 5);
		}

		out.writeInt(len);
		if (null != sessionIDDescriptor) {
			sessionIDDescriptor.encodeAsByteBuf(out);
		}
		if (null != roomIdDescriptor) {
			roomIdDescriptor.encodeAsByteBuf(out);
		}
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
	
	public RoomIdDescriptor getRoomIdDescriptor() {
		return roomIdDescriptor;
	}
	
	public void setSessionIDDescriptor(SessionIDDescriptor sessionIDDescriptor) {
		this.sessionIDDescriptor = sessionIDDescriptor;
	}
	
	public void setRoomIdDescriptor(RoomIdDescriptor roomIdDescriptor) {
		this.roomIdDescriptor = roomIdDescriptor;
	}
}
