/*
 * Builds the server's reply to a gateway login. The constructor passes the return code, session id
 * and sequence number to the parent and fixes the reply type, and encodeAsByteBuf writes the
 * Jackson JSON as a byte-length head followed by the body. KNX addresses travel as one packed
 * string field: setKnxAddressShortStr packs a list into it and getKnxAddressesList unpacks it.
 * Both are @JsonIgnore, so Jackson serializes only the packed string and not extra list-valued
 * properties.
 */
package com.brarator.zktd.saber.server.entity.json.S1.gateway;

import com.brarator.zktd.saber.server.entity.json.JsonResponse;
import com.brarator.zktd.saber.server.entity.json.bean.KnxAddress;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.enums.KnxTemperatureType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备登录返回类
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL) //不序列化值为null字段
@Data
@NoArgsConstructor
public class S1GatewayLoginResponse extends JsonResponse implements Serializable {
    private static final Logger log = LoggerFactory.getLogger(S1GatewayLoginResponse.class);
    private static final long serialVersionUID = -4308950510287055846L;

    /**
     * Each entry has four '-'-separated parts and ends with ':', with a missing part written as
     * the text "null". For example, one address with deviceId d1, mainAddress m1, dpId p1 and no
     * type gives "d1-m1-p1-null:".
     */
    private String knxAddressStr;  //deviceId-mainAddress-dpId-knxTemperatureType:deviceId-mainAddress-dpId-knxTemperatureType
    private String communityname;
    private String builname;
    private String unitname;
    private String houseID;

    public S1GatewayLoginResponse(String sessionId, ReturnCode returnCode, Long seq){
        super(returnCode);
        super.setSessionId(sessionId);
        super.setSeq(seq);
        // Fixed here so every reply built with this constructor carries the login-response type.
        super.objectMessageType=ObjectMessageType.SERVER_GATEWAY_LOGIN_RESPONSE;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public void encodeAsByteBuf(ByteBuf buf) {
        ObjectMapper mapper=new ObjectMapper();
        try {
            String json=mapper.writeValueAsString(this);
            // Byte length, not character count, so multi-byte text in names is measured by the
            // same bytes that form the body.
            super.encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());
        }catch (Exception e){
            log.error("JSON转换异常: {}",e);
        }
    }


    /**
     * Replaces knxAddressStr entirely. A null or empty list leaves it as the empty string, which
     * getKnxAddressesList turns back into an empty list.
     */
    @JsonIgnore
    public void setKnxAddressShortStr(List<KnxAddress> list)
    {
        StringBuffer sb=new StringBuffer();
        if(null!=list)
        {
            for(int i=0;i<list.size();i++)
            {
                KnxAddress knxAddress=list.get(i);
                // Null fields are written as the literal "null" so every entry keeps exactly four
                // parts and the parser can tell which field was absent.
                if(null==knxAddress.getDeviceId())
                {
                    sb.append("null");
                }else{
                    sb.append(knxAddress.getDeviceId());
                }
                sb.append("-");
                if(null==knxAddress.getMainAddress())
                {
                    sb.append("null");
                }else{
                    sb.append(knxAddress.getMainAddress());
                }
                sb.append("-");
                if(null==knxAddress.getDpId())
                {
                    sb.append("null");
                }else{
                    sb.append(knxAddress.getDpId());
                }
                sb.append("-");
                if(null==knxAddress.getKnxTemperatureType())
                {
                    sb.append("null");
                }else{
                    sb.append(knxAddress.getKnxTemperatureType().getValue());
                }
                // Every entry, the last included, ends with ':'. When parsing, String.split drops
                // the resulting trailing empty piece.
                sb.append(":");
            }
        }

        knxAddressStr=sb.toString();
    }

    /**
     * Returns a new list, empty when knxAddressStr is null or blank. Entries that do not parse are
     * dropped without any error.
     */
    @JsonIgnore
    public List<KnxAddress> getKnxAddressesList()
    {
        List<KnxAddress> list=new ArrayList<>();
        if(StringUtils.isNotBlank(knxAddressStr))
        {
            // The trailing ':' adds no empty element because split discards trailing empty
            // strings. An empty piece between two colons is skipped below by isNotBlank.
            String[] arrs=knxAddressStr.split(":");
            if(arrs.length>0)
            {
                for(int i=0;i<arrs.length;i++)
                {
                    String arr=arrs[i];
                    if(StringUtils.isNotBlank(arr))
                    {
                        String[] carrs=arr.split("-");
                        // A part that itself contains '-' makes the count differ from four, and
                        // the whole entry is skipped. For example, "d1-m-1-p1-null" splits into
                        // five pieces and is dropped.
                        if(carrs.length==4)
                        {
                            String deviceId=carrs[0];
                            // An entry is kept only if deviceId, mainAddress and dpId are all
                            // present. Only the temperature type may be "null", which becomes a
                            // null field on the rebuilt address.
                            if(!"null".equals(deviceId))
                            {
                                String mainAddress=carrs[1];
                                if("null".equals(mainAddress))
                                {
                                    continue;
                                }
                                String dpId=carrs[2];
                                if("null".equals(dpId))
                                {
                                    continue;
                                }
                                String knxTemperatureTypeStr=carrs[3];
                                KnxTemperatureType knxTemperatureType=null;
                                if(!"null".equals(knxTemperatureTypeStr))
                                {
                                    // Written with getValue() by setKnxAddressShortStr, so
                                    // getTypeByValue finds the same type again.
                                    knxTemperatureType=KnxTemperatureType.getTypeByValue(knxTemperatureTypeStr);
                                }

                                KnxAddress knxAddress=new KnxAddress();
                                knxAddress.setDeviceId(deviceId);
                                knxAddress.setMainAddress(mainAddress);
                                knxAddress.setDpId(dpId);
                                knxAddress.setKnxTemperatureType(knxTemperatureType);
                                list.add(knxAddress);
                            }

                        }
                    }
                }

            }
        }
        return list;
    }

}
