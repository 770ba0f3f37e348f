/*
 * Base class for request and response packets. It holds fixed-width byte fields for header values,
 * an 8-byte opcode whose bytes switch compression and encryption, a header buffer that packing
 * fills, and a body buffer read and written like a stream. Encoding encrypts and then compresses;
 * decoding decompresses and then decrypts, passing the text through Java Strings. The header
 * always uses the plain cipher, while the body uses the advanced key when opcode index 1 is 2.
 * Each transform step swallows exceptions and yields an empty string, which makes the encode and
 * decode methods fall back to their input buffer.
 */
package com.lansabex.mobile.servicebrokerLib.tcsp.client.packet;

import android.util.Base64;

import com.lansabex.mobile.servicebrokerLib.tcsp.client.common.ServiceBrokerConstants;
import com.lansabex.mobile.servicebrokerLib.util.ServiceBrokerCipherUtil;
import com.lansabex.mobile.servicebrokerLib.util.ServiceBrokerCompressor;

import java.nio.ByteBuffer;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public class ServiceBrokerPacket {
	/**
	 * Fields start zero-filled at their constant widths; the setters replace them with the
	 * string's bytes, whatever their length.
	 */
	protected byte[] userId = new byte[ServiceBrokerConstants.LEN_USERID];
	protected byte[] serviceType = new byte[ServiceBrokerConstants.LEN_SERVICETYPE];
	protected byte[] serviceId = new byte[ServiceBrokerConstants.LEN_SERVICEID];
	protected byte[] enCode = new byte[ServiceBrokerConstants.LEN_ENCODE];
	
	/**
	 * All zero by default, so a packet built without an opcode is neither compressed nor
	 * encrypted.
	 */
	protected byte[] opcode = new byte[ServiceBrokerConstants.LEN_OPCODE];

	protected ChannelBuffer header = ChannelBuffers.dynamicBuffer();
	protected ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();

	public ServiceBrokerPacket() {
		
	}

	public ServiceBrokerPacket(byte[] opcode) {
		this.setOpcode(opcode);
	}

	/**
	 * Uses the given buffer itself as the body, not a copy.
	 */
	public ServiceBrokerPacket(ChannelBuffer encodedBody) {
		buffer = encodedBody;
	}

	public ServiceBrokerPacket(byte[] opcode, ChannelBuffer encodedBody) {
		this.setOpcode(opcode);
		buffer = encodedBody;
	}

	public String advDecrypt(String paramString) {
		String str = generateAvdKey();
		String decryptstr = "";
		try {
			// The key text is cut to its first 32 characters and a shorter one is used as it is:
			// 30 bytes of joined fields give a 40-character Base64 string, of which 32 are kept.
			if (str.length() > 32) str = str.substring(0, 32);

			decryptstr = ServiceBrokerCipherUtil.getDecryptedText(str, paramString);
			System.out.println("Server : Decrypt string["+ decryptstr +"]");
		} 
		catch (Exception localException) {
			localException.printStackTrace();
		}
		System.out.println("Advance 암호화 해제:" + decryptstr);
		return decryptstr;
	}

	public String avdEncrypt(String paramString) {
		String str = "";
		String generatekey = generateAvdKey();
		try {
			// Same 32-character cut as advDecrypt, so both derive the same key text from the same
			// fields.
			if (generatekey.length() > 32) generatekey = generatekey.substring(0, 32);
			
			str = ServiceBrokerCipherUtil.getEncryptedText(generatekey, paramString);
		} 
		catch (Exception localException) {
			localException.printStackTrace();
		}
		System.out.println("암호화:" + str);
		return str;
	}

	public String compress(String paramString) {
		String str = null;
		try { 
			// ISO-8859-1 maps each byte to one char and back, so deflated bytes survive the trip
			// through a String; decompress uses the same charset.
			str = new String(ServiceBrokerCompressor.deflate(paramString), "iso-8859-1");
		} 
		catch (Exception localException) {
			localException.printStackTrace();
			str = "";
		}
		return str;
	}

	public ChannelBuffer decodeBody(ChannelBuffer encodedBody) {
		String str = getString(encodedBody);
		// Reverse of encodeBody: decompress first, then decrypt with whichever cipher the opcode
		// selects.
		if (isCompressed()) str = decompress(str);
		if (isEncrypted())
			str = decrypt(str);
		else if (isAdvancedEncrypted()) str = advDecrypt(str);

		ChannelBuffer localChannelBuffer = null;
		// An empty result, from empty input or a failed step, falls back to the passed buffer.
		if (!str.equals("")) localChannelBuffer = ChannelBuffers.copiedBuffer(str.getBytes());
		else localChannelBuffer = encodedBody;
		return localChannelBuffer;
	}

	public ChannelBuffer decodeHeader(ChannelBuffer paramChannelBuffer) {
		String str = getString(paramChannelBuffer);
		if (isCompressed()) str = decompress(str);
		// Both encryption modes use the plain cipher for the header.
		if ((isEncrypted()) || (isAdvancedEncrypted())) str = decrypt(str);
		ChannelBuffer localChannelBuffer = null;
		if (!str.equals(""))
			localChannelBuffer = ChannelBuffers.copiedBuffer(str.getBytes());
		else {
			localChannelBuffer = paramChannelBuffer;
		}
		return localChannelBuffer;
	}

	public String decompress(String paramString) {
		String str = "";
		try {
			str = ServiceBrokerCompressor.inflate(paramString.getBytes("iso-8859-1"));
		} 
		catch (Exception localException) {
			localException.printStackTrace();
		}
		return str;
	}

	public String decrypt(String paramString) {
		String str = "";
		try {
			str = ServiceBrokerCipherUtil.getDecryptedText(paramString);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		System.out.println("암호화 해제:" + str);
		return str;
	}

	public ChannelBuffer encodeBody(ChannelBuffer paramChannelBuffer) {
		String str = getString(paramChannelBuffer);
		// Encryption runs before compression, so decodeBody must undo them in the opposite order.
		if (isEncrypted()) str = encrypt(str);
		else if (isAdvancedEncrypted()) str = avdEncrypt(str);
		if (isCompressed()) str = compress(str);
		ChannelBuffer localChannelBuffer = null;
		if (!str.equals(""))
			localChannelBuffer = ChannelBuffers.copiedBuffer(str.getBytes());
		else {
			localChannelBuffer = paramChannelBuffer;
		}
		return localChannelBuffer;
	}

	public ChannelBuffer encodeHeader(ChannelBuffer paramChannelBuffer) {
		String str = getString(paramChannelBuffer);
		if ((isEncrypted()) || (isAdvancedEncrypted())) str = encrypt(str);
		if (isCompressed()) str = compress(str);
		ChannelBuffer localChannelBuffer = null;
		if (!str.equals(""))
			localChannelBuffer = ChannelBuffers.copiedBuffer(str.getBytes());
		else {
			localChannelBuffer = paramChannelBuffer;
		}
		return localChannelBuffer;
	}

	public String encrypt(String paramString) {
		String str = "";
		try {
			str = ServiceBrokerCipherUtil.getEncryptedText(paramString);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		System.out.println("암호화 :" + str);
		return str;
	}

	public String generateAvdKey() {
		StringBuffer localStringBuffer = new StringBuffer();
		// The key depends only on these four fields, so a packet must have them set the same way
		// when encrypting and decrypting.
		localStringBuffer.append(getTrimString(userId)).append(getTrimString(serviceId)).append(getTrimString(serviceType)).append(getTrimString(enCode));

		return Base64.encodeToString(localStringBuffer.toString().getBytes(), Base64.DEFAULT);
	}

	/**
	 * The read methods consume from the body's reader index; markReadBuffer and resetReadIndex
	 * rewind to a saved point.
	 */
	public byte get() {
		return buffer.readByte();
	}

	public ChannelBuffer getBody() {
		return buffer;
	}

	/**
	 * Returns the whole backing array, which may hold bytes outside the readable range.
	 */
	public byte[] getBytesString() {
		return buffer.array();
	}

	public String getEnCode() {
		return getTrimString(enCode);
	}
 
	public ChannelBuffer getHeader() {
		return header;
	}

	public int getInt() {
		return buffer.readInt();
	}

	public byte[] getOpcode() {
		return opcode;
	}

	public String getServiceId() {
		return getTrimString(serviceId);
	}

	public String getServiceType() {
		return getTrimString(serviceType);
	}

	public short getShort() {
		return buffer.readShort();
	}

	public String getString() {
		byte[] b = getBytesString();
		return new String(b);
	}

	/**
	 * Consumes every readable byte of the argument, leaving its reader index at the end; bytes are
	 * decoded with the platform charset.
	 */
	public String getString(ChannelBuffer paramChannelBuffer) {
		byte[] arrayOfByte = new byte[paramChannelBuffer.readableBytes()];
		paramChannelBuffer.readBytes(arrayOfByte);
		return new String(arrayOfByte);
	}

	public String getTrimString(byte[] paramArray) {
		// trim strips the zero padding: "abc" followed by seventeen zero bytes in a 20-byte field
		// reads back as "abc".
		if ((paramArray == null) || (paramArray.length == 0))
			return "";
		return new String(paramArray).trim();
	}

	public String getUserId() {
		return getTrimString(userId);
	}

	public boolean isAdvancedEncrypted() {
		// Opcode index 1 holds the encryption mode: 1 means the plain cipher, 2 the advanced key.
		// Index 0 holds 1 for compression.
		return this.opcode[1] == 2;
	}

	public boolean isCompressed() {
		return this.opcode[0] == 1;
	}

	public boolean isEncrypted() {
		return this.opcode[1] == 1;
	}

	public boolean isUseDynamicEncode() {
		// True for the default 50-byte array; only an empty string set through setEnCode makes it
		// false.
		return enCode.length != 0;
	}

	public boolean isWP7() {
		return this.opcode[3] == 3;
	}

	public void markReadBuffer() {
		buffer.markReaderIndex();
	}

	/**
	 * The put methods append at the body's writer index.
	 */
	public void put(int paramInt) {
		buffer.writeInt(paramInt);
	}

	public void put(ByteBuffer paramByteBuffer) {
		buffer.writeBytes(paramByteBuffer);
	}

	public void put(ChannelBuffer paramChannelBuffer) {
		buffer.writeBytes(paramChannelBuffer);
	}

	public void put(short paramShort) {
		buffer.writeShort(paramShort);
	}

	public void put(byte[] paramArrayOfByte) {
		buffer.writeBytes(paramArrayOfByte);
	}

	public void putByteString(byte[] paramArray) {
		if (paramArray != null)
			put(paramArray);
	}

	public void putString(String paramString) {
		putByteString(paramString.getBytes());
	}

	public void resetReadIndex() {
		buffer.resetReaderIndex();
	}

	public void setBuffer(ChannelBuffer paramChannelBuffer) {
		buffer = paramChannelBuffer;
	}

	public void setEnCode(String paramString) {
		enCode = paramString.getBytes();
	}

	public void setOpcode(byte[] paramArray) {
		opcode = paramArray;
	}
 
	public void setServiceId(String paramString) {
		serviceId = paramString.getBytes();
	}

	public void setServiceType(String paramString) {
		serviceType = paramString.getBytes();
	}
	
	public void setUserId(String paramString) {
		userId = paramString.getBytes();
	}
	
	/**
	 * Values must fit their width: a shorter array is padded with zero bytes, while a longer one
	 * is written whole and pushes every later field along.
	 */
	public void writeBytesFixSize(byte[] paramArray, int paramInt) {
		header.writeBytes(paramArray);
		if (paramArray.length < paramInt) {
			header.writeZero(paramInt - paramArray.length);
		}
	}

}
