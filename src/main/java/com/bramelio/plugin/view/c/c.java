package com.bramelio.plugin.view.c;

import com.bramelio.plugin.conf.PluginConfig;

/*
 * dp 转 px
 */
public final class c {
    public static int a(int dp) {
        return Math.round(dp * PluginConfig.context.getResources().getDisplayMetrics().density);
    }
}
