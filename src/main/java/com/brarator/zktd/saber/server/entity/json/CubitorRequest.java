/*
 * Cubitor control request: it carries control type, command type, address and value type, is
 * tagged CUBITOR_REQUEST on construction, and encodeAsByteBuf serializes it to compact JSON behind
 * the inherited header.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorCommandType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorControlType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorValueType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
@EqualsAndHashCode(callSuper = false)
public class CubitorRequest extends JsonRequest implements Serializable {

	private static final Logger log = LoggerFactory.getLogger(CubitorRequest.class);

	private CubitorControlType cubitorControlType;

	private CubitorCommandType cubitorCommandType;

	/**
	 * A boxed Integer, so an unset address is written as JSON null rather than 0.
	 */
	private Integer cubitorAddress;

	private CubitorValueType cubitorValueType;

	public CubitorRequest() {
		super();
		this.objectMessageType = ObjectMessageType.CUBITOR_REQUEST;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	@Override
	public void encodeAsByteBuf(ByteBuf buf) {
		ObjectMapper mapper = new ObjectMapper();
		String json;
		try {
			json = mapper.writeValueAsString(this);

			// Header length is the encoded byte count; getBytes runs twice with the same default
			// charset, so header and body agree.
			this.encodeHeadAsByteBuf(buf, json.getBytes().length);
			buf.writeBytes(json.getBytes());
		} catch (Exception e) {
			// Errors are only logged; the caller sees an unchanged buf.
			log.error("JSON转换异常: {}", e);
		}
	}

}
