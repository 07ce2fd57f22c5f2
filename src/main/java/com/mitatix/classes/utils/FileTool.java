package com.mitatix.classes.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class FileTool {
	/**
	 * UTF-8 reader, so text outside Latin-1 loads; Properties.load on a stream would read
	 * ISO-8859-1. Any IOException, including a missing asset, becomes a RuntimeException with no
	 * message or cause.
	 */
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

	/**
	 * The whole asset is read and decrypted with DesUtils before parsing; any failure becomes a
	 * bare RuntimeException.
	 */
	public static Properties readFileEn(Context mContext, String fileName) throws Exception {
		InputStream is = null;
		Reader reader = null;
		try {
			is = mContext.getAssets().open(fileName);
			Properties prop = new Properties();
			InputStream cin = decryStream(is);
			reader = new InputStreamReader(cin, "UTF-8");
			prop.load(reader);
			return prop;
		} catch (Exception e) {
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
		// Written beside the input, e.g. "a.properties" gives "a.properties.en"; an existing file
		// is overwritten.
		File outfile = new File(file.getParentFile(), file.getName() + ".en");
		FileOutputStream fos = new FileOutputStream(outfile);
		fos.write(encry);
		fos.close();
	}

	public static InputStream decryFile(File file) throws Exception {
		DesUtils des = new DesUtils();
		byte[] bs = des.decrypt(readBytes(file));
		InputStream in = new ByteArrayInputStream(bs);
		return in;
	}

	public static InputStream decryStream(InputStream is) throws Exception {
		DesUtils des = new DesUtils();
		byte[] bs = des.decrypt(readBytes(is));
		InputStream cin = new ByteArrayInputStream(bs);
		return cin;
	}

	/**
	 * The buffer is sized from available() and filled by one read. The stream is always closed
	 * here, so callers cannot reuse it. If available() fails, null is returned.
	 */
	public static byte[] readBytes(InputStream in) {
		byte[] contents = null;
		try {
			contents = new byte[in.available()];
			in.read(contents);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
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

	public static byte[] readBytes(File file) {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return readBytes(in);
	}
}
