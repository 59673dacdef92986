/*
 * Hashes a password with MD5 over its UTF-8 bytes and writes the 16-byte digest as 32 lowercase
 * hex characters.
 */
package cn.dordelio.assistant.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 手势密码加密：MD5，输出32位小写十六进制
 */
public class PasswordEncoder {

	public String encode(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff makes the byte unsigned, so -1 becomes "ff". %02x pads, so 10 becomes
				// "0a".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 are required on every Java platform, so these exceptions are rethrown
			// unchecked.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
