/*
 * Checks the encrypted config files. A file that FileTool encrypts to a .en sibling decrypts back
 * to the same bytes. A missing config leaves JBYSdkPluginInfo without properties and writes a log
 * line, while a later DoInit with the real assets still loads them.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.mitatix.classes.JBYSdkPluginInfo;
import com.mitatix.classes.utils.FileTool;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PluginConfigTest extends GameTest {

	@Test
	public void encryptedFileReadsBack() throws Exception {
		File plain = new File(activity.getCacheDir(), "a.properties");
		// Includes non-ASCII text so that the round trip is checked byte for byte, beyond plain
		// ASCII.
		byte[] text = "ACCOUNT_PREFIX=6071A\nNAME=大侠\n".getBytes("UTF-8");
		Files.write(plain.toPath(), text);
		FileTool.encryFile(plain);
		File encrypted = new File(plain.getPath() + ".en");
		assertArrayEquals(text, FileTool.readBytes(FileTool.decryFile(encrypted)));
	}

	@Test
	public void aMissingConfigLeavesNoPropertiesUntilALaterInit() {
		try {
			FileTool.readFileEn(activity, "bygame/none.config.en");
			// fail() throws an AssertionError, which is an Error rather than an Exception, so the
			// catch below does not swallow it.
			fail();
		} catch (Exception expected) {
		}
		JBYSdkPluginInfo info = new JBYSdkPluginInfo();
		info.DoInit(new Application()); // no assets at all
		assertNull(info.getProperties());
		assertEquals("配置文件不存在", ShadowLog.getLogsForTag("JBYSdkPluginInfo").get(0).msg);
		info.DoInit(activity.getApplication());
		assertEquals("6071A", info.getProperties().getProperty("ACCOUNT_PREFIX"));
	}
}
