/*
 * Checks DrawableCache on an hdpi Robolectric device. Resource PNGs are cached and reused, and
 * sized requests are scaled by density. A nine-patch asset without a chunk loads as a plain
 * bitmap. An image with no type gets a fresh black placeholder each time, and clearCache drops
 * what was kept.
 */
package com.bramelio.plugin.view.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bramelio.plugin.conf.PluginConfig;
import com.ypcjcby2.leqi6071.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class DrawableCacheTest {

	@Test
	public void eachKindIsBuiltAndTheCacheKeepsAllButThePlaceholder() {
		PluginConfig.context = RuntimeEnvironment.getApplication();
		DrawableCache cache = DrawableCache.getInstance();
		// The cache is a shared singleton, so entries left by earlier tests are cleared first.
		cache.clearCache();
		ImageInfo icon = new ImageInfo("icon", ImageType.PNG, R.drawable.icon);
		Drawable own = cache.getDrawable(icon, 0, 0);
		assertSame(own, cache.getDrawable(icon, 0, 0));

		// hdpi gives density 1.5, so the 10 by 20 request yields a 15 by 30 pixel bitmap.
		Bitmap sized = ((BitmapDrawable) cache.getDrawable(new ImageInfo("icon", ImageType.PNG, R.drawable.icon), 10, 20)).getBitmap();
		assertEquals(15, sized.getWidth());
		assertEquals(30, sized.getHeight());

		Drawable panel = cache.getDrawable(new ImageInfo("panel.png", ImageType.NINE_PNG, 0), 0, 0);
		assertEquals(8, ((BitmapDrawable) panel).getBitmap().getWidth());

		ImageInfo other = new ImageInfo("other.gif", null, 0);
		assertEquals(Color.BLACK, ((ColorDrawable) cache.getDrawable(other, 0, 0)).getColor());
		assertNotSame(cache.getDrawable(other, 0, 0), cache.getDrawable(other, 0, 0));

		cache.clearCache();
		assertNotSame(own, cache.getDrawable(icon, 0, 0));
	}
}
