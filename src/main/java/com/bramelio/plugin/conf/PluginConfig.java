package com.bramelio.plugin.conf;

import android.content.Context;

/*
 * 插件配置: 调用方设置 context
 */
public class PluginConfig {
    public static Context context;
}
