/*
 * Loads drawables two ways: by resource id from PluginConfig.context, or by asset name from a
 * given context. For an asset, the decoded bitmap's nine-patch chunk decides between a
 * NinePatchDrawable and a plain BitmapDrawable.
 */
package com.bramelio.plugin.view.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.bramelio.plugin.conf.PluginConfig;

import java.io.IOException;
import java.io.InputStream;

/*
 * 读取图片资源
 */
public final class DrawableLoader {

    /**
     * The drawable resource pos of PluginConfig.context.
     */
    public static Drawable getDrawable(int pos) {
        // The drawable is loaded without a theme.
        return PluginConfig.context.getResources().getDrawable(pos, null);
    }

    /**
     * A NinePatchDrawable when the asset carries a nine-patch chunk, else a BitmapDrawable; null
     * when the asset can't be read.
     */
    public static Drawable getNinePatchDrawableFromAssets(Context context, String name) {
        Bitmap bitmap;
        try {
            InputStream in = context.getAssets().open(name);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        // A chunk is present only when the image was compiled as a nine-patch; a raw asset decodes
        // without one and becomes a BitmapDrawable.
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            // The empty Rect gives the drawable zero padding.
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
