/*
 * Thin File and stream helpers; text is encoded and decoded as UTF-8 both ways, so a saved string
 * reads back unchanged.
 */
package com.lansabex.mobile.servicebrokerLib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	public static boolean isExists(File file) {
		return file.exists();
	}

	public static InputStream getInputStream(File file) throws FileNotFoundException {
		return new FileInputStream(file);
	}

	/**
	 * Closes the stream even when reading fails, so callers must not use it afterwards.
	 */
	public static String inputStreamToString(InputStream inputStream) throws IOException {
		try {
			return new String(ServiceBrokerCompressor.readInputStreamAsByteArray(inputStream), "UTF-8");
		} finally {
			inputStream.close();
		}
	}

	/**
	 * Opening without append truncates an existing file, so this replaces its contents.
	 */
	public static void saveStringToFile(File file, String text) throws IOException {
		FileOutputStream outputStream = new FileOutputStream(file);
		try {
			outputStream.write(text.getBytes("UTF-8"));
		} finally {
			outputStream.close();
		}
	}

	public static boolean deleteFile(File file) {
		return file.delete();
	}
}
