/*
 * Request that asks for the status of the kind named by statusType. encodeAsByteBuf writes the
 * inherited header and then the Jackson JSON of this object into a Netty buffer.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.json.enums.StatusType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;

@Data
@Slf4j
public class GetStatusRequest extends JsonRequest implements Serializable {
    private StatusType statusType;


    /**
     * The type is set at construction, so the header written later marks this message as a status
     * request.
     */
    public GetStatusRequest(){
        this.objectMessageType = ObjectMessageType.GET_STATUS_REQUEST;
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
            // The body bytes come from the same default-charset getBytes call that gave the header
            // its length, so the two agree.
            buf.writeBytes(json.getBytes());
        } catch (Exception e) {
            log.error("JSON转换异常: {}", e);
        }
    }

}
