/*
 * Represents a ping that checks the link to the server. Either constructor tags it
 * W1_PING_REQUEST, and the second also attaches a session id. encodeAsByteBuf emits a head holding
 * the JSON body's byte length, then the body.
 */
package com.brarator.zktd.saber.server.entity.json.W1;

import com.brarator.zktd.saber.server.entity.json.JsonRequest;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.EqualsAndHashCode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 确认与服务端的连接
 */
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)
@EqualsAndHashCode(callSuper = false)
public class W1PingRequest extends JsonRequest implements Serializable{

  private static final Logger log = LoggerFactory.getLogger(W1PingRequest.class);
  private static final long serialVersionUID = -2648729426935812788L;

  /**
   * The class declares no instance fields and callSuper is false, so Lombok's equals treats any
   * two ping requests as equal, whatever their session ids.
   */
  public W1PingRequest(){
    objectMessageType = ObjectMessageType.W1_PING_REQUEST;
  }

  public W1PingRequest(String sessionId){
    objectMessageType = ObjectMessageType.W1_PING_REQUEST;
    setSessionId(sessionId);
  }

  @Override
  public String toString() { return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE); }

  @Override
  public void encodeAsByteBuf(ByteBuf buf) {
    ObjectMapper objectMapper = new ObjectMapper();

    try {
      // If the JSON were the two-byte string {}, the head would record 2 and two body bytes would
      // follow it.
      String json = objectMapper.writeValueAsString(this);

      // 写入头
      encodeHeadAsByteBuf(buf, json.getBytes().length);
      // 写入消息编码
      buf.writeBytes(json.getBytes());


    } catch (Exception e) {
      log.error("JSON转换异常: {}", e);
    }
  }
}
