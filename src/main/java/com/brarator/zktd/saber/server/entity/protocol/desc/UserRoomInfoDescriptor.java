/*
 * Carries a USER_ROOM_INFO descriptor whose body is a JSON string sent as UTF-8. After the head,
 * the body is a 2-byte unsigned length L that counts the text plus its terminator, then L-1 text
 * bytes, then one 0 byte. The ByteBuf constructor reads this after the Descriptor base has read
 * the head, and encodeAsByteBuf writes the same layout.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 用户房间信息描述符，携带设备列表 JSON
 *
 */
public class UserRoomInfoDescriptor extends Descriptor {
    private static final Logger logger = LoggerFactory.getLogger(UserRoomInfoDescriptor.class.getName());
    private static final TagType TAG = TagType.USER_ROOM_INFO;

    private String deviceListJson;

    public UserRoomInfoDescriptor(String deviceListJson) {
        this.setTag(TAG);
        this.deviceListJson = deviceListJson;
    }

    public UserRoomInfoDescriptor(ByteBuf in) {
        super(in);
        if(this.getTag() != TAG){
            return;
        }
        // L includes the trailing 0, so only L-1 bytes are taken as text; both branches below
        // decode the same bytes and advance the reader by L-1.
        Integer deviceListJsonLen = in.readUnsignedShort();//数据长度
        if(in.hasArray()) {
            deviceListJson = new String(ByteBufUtil.getBytes(in.readSlice(deviceListJsonLen-1)), StandardCharsets.UTF_8);
        }else{
            ByteBuf bf = in.readSlice(deviceListJsonLen-1);
            byte[] dst = new byte[bf.readableBytes()];
            bf.readBytes(dst);
            deviceListJson = new String(dst, StandardCharsets.UTF_8);
        }
        in.readByte();//0结束符
    }

    @Override
    public void encodeAsByteBuf(ByteBuf out) {
        int len = 0;
        try {
            // deviceListJson must be non-null here. For "{}" (2 bytes) the head gets a body length
            // of 2+2+1 = 5 and the length field is 3. The text must stay under 65535 bytes to fit
            // the 2-byte field.
            byte[] deviceListJsons = deviceListJson.getBytes("UTF-8");
            len+=2;//数据长度占用两个字节
            len+=deviceListJsons.length;
            len+=1;//结束符一个字节
            encodeHeadAsByteBuf(out,len);
            out.writeShort(deviceListJsons.length+1);
            out.writeBytes(deviceListJsons);
            out.writeByte(0);
        } catch (UnsupportedEncodingException e) {
            logger.error("deviceListJsons转UTF-8异常：{}",e);
        }

    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public String getDeviceListJson() {
        return deviceListJson;
    }

    public void setDeviceListJson(String deviceListJson) {
        this.deviceListJson = deviceListJson;
    }
}
