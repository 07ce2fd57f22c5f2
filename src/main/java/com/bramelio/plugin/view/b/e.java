package com.bramelio.plugin.view.b;

/*
 * 图片类型
 */
public enum e {
    PNG, NINE_PNG
}
