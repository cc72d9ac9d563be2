/*
 * Represents a restart request. Both constructors tag it W1_RESTART_REQUEST, and the second also
 * stores a session id. encodeAsByteBuf writes the inherited head followed by the JSON body.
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
 * 重启请求对象
 */
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)
@EqualsAndHashCode(callSuper = false)
public class W1RestartRequest extends JsonRequest implements Serializable{

  /**
   * No serialVersionUID is declared here, so Java serialization derives one from the class's
   * shape, and changing the class changes that value.
   */
  private static final Logger log = LoggerFactory.getLogger(W1RestartRequest.class);


  /**
   * With callSuper false and no declared instance fields, equals uses no fields, so every pair of
   * restart requests compares equal.
   */
  public W1RestartRequest(){
    objectMessageType = ObjectMessageType.W1_RESTART_REQUEST;
  }

  public W1RestartRequest(String sessionId){
    objectMessageType = ObjectMessageType.W1_RESTART_REQUEST;
    setSessionId(sessionId);
  }


  @Override
  public String toString() { return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE); }

  @Override
  public void encodeAsByteBuf(ByteBuf buf) {
    // A new ObjectMapper is built on every call, and the head has to precede the body in buf.
    ObjectMapper objectMapper = new ObjectMapper();

    try {
      // The body length in the head is counted in bytes from getBytes(), not from json.length().
      // On failure the error is only logged and buf stays empty.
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
