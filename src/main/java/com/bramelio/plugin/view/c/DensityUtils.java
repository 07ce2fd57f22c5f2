/*
 * Rounds dp times PluginConfig.context's density, which must be set first; 10 dp at 1.5 gives 15.
 */
package com.bramelio.plugin.view.c;

import com.bramelio.plugin.conf.PluginConfig;

/*
 * dp 转 px
 */
public final class DensityUtils {
    public static int dp2px(int dp) {
        return Math.round(dp * PluginConfig.context.getResources().getDisplayMetrics().density);
    }
}
