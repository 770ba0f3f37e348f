/*
 * Compresses a string into zlib-format bytes with Deflater and restores it by reading those bytes
 * through an InflaterInputStream. The two directions do not share state; deCompress is another
 * name for inflate.
 */
package com.lansabex.mobile.servicebrokerLib.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.Deflater;
import java.util.zip.InflaterInputStream;

public class ServiceBrokerCompressor {
	
    public static final int DEFLATE_BUFFER_SIZE = 8192;
    
    public static final int INFLATE_BUFFER_SIZE = 8192;
    
    public static String deCompress(byte[] source) throws IOException {
        return inflate(source);
    }
    
    public static byte[] deflate(String source) throws UnsupportedEncodingException {
        byte[] input = source.getBytes("UTF-8");
        
        Deflater deflater = new Deflater();
        deflater.setInput(input);
        deflater.finish();
        
        // The output buffer is sized from the source character count plus 8192. One deflate call
        // fills it, and the written length is then copied into an exactly sized array.
        byte[] deflated = new byte[source.length() + 8192];
        
        int restSize = deflater.deflate(deflated);
        
        byte[] result = new byte[restSize];
        
        System.arraycopy(deflated, 0, result, 0, restSize);
        
        return result;
    }
    
    public static String inflate(byte[] source) throws IOException {
        InflaterInputStream inflaterInputStream = new InflaterInputStream(new ByteArrayInputStream(source));
        // The inflated bytes are decoded with the platform default charset, whereas deflate
        // encodes the string as UTF-8.
        return new String(readInputStreamAsByteArray(inflaterInputStream));
    }
    
    public static byte[] readInputStreamAsByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
        
        byte[] buffer = new byte[1024];
        int read;
        
        // The loop ends on the first read that returns 0 or -1. Each chunk of up to 1024 bytes is
        // appended in order.
        while ((read = inputStream.read(buffer)) > 0) {
            output.write(buffer, 0, read);
        }
        
        output.close();
        
        return output.toByteArray();
    }
}
