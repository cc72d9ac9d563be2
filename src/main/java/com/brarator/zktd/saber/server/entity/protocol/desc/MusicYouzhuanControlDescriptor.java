/*
 * Carries a music device control command as three two-byte fields (address, command and value),
 * each held as hex text. Decoding reads three unsigned shorts after the Descriptor header and
 * converts each through StringUtil into a hex string. Encoding turns the strings back into bytes
 * and writes 0xFFFF for any blank field. The body length is fixed at 6. equals and hashCode
 * compare the three strings, and canEqual keeps equality symmetric with subclasses.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import com.brarator.zktd.saber.server.core.utils.StringUtil;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 音乐设备控制描述
 * 
 */
public class MusicYouzhuanControlDescriptor extends Descriptor {
	private static final Logger log = LoggerFactory.getLogger(MusicYouzhuanControlDescriptor.class);

	private static final TagType TAG = TagType.MUSIC_YOUZHUAN_CONTROL;

	private String addressCode;

	private String commandCode;

	private String valueCode;

	public MusicYouzhuanControlDescriptor(String addressCode, String commandCode, String valueCode) {
		super.setTag(TAG);
		this.addressCode = addressCode;
		this.commandCode = commandCode;
		this.valueCode = valueCode;
	}

	public MusicYouzhuanControlDescriptor(ByteBuf in) {
		super(in);
		if (this.getTag() != TAG) {
			return; // 标签如果不同，退出
		}

		// Only exactly 6 remaining bytes are accepted, and readableBytes counts everything left in
		// the buffer, so trailing data also fails. In that case an error is logged, the three
		// fields stay null, and nothing is consumed.
		if (in.readableBytes() == 6) {

			int addressInt = in.readUnsignedShort();

			int commandInt = in.readUnsignedShort();

			int valueInt = in.readUnsignedShort();

			// Each 16-bit value is expanded into a two-byte array before conversion to hex text.
			byte[] addressBytes = StringUtil.toByteArray(addressInt, 2);

			byte[] commandBytes = StringUtil.toByteArray(commandInt, 2);

			byte[] valueBytes = StringUtil.toByteArray(valueInt, 2);

			this.addressCode = StringUtil.bytesToHexString(addressBytes);
			this.commandCode = StringUtil.bytesToHexString(commandBytes);
			this.valueCode = StringUtil.bytesToHexString(valueBytes);

		} else {
			log.error("数据结构错误");
		}

	}

	@Override
	public void encodeAsByteBuf(ByteBuf out) {

		// The header always declares 6 body bytes, whatever the strings contain.
		int len = 6;

		this.encodeHeadAsByteBuf(out, len);

		// 写入
		if (StringUtils.isNotBlank(this.addressCode)) {
			out.writeBytes(StringUtil.hexStringToBytes(this.addressCode));
		} else {
			// A blank or null field is sent as 0xFFFF, so decoding such a buffer yields hex text
			// rather than null.
			out.writeShort(0xFFFF);
		}

		if (StringUtils.isNotBlank(this.commandCode)) {
			out.writeBytes(StringUtil.hexStringToBytes(this.commandCode));
		} else {
			out.writeShort(0xFFFF);
		}

		if (StringUtils.isNotBlank(this.valueCode)) {
			out.writeBytes(StringUtil.hexStringToBytes(this.valueCode));
		} else {
			out.writeShort(0xFFFF);
		}

	}

	/**
	 * getLength counts only the fixed six-byte body.
	 */
	public int getLength() {
		return 6;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

	public String getAddressCode() {
		return addressCode;
	}

	public String getCommandCode() {
		return commandCode;
	}

	public String getValueCode() {
		return valueCode;
	}

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}

	public void setCommandCode(String commandCode) {
		this.commandCode = commandCode;
	}

	public void setValueCode(String valueCode) {
		this.valueCode = valueCode;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof MusicYouzhuanControlDescriptor))
			return false;
		MusicYouzhuanControlDescriptor other = (MusicYouzhuanControlDescriptor) o;
		// Asking the other object too means a subclass that narrows canEqual won't compare equal
		// to this class.
		if (!other.canEqual(this))
			return false;
		Object this$addressCode = getAddressCode();
		Object other$addressCode = other.getAddressCode();
		if (this$addressCode == null ? other$addressCode != null : !this$addressCode.equals(other$addressCode)) {
			return false;
		}
		Object this$commandCode = getCommandCode();
		Object other$commandCode = other.getCommandCode();
		if (this$commandCode == null ? other$commandCode != null : !this$commandCode.equals(other$commandCode)) {
			return false;
		}
		Object this$valueCode = getValueCode();
		Object other$valueCode = other.getValueCode();
		if (this$valueCode == null ? other$valueCode != null : !this$valueCode.equals(other$valueCode)) {
			return false;
		}
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof MusicYouzhuanControlDescriptor;
	}

	@Override
	public int hashCode() {
		// The fields are combined with prime 59, and each null field contributes 0, matching the
		// null handling in equals.
		int PRIME = 59;
		int result = 1;
		Object $addressCode = getAddressCode();
		result = result * PRIME + ($addressCode == null ? 0 : $addressCode.hashCode());
		Object $commandCode = getCommandCode();
		result = result * PRIME + ($commandCode == null ? 0 : $commandCode.hashCode());
		Object $valueCode = getValueCode();
		result = result * PRIME + ($valueCode == null ? 0 : $valueCode.hashCode());
		return result;
	}

}
