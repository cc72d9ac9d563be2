/*
 * Announcement message that carries a MAC address. Jackson writes it as a JSON body with the
 * targetIp property ignored, and it is framed into a Netty ByteBuf after the inherited header. The
 * constructor fixes the object message type that the header needs. Equality and hashing depend on
 * the MAC address alone.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.announce.AnnounceMessage;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * S1终端二次登录通知消息
 */
@JsonIgnoreProperties(value = {"targetIp"})
public class SecondLoginAnnounceMessage
        extends AnnounceMessage
        implements Serializable {

    private static final Logger log = LoggerFactory.getLogger(SecondLoginAnnounceMessage.class);
    private static final long serialVersionUID = -1734743404053491238L;

    /** mac地址 */
    private String macAddress;

    // This is the only constructor, so Jackson uses it when reading, and decoded messages also get
    // this type.
    public SecondLoginAnnounceMessage() {
        this.objectMessageType = ObjectMessageType.SECOND_LOGIN_ANNOUNCE_MESSAGE;
    }


    @Override
    public String toString() {
        // Multi-line reflection dump that includes inherited fields and skips statics.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * 编码:将对象编码成ByteBuf
     * @param buf ByteBuf
     */
    @Override
    public void encodeAsByteBuf(ByteBuf buf) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // There is no inclusion rule on this class, so a null macAddress is written as null.
            // targetIp is skipped on write and ignored on read.
            String json = mapper.writeValueAsString(this);
            // The header is written before the body because it carries the body's byte count,
            // taken from the default-charset bytes.
            encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());

        } catch (Exception e) {
            // Failures are only logged, and nothing is written when writeValueAsString throws.
            log.error("JSON转换异常: {}", e);
        }
    }


    public String getMacAddress() { return macAddress; }

    public void setMacAddress(String macAddress) { this.macAddress = macAddress; }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SecondLoginAnnounceMessage)) {
            return false;
        }
        SecondLoginAnnounceMessage other = (SecondLoginAnnounceMessage) o;
        // Checking the other side's canEqual keeps equality symmetric with subclasses.
        if (!other.canEqual(this)) {
            return false;
        }
        String thisMacAddress = getMacAddress();
        String otherMacAddress = other.getMacAddress();
        // Only macAddress is compared, so no inherited announcement fields count toward equality.
        return thisMacAddress == null ? otherMacAddress == null : thisMacAddress.equals(otherMacAddress);
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof SecondLoginAnnounceMessage;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        String thisMacAddress = getMacAddress();
        // A null address gives 59, otherwise 59 plus the String hash of the address.
        result = result * prime + (thisMacAddress == null ? 0 : thisMacAddress.hashCode());
        return result;
    }
}
