/*
 * Request that carries commands keyed by GreenCommandAddress, each paired with a typed integer
 * value in a GreenValue. Callers fill commandMap, and encodeAsByteBuf then writes the inherited
 * header followed by this object's Jackson JSON, map included, into a Netty buffer.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.GreenCommandAddress;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;

@Data
@Slf4j
public class GreenCircleRequest extends JsonRequest implements Serializable{

    private static final long serialVersionUID = -850873774296313223L;
    private Map<GreenCommandAddress,GreenValue> commandMap;

    public GreenCircleRequest(){
        // The map starts empty and mutable, so callers can put commands without checking for null.
        // Because the constructor sets the object type, the header marks this as a green request.
        this.commandMap = new HashMap<>();
        this.objectMessageType = ObjectMessageType.GREEN_REQUEST;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public void encodeAsByteBuf(ByteBuf buf) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            String json = mapper.writeValueAsString(this);
            encodeHeadAsByteBuf(buf, json.getBytes().length);
            // The length already written in the header is the byte count of these same
            // default-charset bytes.
            buf.writeBytes(json.getBytes());
        } catch (Exception e) {
            log.error("JSON转换异常: {}", e);
        }
    }

}
