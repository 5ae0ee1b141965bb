/*
 * Encrypts and decrypts byte arrays with DES in ECB mode, the key made from a string, the
 * ciphertext carried as Base64 text bytes. decryptDES reverses encryptDES step by step: Base64
 * decode first, then the cipher.
 */
package com.evlavik.pharmacy.framework.net;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 与服务器约定的加解密: DES/ECB/PKCS5Padding, 密钥取 key 的 UTF-8 字节,
 * 密文以 Base64 文本(无换行)的字节形式传输。
 */
public class EncryptUtil {

	private static final String ALGORITHM = "DES";
	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

	private EncryptUtil() {
	}

	/**
	 * 加密 data, 返回密文的 Base64 文本的字节
	 */
	public static byte[] encryptDES(byte[] data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
		// PKCS5 padding grows the input to the next multiple of 8: 10 bytes in give 16 ciphertext
		// bytes, which Base64 turns into 24 characters.
		byte[] encrypted = cipher.doFinal(data);
		return Base64.encode(encrypted, Base64.NO_WRAP);
	}

	/**
	 * 解密 encryptDES 的结果: 参数是 Base64 文本的字节, 返回明文字节
	 */
	public static byte[] decryptDES(byte[] data, String key) throws Exception {
		byte[] encrypted = Base64.decode(data, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, getKey(key));
		return cipher.doFinal(encrypted);
	}

	private static SecretKey getKey(String key) throws Exception {
		// DESKeySpec uses the first 8 bytes of the UTF-8 key, so a key under 8 bytes throws
		// InvalidKeyException and bytes after the eighth are ignored.
		DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
		return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(keySpec);
	}
}
