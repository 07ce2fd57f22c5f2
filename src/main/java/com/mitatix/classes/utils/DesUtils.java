/*
 * Each instance derives a DES key once from KEY. Every encrypt or decrypt call makes a fresh ECB
 * cipher with PKCS5 padding, so output grows to the next multiple of 8 bytes; for example, 20
 * bytes become 24.
 */
package com.mitatix.classes.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/*
 * DES of the plugin config files (*.en) that FileTool writes and reads.
 */
public class DesUtils {

	private static final String KEY = "bygame60";

	private final SecretKey key;

	public DesUtils() throws Exception {
		key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8")));
	}

	public byte[] encrypt(byte[] data) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE).doFinal(data);
	}

	public byte[] decrypt(byte[] data) throws Exception {
		return cipher(Cipher.DECRYPT_MODE).doFinal(data);
	}

	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, key);
		return cipher;
	}
}
