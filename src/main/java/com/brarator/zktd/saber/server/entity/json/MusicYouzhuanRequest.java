/*
 * Holds an entertainment control request as three string codes (address, command, value) and
 * writes it to a Netty buffer as a header followed by its Jackson JSON.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 优篆娱乐控制请求
 *
 */
@Data
public class MusicYouzhuanRequest extends JsonRequest implements Serializable {

	private static final Logger log = LoggerFactory
			.getLogger(MusicYouzhuanRequest.class);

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

	public MusicYouzhuanRequest() {
		super();
		// Tags the object as this request type after super() runs, overriding any tag the parent
		// set.
		this.objectMessageType = ObjectMessageType.MUSIC_YOUZHUAN_REQUEST;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

	/**
	 * json对象转byte数组
	 */
	public void encodeAsByteBuf(ByteBuf buf) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			String json = mapper.writeValueAsString(this);
			// Header length is the JSON's byte count, computed before the bytes themselves are
			// written.
			this.encodeHeadAsByteBuf(buf, json.getBytes().length);
			buf.writeBytes(json.getBytes());
		} catch (Exception e) {
			// A failure is only logged; no exception reaches the caller.
			log.error("JSON转换异常: {}", e);
		}
	}
}
