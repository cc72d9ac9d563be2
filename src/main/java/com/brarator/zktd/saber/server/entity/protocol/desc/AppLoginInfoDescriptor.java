/*
 * Carries a user name and password under the LOGIN_INFO tag, built from strings for sending or
 * parsed from a received ByteBuf. The parsing constructor lets Descriptor consume the tag byte and
 * 2-byte length, then reads two strings, each as a one-byte length that counts its trailing zero
 * byte, the text, and the zero. encodeAsByteBuf writes that same layout after the head, so the two
 * round-trip for text the default charset encodes the same both ways.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class AppLoginInfoDescriptor extends Descriptor {

    private static final TagType TAG = TagType.LOGIN_INFO;

    private String userName;
    private String password;

    public AppLoginInfoDescriptor(String userName, String password){
        super();
        super.setTag(TAG);

        this.userName = userName;
        this.password = password;
    }

    public AppLoginInfoDescriptor(ByteBuf in){
        super(in);
        // On a different tag both fields stay null, though the 3 head bytes are already consumed.
        if (getTag() != TAG)
            return;

        // The length byte includes the terminator, so len - 1 text bytes are read; a zero length
        // byte asks for a negative slice and fails.
        Integer userNameLen = (int) in.readUnsignedByte();
        // Both branches copy the same bytes into a new array; the heap check only picks the copy
        // route.
        if(in.hasArray()) {
            this.userName = new String(ByteBufUtil.getBytes(in.readSlice(userNameLen - 1)));
        } else {
            ByteBuf userNameBuf = in.readSlice(userNameLen - 1);
            byte[] userNameBytes = new byte[userNameBuf.readableBytes()];
            userNameBuf.readBytes(userNameBytes);
            this.userName = new String(userNameBytes);
        }
        in.readByte();  // a '\0' char
        Integer passwordLen = (int) in.readUnsignedByte();
        if(in.hasArray()) {
            this.password = new String(ByteBufUtil.getBytes(in.readSlice(passwordLen - 1)));
        } else {
            ByteBuf passwordBuf = in.readSlice(passwordLen - 1);
            byte[] passwordBytes = new byte[passwordBuf.readableBytes()];
            passwordBuf.readBytes(passwordBytes);
            this.password = new String(passwordBytes);
        }
        in.readByte();  // a '\0' char
    }

    @Override
    public void encodeAsByteBuf(ByteBuf out) {
        // Body length is 1 length byte + text + 1 zero per string; for example "ab"/"cd" gives 8.
        int len = 0;

        byte[] userNames = userName.getBytes();
        ++len;
        len += userNames.length;
        ++len;

        byte[] passwords = password.getBytes();
        ++len;
        len += passwords.length;
        ++len;

        super.encodeHeadAsByteBuf(out, len);

        out.writeByte(userNames.length + 1);
        out.writeBytes(userNames);
        out.writeByte(0);
        out.writeByte(passwords.length + 1);
        out.writeBytes(passwords);
        out.writeByte(0);

        return;
    }

    /**
     * Frame size: 3 head bytes plus 4 framing bytes plus both texts counted in chars, so "ab"/"cd"
     * gives 4 + 2 + 2 + 3 = 11.
     */
    public int getLength(){
        int length = 4;
        length += this.userName.length();
        length += this.password.length();
        length += 3;

        return length;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
