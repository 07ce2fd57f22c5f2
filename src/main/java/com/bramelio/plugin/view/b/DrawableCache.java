/*
 * Keeps loaded image drawables in one shared map so that repeated requests for the same image and
 * size reuse a single object. On a miss, getDrawable loads a plain PNG, scaled when a size is
 * given, or a nine-patch from assets, and stores the result. Any other image type yields a black
 * ColorDrawable that is not stored. clearCache drops every entry so that later calls load again.
 */
package com.bramelio.plugin.view.b;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bramelio.plugin.conf.PluginConfig;
import com.bramelio.plugin.view.c.DensityUtils;
import com.bramelio.plugin.view.c.DrawableLoader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/*
 * 资源图片缓存
 */
public final class DrawableCache {

    // 缓存hashmap
    private HashMap<List<Object>, Drawable> cache = new HashMap<List<Object>, Drawable>();

    private DrawableCache() {
    }

    // 供单例持有类 DrawableCacheHolder 创建实例
    DrawableCache(byte b) {
        this();
    }

    /**
     * Returns the instance held by DrawableCacheHolder, so every caller shares the same map.
     */
    public static DrawableCache getInstance() {
        return DrawableCacheHolder.INSTANCE;
    }

    /**
     * 获取drawable对象
     * 
     * @param val
     *              要获取的对象
     * @return Drawable
     */
    public final Drawable getDrawable(ImageInfo val, int width, int height) {
        Drawable drawable = null;
        // Entries are keyed by val and the size, so each size is scaled once.
        List<Object> key = Arrays.asList(val, width, height);
        if (cache.containsKey(key)) {
            drawable = cache.get(key);
        } else {
            if (val.getPostFix() == ImageType.PNG) {
                // Both sizes zero means natural size, and the drawable is stored as loaded.
                if (width == 0 && height == 0) {
                    drawable = DrawableLoader.getDrawable(val.getPos());
                    cache.put(key, drawable);
                } else {
                    // 需要大小的非九宫格图片,调整大小
                    Bitmap bitmap = ((BitmapDrawable) DrawableLoader.getDrawable(val.getPos())).getBitmap();
                    // Both sizes go through dp2px, so each must convert to a positive pixel count
                    // for createScaledBitmap to accept it.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                            DensityUtils.dp2px(width), DensityUtils.dp2px(height), true);
                    drawable = new BitmapDrawable(PluginConfig.context.getResources(), scaledBitmap);
                    cache.put(key, drawable);
                }
            } else if (val.getPostFix() == ImageType.NINE_PNG) {
                drawable = DrawableLoader.getNinePatchDrawableFromAssets(PluginConfig.context,
                        val.getImgName());
                cache.put(key, drawable);
            } else {
                // Unknown types are not cached, so each such call creates a new black drawable.
                drawable = new ColorDrawable(Color.BLACK);
            }
        }
        return drawable;
    }

    /**
     * 清空缓存
     */
    public final void clearCache() {
        cache.clear();
        // Requests a collection after the map releases its references to the drawables.
        System.gc();
    }
}
