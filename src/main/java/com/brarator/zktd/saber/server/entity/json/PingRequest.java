/*
 * Builds a ping message with optional device type, user name and app IP, and writes it to a Netty
 * buffer through a private header writer. Both constructors mark it as a ping request; the second
 * also stores the session id. encodeAsByteBuf serializes first, then writes the header sized from
 * the JSON bytes, then the bytes.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.DeviceType;
import com.brarator.zktd.saber.server.entity.json.enums.JsonMessageType;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.json.header.JsonMessage;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL) // 不序列化空值
public class PingRequest extends JsonMessage implements Serializable {

	private static final Logger log = LoggerFactory.getLogger(PingRequest.class);
	
	private static final long serialVersionUID = -2648729426935812788L;
	
	private DeviceType deviceType;
	
	private String userName;
	
	private String appIp;
	
	public PingRequest() {
		this.jsonMessageType = JsonMessageType.REQUEST;
		this.objectMessageType = ObjectMessageType.PING_REQUEST;
	}
	
	public PingRequest(String sessionId) {
		this.jsonMessageType = JsonMessageType.REQUEST;
		this.objectMessageType = ObjectMessageType.PING_REQUEST;
		this.setSessionId(sessionId);
	}
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}
	
	private void encodeHeadAsByteBuf(ByteBuf out, Integer len){
		// length gets the JSON byte count plus 6, so 20 JSON bytes give 26, before any header byte
		// is written.
		this.length = 4 + 1 + 1 + len; // json字节长度加6
		// Header layout: one protocol byte, a two-byte version, one message-type byte, a two-byte
		// object type and a four-byte JSON length, ten bytes in all.
		out.writeByte(PROTOCOL);
		out.writeShort(VERSION);
		out.writeByte(this.jsonMessageType.getValue());
		out.writeShort(this.objectMessageType.getValue());
		out.writeInt(len);
	}

	@Override
	public void encodeAsByteBuf(ByteBuf buf) {
		ObjectMapper mapper = new ObjectMapper();
		try{
			String json = mapper.writeValueAsString(this);
			this.encodeHeadAsByteBuf(buf, json.getBytes().length);
			buf.writeBytes(json.getBytes());
		}catch(Exception e){
			// On failure only a log entry is made and no exception is rethrown.
			log.error("JSON转换异常: {}", e);
		}
	}
}
