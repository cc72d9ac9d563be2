/*
 * Reply to a green request that returns the resulting state as one packed status string, sent
 * along with the session id, return code and sequence. Like the other messages, it is written as a
 * binary header followed by its Jackson JSON. getCommandMap turns status back into values keyed by
 * address, in the same map shape the request carries. The map is marked @JsonIgnore, so only the
 * string goes into the JSON.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.GreenCommandAddress;
import com.brarator.zktd.saber.server.entity.json.enums.GreenValueType;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.map.ObjectMapper;

@Data
@Slf4j
public class GreenCircleResponse extends JsonResponse implements Serializable{

    private static final long serialVersionUID = -4975794314937190623L;
    private String status;

    public GreenCircleResponse(String sessionId, ReturnCode returnCode, Long seq) {
        super(returnCode);
        super.setSessionId(sessionId);
        super.setSeq(seq);
        // The superclass constructor has already set JSON_RESPONSE, and this replaces it with the
        // specific type before any header is written.
        this.objectMessageType = ObjectMessageType.GREEN_RESPONSE;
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
            buf.writeBytes(json.getBytes());
        } catch (Exception e) {
            // A serialization failure is only logged, so the caller gets no signal and the buffer
            // stays as it was.
            log.error("JSON转换异常: {}", e);
        }
    }

    /**
     * Parses status entries of the form "address-type-value", separated by ':'.
     */
    @JsonIgnore
    public Map<GreenCommandAddress,GreenValue> getCommandMap(){
        // A new map is built from status on each call. For example, "3-1-100:7-2-0" gives address
        // 3 → (type 1, 100) and address 7 → (type 2, 0). A blank status gives an empty map.
        Map<GreenCommandAddress,GreenValue> commandMap = new HashMap<>();
        if(StringUtils.isNotBlank(status)){
            String[] arrs = status.split(":");
            if(arrs.length>0){
                for(int i=0;i<arrs.length;i++){
                    String arr = arrs[i];
                    if(StringUtils.isNotBlank(arr)){
                        String[] carrs = arr.split("-");
                        // Entries without exactly three dash-separated parts are dropped without
                        // notice. This includes a negative value such as "3-1--1", which splits
                        // into four parts.
                        if(carrs.length == 3){
                            String greenCommandAddressStr = carrs[0];
                            String greenValueTypeStr = carrs[1];
                            String valueStr = carrs[2];
                            GreenCommandAddress greenCommandAddress = GreenCommandAddress.getAddress(Integer.valueOf(greenCommandAddressStr));
                            GreenValueType greenValueType = GreenValueType.getType(Integer.valueOf(greenValueTypeStr));
                            // Any non-numeric part throws NumberFormatException out of the method,
                            // so one bad entry loses the whole map.
                            Integer value = Integer.valueOf(valueStr);
                            GreenValue greenValue = new GreenValue(greenValueType,value);
                            commandMap.put(greenCommandAddress,greenValue);
                        }
                    }
                }
            }
        }
        return commandMap;
    }

    public GreenCircleResponse() {
        super();
    }

}
