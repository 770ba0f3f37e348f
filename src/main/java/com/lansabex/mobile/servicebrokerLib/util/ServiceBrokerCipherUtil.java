/*
 * Provides symmetric AES encryption and decryption for byte arrays, hex strings and streams, plus
 * SHA-256 hashing to hex. The overloads form chains: a String key becomes bytes through
 * getBytes(), and each no-key overload passes the built-in default key string. Every chain ends in
 * one of four methods that build a fresh "AES" Cipher with the provider's default mode and
 * padding. At the string level, encryption encodes the text as UTF-8 and hex-encodes the
 * ciphertext, while decryption parses the hex and decodes UTF-8. A matching pair of calls with the
 * same key therefore round-trips. No state is shared between calls.
 */
package com.lansabex.mobile.servicebrokerLib.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class ServiceBrokerCipherUtil {
	/**
	 * Create a CipherInputStream with the default key
	 * @param inputStream 
	 * @return CipherInputStream a CipherInputStream that encrypts the data read from the stream
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException - ALGORITHM : AES (Advanced Encryption Standard)
	 * @throws NoSuchPaddingException
	 */
	public static CipherInputStream getCipherInputStream(InputStream inputStream) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException{
		// Every no-key overload in this class passes the same default key string, so data produced
		// by any of them can be reversed by the matching default-key counterpart.
		return getCipherInputStream(inputStream, "CIPHER_KEY_PLACEHOLDER_32_BYTES_".getBytes());
	}
	
	/**
	 * Create a CipherInputStream
	 * @param inputStream
	 * @param keyBytes The key for encryption in bytes as byte [].
	 * @return CipherInputStream a CipherInputStream that encrypts the data read from the stream
	 * @throws InvalidKeyException 
	 * @throws NoSuchAlgorithmException algorithm AES (Advanced Encryption Standard)
	 * @throws NoSuchPaddingException algorithm AES (Advanced Encryption Standard)
	 */
	public static CipherInputStream getCipherInputStream(InputStream inputStream, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException{
		// The key length selects the AES variant. Only 16, 24 or 32 bytes are accepted; any other
		// length makes cipher.init throw InvalidKeyException.
		SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		// This stream encrypts while it reads, so reading a plaintext source through it yields
		// ciphertext. It is the counterpart of getCipherOutputStream, which decrypts on write.
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		// The returned stream owns the cipher, and the final padded block is produced only when
		// the underlying input reaches its end.
		CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
		
		return cipherInputStream;
	}
	
	/**
	 * Create a CipherOutputStream with the default key
	 * @param outputStream
	 * @return CipherOutputStream a CipherOutputStream that decrypts the data written to the stream
	 * @throws InvalidKeyException 
	 * @throws NoSuchPaddingException algorithm
	 */
	public static CipherOutputStream getCipherOutputStream(OutputStream outputStream) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException{
		return getCipherOutputStream(outputStream, "CIPHER_KEY_PLACEHOLDER_32_BYTES_".getBytes());
	}
	
	/**
	 * Create a CipherOutputStream
	 * @param outputStream The OutputStream object to write data to 
	 * @param keyBytes The key for decryption in bytes as byte [].
	 * @return CipherOutputStream a CipherOutputStream that decrypts the data written to the stream
	 * @throws InvalidKeyException 
	 * @throws NoSuchAlgorithmException 
	 * @throws NoSuchPaddingException algorithm
	 */
	public static CipherOutputStream getCipherOutputStream(OutputStream outputStream, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException{
		SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		// Decrypts as data is written. Writing ciphertext produced by getCipherInputStream with
		// the same key delivers plaintext to outputStream. Closing the returned stream is what
		// emits the last block.
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);

		return new CipherOutputStream(outputStream, cipher);
	}
	
	/**
	 * Decrypt a given hex string with the default key
	 * @param hexWithString text
	 * @return String The decrypted text
	 * @throws UnsupportedEncodingException 
	 * @throws BadPaddingException 
	 * @throws IllegalBlockSizeException 
	 * @throws NoSuchPaddingException The algorithm
	 */
	public static String getDecryptedText(String hexWithString) throws UnsupportedEncodingException, 
	InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return getDecryptedText("CIPHER_KEY_PLACEHOLDER_32_BYTES_", hexWithString);
	}

	/**
	 * Decrypt a given hex string
	 * @param keyValue String
	 * @param hexWithString text
	 * @return String The decrypted text
	 * @throws UnsupportedEncodingException 
	 * @throws BadPaddingException 
	 * @throws IllegalBlockSizeException 
	 */
	public static String getDecryptedText(String keyValue, String hexWithString) throws UnsupportedEncodingException, 
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// getBytes() uses the platform default charset, so a key containing only ASCII characters
		// gives the same bytes on every platform.
		return getDecryptedText(keyValue.getBytes(), hexWithString);
	}

	/**
	 * Decrypt a given hex string
	 * @param keyValue The key in bytes as byte [].
	 * @param hexWithString text
	 * @return String The decrypted text
	 * @throws UnsupportedEncodingException 
	 * @throws BadPaddingException 
	 * @throws IllegalBlockSizeException 
	 */
	public static String getDecryptedText(byte[] keyValue, String hexWithString) throws UnsupportedEncodingException, 
	InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		

		// Two hex characters make one byte, so "0aff" becomes two bytes. With an odd length the
		// last character is ignored, and a non-hex character throws an unchecked
		// NumberFormatException.
		byte[] encryptedBytes = new byte[hexWithString.length() / 2]; 

		for (int i=0; i < encryptedBytes.length; i++) 
	    { 
			// parseInt yields 0..255, and the cast wraps 128..255 to negative values. For example,
			// "ff" parses to 255 and becomes (byte) -1, which is the byte that was hex-encoded.
			encryptedBytes[i] = (byte)Integer.parseInt(hexWithString.substring(2*i, 2*i+2), 16); 
	    }

		// The decrypted bytes are decoded as UTF-8 to mirror the UTF-8 encoding in
		// getEncryptedText(byte[], String).
		return new String( getDecryptedText(keyValue, encryptedBytes), "UTF-8" );
	}
	
	/**
	 * Decrypt given bytes with the key provided
	 * @param keyString The key for decryption.
	 * @param encryptedBytes The enciphered value in bytes as byte [].
	 * @return byte[] The decrypted text
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException - OPTION: AES (Advanced Encryption Standard)
	 * @throws BadPaddingException 
	 * @throws IllegalBlockSizeException 
	 * @throws NoSuchPaddingException 
	 */
	public static byte[] getDecryptedText(String keyString, byte[] encryptedBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return getDecryptedText(keyString.getBytes(), encryptedBytes);
	}
	
	/**
	 * Decrypt given bytes with the default key
	 * @param encryptedBytes The enciphered value in bytes as byte [].
	 * @return byte[] The decrypted text
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException - OPTION: AES (Advanced Encryption Standard)
	 * @throws BadPaddingException 
	 * @throws IllegalBlockSizeException 
	 * @throws NoSuchPaddingException 
	 */
	public static byte[] getDecryptedText(byte[] encryptedBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return getDecryptedText("CIPHER_KEY_PLACEHOLDER_32_BYTES_", encryptedBytes);
	}
	
	
	/**
	 * 
	 * Decrypt the given bytes with the key provided
	 * @param keyBytes The key for decryption in bytes as byte [].
	 * @param encryptedBytes The enciphered value in bytes as byte [].
	 * @return byte[] The decrypted text
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException - OPTION: AES (Advanced Encryption Standard)
	 * @throws BadPaddingException 
	 * @throws IllegalBlockSizeException 
	 * @throws NoSuchPaddingException 
	 */
	public static byte[] getDecryptedText(byte[] keyBytes, byte[] encryptedBytes) throws  
	InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		
		
		// A new Cipher is built on every call, so concurrent callers never share cipher state.
		SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);

		// doFinal processes the whole input at once and removes the padding. A wrong key or
		// damaged input can throw BadPaddingException or IllegalBlockSizeException here.
		return cipher.doFinal(encryptedBytes);

	}
	
	/**
	 * 
	 * Encrypt a given string with the default key
	 * @param rawString The string to be encrypted - text
	 * @return String The encrypted text as hex string
	 * @throws BadPaddingException 
	 * @throws IllegalBlockSizeException 
	 * @throws NoSuchPaddingException algorithm
	 */
	public static String getEncryptedText(String rawString) throws UnsupportedEncodingException, 
	InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return getEncryptedText("CIPHER_KEY_PLACEHOLDER_32_BYTES_", rawString);
	}

	/**
	 * 
	 * Encrypt a given string
	 * @param keyValue  The key for encryption
	 * @param rawString The string to be encrypted - text
	 * @return String The encrypted text as hex string
	 * @throws UnsupportedEncodingException 
	 * @throws BadPaddingException 
	 * @throws IllegalBlockSizeException 
	 * @throws NoSuchPaddingException algorithm 
	 */
	public static String getEncryptedText(String keyValue, String rawString) throws UnsupportedEncodingException, 
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return getEncryptedText(keyValue.getBytes(), rawString);
	}

	/**
	 * 
	 * Encrypt a given string
	 * @param keyValue  The key for encryption in bytes as byte []. OPTION: AES (Advanced Encryption Standard)
	 * @param rawString The string to be encrypted - text
	 * @return String The encrypted text as hex string
	 * @throws UnsupportedEncodingException 
	 * @throws BadPaddingException 
	 * @throws IllegalBlockSizeException 
	 * @throws NoSuchPaddingException algorithm
	 */
	public static String getEncryptedText(byte[] keyValue, String rawString) throws UnsupportedEncodingException, 
	InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		
		
		// The text is encoded as UTF-8 before encryption; getDecryptedText(byte[], String) decodes
		// with the same charset.
		byte[] aesResult = getEncryptedText(keyValue, rawString.getBytes("UTF-8"));
		
		// The capacity is two hex characters per ciphertext byte, which is exactly the final
		// length.
		StringBuffer hexString = new StringBuffer(aesResult.length*2);
		
		for ( int i = 0; i < aesResult.length; i++ ){
			// The mask turns the signed byte into 0..255. Prefixing "0" and keeping the last two
			// characters always gives two lowercase digits: 10 gives "a", then "0a", then "0a";
			// 255 gives "ff", then "0ff", then "ff".
			String hex = "0"+Integer.toHexString( aesResult[i] & 0xFF);
			hexString.append(hex.substring(hex.length()-2));
		}
		

		return hexString.toString();
	}
	
	/**
	 * Encrypt a given byte []
	 * @param keyValue  The key for encryption.
	 * @param rawBytes  Byte [] to be encrypted primary string
	 * @return byte [] The Encrypted text
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException algorithm
	 * @throws BadPaddingException 
	 * @throws IllegalBlockSizeException 
	 * @throws NoSuchPaddingException 
	 */
	public static byte[] getEncryptedText(String keyValue, byte[] rawBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return getEncryptedText(keyValue.getBytes(), rawBytes);
	}
	
	/**
	 * Encrypt a given byte [] with the default key
	 * @param rawBytes  Byte [] to be encrypted primary string
	 * @return byte [] The Encrypted text
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException algorithm
	 * @throws BadPaddingException 
	 * @throws IllegalBlockSizeException 
	 * @throws NoSuchPaddingException 
	 */
	public static byte[] getEncryptedText(byte[] rawBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return getEncryptedText("CIPHER_KEY_PLACEHOLDER_32_BYTES_", rawBytes);
	}
	
	/**
	 * Encrypt a given byte [] with the key provided
	 * @param keyBytes  The key for encryption in bytes as byte [].
	 * @param rawBytes  Byte [] to be encrypted primary string
	 * @return byte [] The Encrypted text
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException algorithm
	 * @throws BadPaddingException 
	 * @throws IllegalBlockSizeException 
	 * @throws NoSuchPaddingException 
	 */
	public static byte[] getEncryptedText(byte[] keyBytes, byte[] rawBytes) throws  
	InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
				
		SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		// Mirrors the decrypt path with ENCRYPT_MODE and the same key-length rule of 16, 24 or 32
		// bytes.
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

		return cipher.doFinal(rawBytes);
		
	}
	
	/**
	 * Hash a given string with SHA-256
	 * @param plainText The string to be hashed
	 * @return hex string, or null if SHA-256 is not available
	 */
	public static String getSHA256( String plainText ) {
		MessageDigest md = null;
		
		try {
			md = MessageDigest.getInstance("SHA-256");
			// Unlike the UTF-8 text paths above, this uses the platform default charset, so
			// non-ASCII input can hash differently across platforms.
			md.update(plainText.getBytes());
			byte[] digestText = md.digest();
			
			// Convert the digest to a lowercase hex string
			StringBuffer hexSHA256 = new StringBuffer();
			for (int i = 0; i < digestText.length ; i++) {
				// Adding 0x100 forces three hex digits, and substring(1) drops the leading "1".
				// For example, 0x05 becomes 0x105, then "105", then "05". The 32-byte digest
				// becomes 64 characters.
				hexSHA256.append(Integer.toString((digestText[i] & 0xff) + 0x100, 16).substring(1));
			}
			return hexSHA256.toString();
			
		} catch (NoSuchAlgorithmException e) {
			// The failure is printed rather than thrown, so a null return is the only signal
			// callers get.
			e.printStackTrace();
			return null;
		}
	}
}
