/*
 * Checks the FCPixelImageView view as the bridge drives it. A base64 PNG prop is decoded and drawn
 * scaled up with hard pixel edges. A new string replaces the image, and null clears it.
 */
package com.welletor.falcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;

import com.facebook.react.BridgeHost;
import com.facebook.react.uimanager.ViewManager;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PixelImageViewTest {
    /**
     * Builds a PNG from row-major ARGB colours, with height equal to the colour count divided by
     * width; width 2 with four colours gives 2x2. It returns the image base64-encoded, the form
     * the prop takes.
     */
    private static String png(int width, int... colors) {
        Bitmap image = Bitmap.createBitmap(colors, width, colors.length / width, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    @Test
    public void showsDecodedPixelsWithHardEdges() {
        BridgeHost bridge = new BridgeHost(RuntimeEnvironment.getApplication());
        ViewManager manager = bridge.viewManager("FCPixelImageView");
        View view = bridge.createView(manager);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        BridgeHost.setProps(manager, view, "base64String", png(2, colors));

        // A 2x2 image laid out at 100x100 makes each source pixel a 50x50 block.
        view.layout(0, 0, 100, 100);
        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // Pixels on both sides of the 50 boundary keep their exact colours, so no filtering blends
        // neighbouring blocks.
        assertEquals(Color.RED, screen.getPixel(49, 49));
        assertEquals(Color.GREEN, screen.getPixel(50, 49));
        assertEquals(Color.BLUE, screen.getPixel(49, 50));
        assertEquals(Color.YELLOW, screen.getPixel(50, 50));

        BridgeHost.setProps(manager, view, "base64String", png(1, Color.MAGENTA));
        // The drawable holds the decoded bitmap at its own 1x1 size, not at the view's size.
        Bitmap replaced = ((BitmapDrawable) ((FCPixelImageView) view).getDrawable()).getBitmap();
        assertEquals(1, replaced.getWidth());
        assertEquals(Color.MAGENTA, replaced.getPixel(0, 0));

        // A null string removes the drawable rather than keeping the old image.
        BridgeHost.setProps(manager, view, "base64String", null);
        assertNull(((FCPixelImageView) view).getDrawable());
    }
}
