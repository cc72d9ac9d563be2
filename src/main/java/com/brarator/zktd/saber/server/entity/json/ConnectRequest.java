/*
 * Connection request message carrying device details; the constructor tags it as CONNECT_REQUEST,
 * and encodeAsByteBuf writes the inherited binary header followed by the object's JSON text.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.DeviceType;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 连接请求实体.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ConnectRequest extends JsonRequest implements Serializable {

	private static final Logger log = LoggerFactory.getLogger(ConnectRequest.class);

	private static final long serialVersionUID = -686368407472939568L;

	private DeviceType deviceType;

	/**
	 * Defaults to true, so a request deserialized by Jackson from JSON without this field keeps
	 * true.
	 */
	private boolean switchRoom = true;

	private Integer sessionTimeout;

	private String deviceUniqueId;

	private String version;

	private String lanIp;

	public ConnectRequest() {
		super();
		this.objectMessageType = ObjectMessageType.CONNECT_REQUEST;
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

			// The header gets the byte count in the platform-default encoding, which matches the
			// bytes written next; for non-ASCII text this exceeds the character count.
			this.encodeHeadAsByteBuf(buf, json.getBytes().length);
			buf.writeBytes(json.getBytes());
		} catch (Exception e) {
			log.error("JSON转换异常: {}", e);
		}
	}

}
