/*
 * Free-form message carrying one info string; it sets both the MESSAGE JSON type and the
 * CUSTOM_DEFINE_MESSAGE object type itself, and encodes pretty-printed JSON behind a header
 * written by its own private method.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.JsonMessageType;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.json.header.JsonMessage;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 自定义消息结构实体
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class CustomDefineMessage extends JsonMessage implements Serializable {

	private static final Logger log = LoggerFactory.getLogger(CustomDefineMessage.class);

	private static final long serialVersionUID = -3893410833076516468L;

	private String info;

	public CustomDefineMessage(String sessionId) {
		super.setSessionId(sessionId);
		this.jsonMessageType = JsonMessageType.MESSAGE;
		this.objectMessageType = ObjectMessageType.CUSTOM_DEFINE_MESSAGE;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	@Override
	public void encodeAsByteBuf(ByteBuf buf) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			String prettyJson = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this);
			log.info("{} json: \r\n{}", this.getClass().getSimpleName(), prettyJson);

			this.encodeHeadAsByteBuf(buf, prettyJson.getBytes().length);
			buf.writeBytes(prettyJson.getBytes());
		} catch (Exception e) {
			log.error("JSON转换异常: {}", e);
		}
	}

	private void encodeHeadAsByteBuf(ByteBuf out, Integer len) {
		// The stored length is the body size plus 6, so a 100-byte body gives 106, but only the
		// raw len is written to the wire.
		this.length = len + 2 + 2 + 2;
		// The header is 10 bytes in Netty's default big-endian order: 1-byte protocol, 2-byte
		// version, 1-byte JSON type, 2-byte object type, 4-byte body length; writeByte and
		// writeShort keep only the low 8 and 16 bits of their values.
		out.writeByte(PROTOCOL);
		out.writeShort(VERSION);
		out.writeByte(jsonMessageType.getValue());
		out.writeShort(objectMessageType.getValue());
		out.writeInt(len);
	}

}
