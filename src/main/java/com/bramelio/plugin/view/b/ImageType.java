/*
 * The two image kinds an ImageInfo can carry: PNG or nine-patch.
 */
package com.bramelio.plugin.view.b;

/*
 * 图片类型
 */
public enum ImageType {
    PNG, NINE_PNG
}
