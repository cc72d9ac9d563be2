/*
 * Abstract header base for JSON protocol messages. It holds the header fields (message type,
 * subtype, session id, sequence number, room id, region id, local session id and source device
 * type) alongside static protocol constants. Each subclass writes itself into a Netty ByteBuf
 * through encodeAsByteBuf. The class also gives a shallow clone, a reflective multi-line toString,
 * and value equality over the eight header fields. The canEqual hook lets a subclass that adds
 * fields keep equals symmetric.
 */
package com.brarator.zktd.saber.server.entity.json.header;

import com.brarator.zktd.saber.server.entity.json.enums.FromType;
import com.brarator.zktd.saber.server.entity.json.enums.JsonMessageType;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Message基类，头消息类。
 *
 * <p>
 *
 * 头消息部分包括：<br>
 * 版本号          饱含 Protocol、Version，包括协议类型和全局版本。<br>
 * 长度           指定数据包长度。<br>
 * 消息类型   JsonMessageType           <br>
 * 消息子类型 ObjectMessageType         <br>
 * sessionId                         <br>
 * 流水号                               <br>
 * 机房号 roomId                          <br>
 * 区域id regionId                       <br>
 * 本地sessionId                         <br>
 * 设备类型type                  <br>
 */
public abstract class JsonMessage implements Cloneable {

    /**
     * Used only by clone, to record a failed super.clone.
     */
    private static final Logger log = LoggerFactory.getLogger(JsonMessage.class);

    /**
     * 协议类型
     */
    public static final Integer PROTOCOL = 0x00D1;

    /**
     * 版本号
     */
    // 版本号
    public static final Integer VERSION = 0x0001;
    // 长度偏移
    public static final Integer LENGTH_OFFSET = 0x0006;
    /**
     * Static, so one value is shared by every message instance and thread. It is not read by
     * equals or hashCode, and reflectionToString skips static fields, so it never shows in
     * toString output.
     */
    public static Integer length = 0;

    /**
     * 消息类型
     */
    public JsonMessageType jsonMessageType;

    /**
     * 消息子类型
     */
    public ObjectMessageType objectMessageType;

    /**
     * sessionId
     */
    private String sessionId;

    /**
     * send sequence
     * 流水号
     */
    private long seq;

    /**
     * 机房Id
     */
    private String roomId;

    /**
     * 区域Id
     */
    private String regionId;

    /**
     * 本地SessionId
     */
    private String localSessionId;

    /**
     * 设备类型
     */
    private FromType from;

    /**
     * 数据序列化。将json数据串 序列化为 ByteBuf
     */
    public abstract void encodeAsByteBuf(ByteBuf out);

    /**
     * 获取字符串
     */
    @Override
    public String toString() {
        // Walks the runtime class and its superclasses, so a subclass's own fields are printed
        // along with these header fields.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * 复制一份新对象
     */
    @Override
    public Object clone() {
        // Stays null if cloning fails, so callers get null rather than an exception and must cast
        // the Object result themselves.
        Object json = null;
        try {
            // Object.clone makes a shallow copy: Strings and enums are shared, and any mutable
            // object a subclass holds is shared with the copy. Because this class implements
            // Cloneable, the catch branch is not reached through this path.
            json = super.clone();
        } catch (CloneNotSupportedException e) {
            log.error("克隆对象异常: {}", e);
        }
        return json;
    }

    public JsonMessageType getJsonMessageType() {
        return jsonMessageType;
    }

    public ObjectMessageType getObjectMessageType() {
        return objectMessageType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getSeq() {
        return seq;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getLocalSessionId() {
        return localSessionId;
    }

    public FromType getFrom() {
        return from;
    }

    public void setJsonMessageType(JsonMessageType jsonMessageType) {
        this.jsonMessageType = jsonMessageType;
    }

    public void setObjectMessageType(ObjectMessageType objectMessageType) {
        this.objectMessageType = objectMessageType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setLocalSessionId(String localSessionId) {
        this.localSessionId = localSessionId;
    }

    public void setFrom(FromType from) {
        this.from = from;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof JsonMessage))
            return false;
        JsonMessage other = (JsonMessage) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual
        // then refuses a plain header, which keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this))
            return false;
        Object this$jsonMessageType = getJsonMessageType(), other$jsonMessageType = other.getJsonMessageType();
        if (this$jsonMessageType == null ? other$jsonMessageType != null : !this$jsonMessageType.equals(other$jsonMessageType))
            return false;
        Object this$objectMessageType = getObjectMessageType(), other$objectMessageType = other.getObjectMessageType();
        if (this$objectMessageType == null ? other$objectMessageType != null
                : !this$objectMessageType.equals(other$objectMessageType))
            return false;
        Object this$sessionId = getSessionId(), other$sessionId = other.getSessionId();
        if (this$sessionId == null ? other$sessionId != null : !this$sessionId.equals(other$sessionId))
            return false;
        // The sequence number is a primitive, so it is compared by value with no null case.
        if (getSeq() != other.getSeq())
            return false;
        Object this$roomId = getRoomId(), other$roomId = other.getRoomId();
        if (this$roomId == null ? other$roomId != null : !this$roomId.equals(other$roomId))
            return false;
        Object this$regionId = getRegionId(), other$regionId = other.getRegionId();
        if (this$regionId == null ? other$regionId != null : !this$regionId.equals(other$regionId))
            return false;
        Object this$localSessionId = getLocalSessionId(), other$localSessionId = other.getLocalSessionId();
        if (this$localSessionId == null ? other$localSessionId != null
                : !this$localSessionId.equals(other$localSessionId))
            return false;
        Object this$from = getFrom(), other$from = other.getFrom();
        if (this$from == null ? other$from != null : !this$from.equals(other$from))
            return false;
        return true;
    }

    /**
     * A subclass that overrides equals should override this to test instanceof its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof JsonMessage;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal messages get equal hashes.
        // Each step multiplies by 59 and adds the field's hash, with 0 for null.
        int PRIME = 59;
        int result = 1;
        Object $jsonMessageType = getJsonMessageType();
        result = result * PRIME + ($jsonMessageType == null ? 0 : $jsonMessageType.hashCode());
        Object $objectMessageType = getObjectMessageType();
        result = result * PRIME + ($objectMessageType == null ? 0 : $objectMessageType.hashCode());
        Object $sessionId = getSessionId();
        result = result * PRIME + ($sessionId == null ? 0 : $sessionId.hashCode());
        final long $seq = getSeq();
        // Folds the long into an int by XORing its high and low 32 bits. For example, seq
        // 4294967297 (0x100000001) gives 1 ^ 0x100000001 = 0x100000000, which casts to 0, the same
        // as seq 0.
        result = result * PRIME + (int) ($seq >>> 32 ^ $seq);
        Object $roomId = getRoomId();
        result = result * PRIME + ($roomId == null ? 0 : $roomId.hashCode());
        Object $regionId = getRegionId();
        result = result * PRIME + ($regionId == null ? 0 : $regionId.hashCode());
        Object $localSessionId = getLocalSessionId();
        result = result * PRIME + ($localSessionId == null ? 0 : $localSessionId.hashCode());
        Object $from = getFrom();
        result = result * PRIME + ($from == null ? 0 : $from.hashCode());
        return result;
    }
}
