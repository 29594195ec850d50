/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or an empty string if MD5 is
 * unavailable.
 */
package com.evrevo.paraalarm.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
  public final static String md5(String s) {
    String result;
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      // getBytes uses the platform's default charset, so non-ASCII text is hashed in that
      // encoding.
      messageDigest.update(s.getBytes());
      byte[] bytes = messageDigest.digest();
      StringBuilder hexValue = new StringBuilder();
      for (int b : bytes) {
        // The 0xFF mask turns negative bytes into 0–255, e.g. -1 becomes "ff"; the padding gives
        // 10 as "0a".
        String hex = Integer.toHexString(0xFF & b);
        while (hex.length() < 2) {
          hex = "0" + hex;
        }
        hexValue.append(hex);
      }
      result = hexValue.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      result = "";
    }
    return result;
  }
}
