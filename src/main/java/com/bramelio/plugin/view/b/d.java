package com.bramelio.plugin.view.b;

/*
 * 图片: 名字, 类型, 资源id
 */
public class d {
    private final String imgName;
    private final e postFix;
    private final int pos;

    public d(String imgName, e postFix, int pos) {
        this.imgName = imgName;
        this.postFix = postFix;
        this.pos = pos;
    }

    public String getImgName() {
        return imgName;
    }

    public e getPostFix() {
        return postFix;
    }

    public int getPos() {
        return pos;
    }
}
