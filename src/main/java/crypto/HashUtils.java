/*
 * Computes MD5, SHA-1 and SHA-256 digests of byte arrays or UTF-8 text, returning raw bytes,
 * lowercase hex or Base64. The hex methods share toHex and turn a missing algorithm or charset
 * into null, while the Base64 path runs from sha256Text into sha256Encoded. Each call gets a new
 * MessageDigest, so nothing is shared between calls.
 */
package crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

	/** MD5算法 */
	public static final String MD5_ALGORITHM = "MD5";

	/** HmacMD5 Cipher algorithm */
	public static final String HMAC_MD5_ALGORITHM = "HmacMD5";

	/**
	 * MD5加密
	 *
	 * @param data 待加密数据
	 * @return byte[] 消息摘要
	 * @throws Exception
	 */
	public static byte[] digestMd5(byte[] data) throws Exception {
		MessageDigest md5 = MessageDigest.getInstance(MD5_ALGORITHM);
		md5.update(data);

		// Returns the raw 16-byte MD5 digest.
		return md5.digest();
	}

	/**
	 * 转为16进制的摘要文本,小写输出
	 */
	private static String toHex(byte[] data) {
		StringBuffer result = new StringBuffer();
		/* 转成16进制字符串 */
		for (int i = 0; i < data.length; i++) {
			// ORing 0xFFFFFF00 forces an eight-digit string, so substring(6) always keeps exactly
			// two lowercase digits: 0x0A gives "ffffff0a" and then "0a".
			result.append(Integer.toHexString((0x000000FF & data[i]) | 0xFFFFFF00).substring(6));
		}
		return result.toString();
	}

	public static void demo(String[] args) {
		System.out.println(sha256Text("a"));
	}

	/**
	 * Returns 32 lowercase hex characters, or null if MD5 or UTF-8 is unavailable.
	 */
	public static String md5Hex(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] sdgft = digest.digest(s.getBytes("utf-8"));
			return toHex(sdgft);
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			return null;
		}
	}

	public static String sha256Hex(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] sdgft = digest.digest(s.getBytes("utf-8"));
			return toHex(sdgft);
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * "SHA1" is an accepted alias for SHA-1; the result has 40 hex characters.
	 */
	public static String sha1Hex(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA1");
			byte[] sdgft = digest.digest(s.getBytes("utf-8"));
			return toHex(sdgft);
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * Same digest as sha256Hex but Base64-encoded, so the two differ in form for the same input.
	 */
	public static String sha256Text(String s) {
		try {
			return sha256Encoded(s.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

			return null;
		}
	}

	public static String sha256Encoded(byte[] encoded) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");

			byte[] encryptedBytes = messageDigest.digest(encoded);

			// A 32-byte digest Base64-encodes to 44 characters ending in one '='.
			return org.apache.commons.codec.binary.Base64.encodeBase64String(encryptedBytes);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}
}
