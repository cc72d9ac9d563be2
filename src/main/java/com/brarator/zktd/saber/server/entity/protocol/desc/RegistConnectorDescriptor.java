/*
 * Registers a connector under a group name. After the Descriptor header, the body is a one-byte
 * length, the group-name bytes and a terminating zero. The length byte counts the terminator, so
 * decoding slices length - 1 bytes and then skips the zero. Decoding stops after the header when
 * the tag is not REGIST_CONNECTOR, which leaves groupName null.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 网关注册适配器描述
 */
public class RegistConnectorDescriptor extends Descriptor {

    /** 标签：注册适配器 */
    private static final TagType TAG = TagType.REGIST_CONNECTOR;

    /**
     * Must be non-null before encoding, because its bytes are taken there.
     */
    private String groupName;

    /**
     * 创建分组名描述对象
     * 
     * @param groupName
     *        分组名
     */
    public RegistConnectorDescriptor(String groupName) {
        super.setTag(TAG);
        this.groupName = groupName;
    }

    public RegistConnectorDescriptor(ByteBuf in) {
        super(in);
        if (this.getTag() != TAG) {
            return;
        }

        // For example, "hall" arrives with prefix 5, so four bytes are read.
        Integer groupNameLen = (int) in.readUnsignedByte();
        if (in.hasArray()) {
            this.groupName = new String(ByteBufUtil.getBytes(in.readSlice(groupNameLen - 1)));
        } else {
            ByteBuf bf = in.readSlice(groupNameLen - 1);
            byte[] dst = new byte[bf.readableBytes()];
            bf.readBytes(dst);
            this.groupName = new String(dst);
        }
        // Skips the zero terminator.
        in.readByte();
    }

    @Override
    public void encodeAsByteBuf(ByteBuf out) {
        int len = 0;

        // The name uses the default charset and its length goes out in one byte with the
        // terminator added, so names of up to 254 bytes fit.
        byte[] groupNames = this.groupName.getBytes();
        len = len + 1;
        len += groupNames.length;
        // The body is 1 + n + 1, so "hall" gives 6.
        len = len + 1;

        this.encodeHeadAsByteBuf(out, len);
        out.writeByte(groupNames.length + 1);
        out.writeBytes(groupNames);
        out.writeByte(0);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * 获取分组名
     * 
     * @return 分组名
     */
    public String getGroupName() {
        return this.groupName;
    }

    /**
     * 设置分组名
     * 
     * @param groupName
     *        分组名
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

}
