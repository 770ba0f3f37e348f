/*
 * Reports whether the device looks rooted by checking for files and directories whose paths are
 * stored only as AES-encrypted hex strings. The paths are decrypted at run time. isRooted first
 * tests each file path with isFile, then each directory path with isDirectory, and stops at the
 * first hit. Any exception during decryption or the checks makes it answer true. The last
 * decrypted path stays in the static rootFilePath.
 */
package com.lanvovan;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

final class EmulatorDetector {

	private static String rootFilePath;
	private static String[] rootFilePaths = {
		"1A8B9A9372B61FB8775D0E467DE84E8F",
		"575C7405B848D4BFA022A89C76578D1A",
		"1FA626AD8FEC8ACBABCCE730D38A3FC0",
		"07912360514117278B964073DDC799CB",
		"10A254F41BEBE41FEBF1C3337BFA4635C9227A4534FD399AFA67D551BEB34975"
	};
	private static String[] rootDirPaths = {
			"3FFAE09988E018EE669DE5278841D9A9A21F375D321B376068F11CE5ADFE12D1DAD581AA144CDC036D723E8F6C237ECC",
			"60DDD52884CE454D9FE1AFEF00EBF38B3A38C51A089CC490DC987D9A6D1C935D"
	};
	private static String cachedPath = null;

	// Decrypts an AES-encrypted hex string
	private static String decrypt(String encryptHex) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] keyData = hexToBytes("5B20A9E5043FA476D1BF626E68DD56FD");
		// Both key and ciphertext go through hexToBytes, so each must be an even-length hex
		// string.
		byte[] cipherText = hexToBytes(encryptHex);
		SecretKeySpec sks = new SecretKeySpec(keyData, "AES");
		Cipher cipher = null;
		cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, sks);
		byte[] decrypted = cipher.doFinal(cipherText);
		// Builds the text with the platform default charset.
		return new String(decrypted);
	}

	static boolean isRooted() {
		try {
			boolean isFind = false;

			for(String f : rootFilePaths) {
				rootFilePath = decrypt(f);
				isFind = new File(rootFilePath).isFile();

				if( isFind ) {
					break;
				}
			}

			if(!isFind) {
				for (String d : rootDirPaths) {
					rootFilePath = decrypt(d);
					isFind = new File(rootFilePath).isDirectory();

					if (isFind) {
						return isFind;
					}
				}
			}

			return isFind;
		} catch (Exception e) {
			e.printStackTrace();
			// A failure is treated as a positive result, so a decryption error reports the device
			// as rooted.
			return true;
		}
	}


	private static byte[] hexToBytes(String s) {
		// Two hex digits make one byte; with an odd length the last digit is dropped.
		int len = s.length() / 2;
		byte[] data = new byte[len];
		for (int i = 0; i < len; i++) {
			// Parses with radix 16, and byteValue then keeps the low 8 bits, e.g. "8B" becomes 139
			// and then -117.
			data[i] = Integer.valueOf(s.substring(i * 2, i * 2 + 2), 16).byteValue();
		}
		return data;
	}
}
