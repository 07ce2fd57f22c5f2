/*
 * Holds the game's configuration Properties as a singleton, loaded by DoInit from
 * "bygame/bygame.config.en" through FileTool.readFileEn.
 */
package com.mitatix.classes;

import android.app.Application;
import android.util.Log;

import com.mitatix.classes.utils.FileTool;

import java.util.Properties;

public class JBYSdkPluginInfo {
	
	private static final String TAG = "JBYSdkPluginInfo";
	
	private Properties properties = null;
	private String propFileName = "bygame.config.en";
	private String configDir = "bygame/";
	
	private static JBYSdkPluginInfo mInstance = null;
	public static JBYSdkPluginInfo getInstance() {
		if (null == mInstance) {
			mInstance = new JBYSdkPluginInfo();
		}
		return mInstance;
	}
	
	public static void purge() {
		mInstance = null;
	}
	
	public void DoInit(Application context)
	{
		// Loads only while nothing is stored, so repeated calls don't reread the file. On failure
		// it logs and stays null, so a later call retries.
		if(getProperties() == null)
		{
			try {
				setProperties(FileTool.readFileEn(context, configDir+propFileName));
			} catch (Exception e) {
				Log.e(TAG,"配置文件不存在");
			}
		}
	}


	public Properties getProperties() {
		return properties;
	}

	public void setProperties(Properties properties) {
		this.properties = properties;
	}
	
}
