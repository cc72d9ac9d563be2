/*
 * Holds the reply to an entertainment control request, with address, command and value codes, and
 * serializes it as a header plus Jackson JSON onto a Netty buffer. The three-argument constructor
 * fills return code, session id and sequence through the parent before tagging the type.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 优篆娱乐控制响应类
 *
 */
@Data
@NoArgsConstructor
public class MusicYouzhuanResponse extends JsonResponse implements Serializable {

	private static final Logger log = LoggerFactory
			.getLogger(MusicYouzhuanResponse.class);

	/**
     * 地址码
     */
	private String addressCode;
	
	/**
	 * 命令码
	 */
	private String commandCode;

	/**
	 * 值码
	 */
	private String valueCode;

	/**
	 * The Lombok no-argument constructor leaves the type tag to the parent; only this one sets it.
	 */
	public MusicYouzhuanResponse(String sessionId, ReturnCode rc, Long returnSeq) {
		super(rc);
		super.setSessionId(sessionId);
		super.setSeq(returnSeq);
		this.objectMessageType = ObjectMessageType.MUSIC_YOUZHUAN_RESPONSE;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

	/**
	 * json对象转byte数组
	 */
	@Override
	public void encodeAsByteBuf(ByteBuf buf) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			String json = mapper.writeValueAsString(this);
			this.encodeHeadAsByteBuf(buf, json.getBytes().length);
			buf.writeBytes(json.getBytes());
		} catch (Exception e) {
			// Only logged; on a serialization failure the buffer gets nothing.
			log.error("JSON转换异常: {}", e);
		}
	}
}
