package com.bramelio.plugin.view.b;

/*
 * DrawableCache 单例持有类
 */
final class f {
    static final DrawableCache cf = new DrawableCache((byte) 0);
}
