/*
 * Loads UTF-8 properties from app assets, either as plain text or after DES decryption, and
 * encrypts or decrypts whole files in memory. readFileEn opens an asset and passes it to
 * decryStream, which reads all bytes through readBytes and decrypts them with a new DesUtils
 * before the properties are parsed. encryFile writes the encrypted bytes to a sibling file. In
 * both asset readers, a failure becomes a RuntimeException that carries no message and no cause.
 */
package com.mitatix.classes.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class FileTool {
	public static Properties readFile(Context mContext, String fileName) throws Exception {
		Reader reader = null;
		try {
			// 读取Asset文档
			reader = new InputStreamReader(mContext.getAssets().open(fileName), "UTF-8");
			Properties prop = new Properties();
			prop.load(reader);
			return prop;
		} catch (IOException e) {
			throw new RuntimeException();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static Properties readFileEn(Context mContext, String fileName) throws Exception {
		InputStream is = null;
		Reader reader = null;
		try {
			is = mContext.getAssets().open(fileName);
			Properties prop = new Properties();
			// decryStream closes is by way of readBytes, so the finally block closes that stream a
			// second time.
			InputStream cin = decryStream(is);
			reader = new InputStreamReader(cin, "UTF-8");
			prop.load(reader);
			return prop;
		} catch (Exception e) {
			// A failure while decrypting, as well as while reading, ends up here.
			throw new RuntimeException();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void encryFile(File file) throws Exception {
		DesUtils des = new DesUtils();
		byte[] bs = readBytes(file);
		byte[] encry = des.encrypt(bs);
		// For example, data.txt becomes data.txt.en in the same directory, and an existing file
		// with that name is overwritten.
		File outfile = new File(file.getParentFile(), file.getName() + ".en");
		FileOutputStream fos = new FileOutputStream(outfile);
		try {
			fos.write(encry);
		} finally {
			fos.close();
		}
	}

	public static InputStream decryFile(File file) throws Exception {
		DesUtils des = new DesUtils();
		// The whole file is held in memory twice, once encrypted and once decrypted.
		byte[] bs = des.decrypt(readBytes(file));
		return new ByteArrayInputStream(bs);
	}

	public static InputStream decryStream(InputStream is) throws Exception {
		DesUtils des = new DesUtils();
		byte[] bs = des.decrypt(readBytes(is));
		return new ByteArrayInputStream(bs);
	}

	/**
	 * Reads to the end of the stream. The stream is always closed here, so callers cannot reuse
	 * it. A failed read throws.
	 */
	public static byte[] readBytes(InputStream in) throws IOException {
		byte[] contents = null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies the stream in 4096-byte chunks until read returns -1.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			contents = out.toByteArray();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return contents;
	}

	public static byte[] readBytes(File file) throws IOException {
		// Throws FileNotFoundException if the file cannot be opened, before any bytes are read.
		return readBytes(new FileInputStream(file));
	}
}
