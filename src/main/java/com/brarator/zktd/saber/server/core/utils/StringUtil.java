package com.brarator.zktd.saber.server.core.utils;

/**
 * 字符串与字节转换工具类.
 */
public class StringUtil {

  private static final String HEX_DIGITS = "0123456789ABCDEF";

  /**
   * Gives the low length bytes of value, most significant first: 0x0A01 with length 2 gives
   * {0x0A, 0x01}.
   */
  public static byte[] toByteArray(int value, int length) {
    byte[] bytes = new byte[length];
    for (int i = 0; i < length; i++) {
      bytes[length - 1 - i] = (byte) (value >>> (8 * i));
    }
    return bytes;
  }

  /**
   * Two upper-case hex digits a byte: {0x0A, 0x01} gives "0A01".
   */
  public static String bytesToHexString(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes) {
      sb.append(HEX_DIGITS.charAt((b >> 4) & 0x0F));
      sb.append(HEX_DIGITS.charAt(b & 0x0F));
    }
    return sb.toString();
  }

  /**
   * The reverse of bytesToHexString, in either case: "0a01" and "0A01" both give {0x0A, 0x01}.
   */
  public static byte[] hexStringToBytes(String hex) {
    String upper = hex.toUpperCase();
    byte[] bytes = new byte[upper.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      int high = HEX_DIGITS.indexOf(upper.charAt(2 * i));
      int low = HEX_DIGITS.indexOf(upper.charAt(2 * i + 1));
      bytes[i] = (byte) ((high << 4) | low);
    }
    return bytes;
  }
}
