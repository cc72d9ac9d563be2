/*
 * Carries the reply to an initialization request. The argument constructor fills the inherited
 * return code, session id and sequence number and tags the W1_INIT_RESPONSE type. The two int
 * settings go out as JSON properties, and encodeAsByteBuf writes the head with the body's byte
 * length, then the body.
 */
package com.brarator.zktd.saber.server.entity.json.W1;

import com.brarator.zktd.saber.server.entity.json.JsonResponse;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 请求初始化回应对象
 */
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false, doNotUseGetters = false, exclude = {})
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)
public class W1InitResponse extends JsonResponse implements Serializable{

  private static final Logger log = LoggerFactory.getLogger(W1InitResponse.class);
  private static final long serialVersionUID = -4308950510287055846L;

  // A primitive int is never null, so NON_NULL never drops it: an unset intervalTime is sent as 0.
  @Setter
  @Getter
  private int intervalTime;
  // With callSuper false, Lombok's equals and hashCode compare only intervalTime and timeout. Two
  // responses that differ only in sessionId or seq are therefore equal.
  @Setter
  @Getter
  private int timeout;

  // Lombok's no-argument constructor does not set objectMessageType; this one does, after
  // super(returnCode), which Java requires to come first.
  public W1InitResponse(String sessionId, ReturnCode returnCode, Long seq){
    super(returnCode);
    setSessionId(sessionId);
    setSeq(seq);
    objectMessageType = ObjectMessageType.W1_INIT_RESPONSE;
  }

  @Override
  public String toString() { return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE); }

  @Override
  public void encodeAsByteBuf(ByteBuf buf) {
    String json;
    ObjectMapper objectMapper = new ObjectMapper();

    try {
      json = objectMapper.writeValueAsString(this);

      // 写入头
      encodeHeadAsByteBuf(buf, json.getBytes().length);
      // 写入消息编码
      buf.writeBytes(json.getBytes());


    } catch (Exception e) {
      log.error("JSON转换异常: {}", e);
    }
  }
}
