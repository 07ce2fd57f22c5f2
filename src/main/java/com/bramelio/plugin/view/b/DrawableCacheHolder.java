/*
 * Holds the shared DrawableCache, built when INSTANCE is first read.
 */
package com.bramelio.plugin.view.b;

/*
 * DrawableCache 单例持有类
 */
final class DrawableCacheHolder {
    static final DrawableCache INSTANCE = new DrawableCache((byte) 0);
}
