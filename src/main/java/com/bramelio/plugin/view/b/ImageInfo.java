/*
 * Immutable image description set once by the constructor: a name, an ImageType (which the cache
 * test also passes as null) and pos, a resource id there.
 */
package com.bramelio.plugin.view.b;

/*
 * 图片: 名字, 类型, 资源id
 */
public class ImageInfo {
    private final String imgName;
    private final ImageType postFix;
    private final int pos;

    public ImageInfo(String imgName, ImageType postFix, int pos) {
        this.imgName = imgName;
        this.postFix = postFix;
        this.pos = pos;
    }

    public String getImgName() {
        return imgName;
    }

    public ImageType getPostFix() {
        return postFix;
    }

    public int getPos() {
        return pos;
    }
}
