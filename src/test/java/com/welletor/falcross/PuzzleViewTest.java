/*
 * Tests FCPuzzleViewSimple mostly by reading its own bitmap after prop updates. gridString
 * characters choose the tiles, and colorKeyMapping gives hex colours for keys. The background
 * colour, the line flags and the colour scheme key change what is drawn. Each test creates the
 * view through its manager and first sets a two-colour mapping, so later props act on a mapped
 * view. A grid of 4, 25 or 100 characters is drawn as 2x2, 5x5 or 10x10 tiles.
 */
package com.welletor.falcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.facebook.react.BridgeHost;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleViewTest {
    private BridgeHost bridge;
    private ViewManager manager;
    private FCPuzzleViewSimple view;

    @Before
    public void createView() {
        bridge = new BridgeHost(RuntimeEnvironment.getApplication());
        manager = bridge.viewManager("FCPuzzleViewSimple");
        view = (FCPuzzleViewSimple) bridge.createView(manager);
        set("colorKeyMapping", JavaOnlyMap.of("1", "#FF0000", "2", "#00FF00"));
    }

    private void set(Object... keysAndValues) {
        BridgeHost.setProps(manager, view, keysAndValues);
    }

    /** The bitmap keeps 5-6-5 bits a channel, so colours compare within that step. */
    private static void assertColor(int expected, int actual) {
        // Compares the blue, green and red bytes (shifts 0, 8 and 16) but not alpha. A tolerance
        // of 8 covers the coarsest 5-bit step.
        for (int shift = 0; shift <= 16; shift += 8) {
            int diff = ((expected >> shift) & 0xff) - ((actual >> shift) & 0xff);
            assertTrue(String.format("expected %08x, was %08x", expected, actual), Math.abs(diff) <= 8);
        }
    }

    private void assertPixel(int expected, int x, int y) {
        // Reads the view's own bitmap rather than the screen, so no layout is needed.
        assertColor(expected, view.bitmap.getPixel(x, y));
    }

    @Test
    public void drawsGridTilesAndScalesThemToTheView() {
        set("gridString", "12x0");

        // The 2x2 grid puts 1 (red) top-left, 2 (green) top-right, x bottom-left and 0 (white)
        // bottom-right. The x tile is red at its centre and white near its left edge.
        assertPixel(Color.RED, 150, 150);
        assertPixel(Color.GREEN, 450, 150);
        assertPixel(Color.RED, 150, 450);
        assertPixel(Color.WHITE, 20, 320);
        assertPixel(Color.WHITE, 450, 450);

        // At 300x300 the bitmap is drawn scaled down, so the tile centres land at 75 and 225.
        view.layout(0, 0, 300, 300);
        Bitmap screen = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        assertColor(Color.RED, screen.getPixel(75, 75));
        assertColor(Color.GREEN, screen.getPixel(225, 75));
        assertColor(Color.WHITE, screen.getPixel(225, 225));
    }

    @Test
    public void firstMappingAfterTheGridDrawsTheTiles() {
        // This fresh view has no mapping yet, so the grid arrives first and the first mapping must
        // then draw it.
        view = (FCPuzzleViewSimple) bridge.createView(manager);
        set("gridString", "12x0");
        set("colorKeyMapping", JavaOnlyMap.of("1", "#FF0000"));
        assertPixel(Color.RED, 150, 150);
    }

    @Test
    public void sameLengthGridRedrawsOnlyChangedTilesAndNewLengthRedrawsAll() {
        set("gridString", "12x0");
        // A marker pixel in the top-left tile shows whether a later grid redraws that tile.
        view.bitmap.setPixel(10, 10, Color.BLUE);

        set("gridString", "1mh0");
        // With the same length and an unchanged first character, the marker survives, so that tile
        // was not redrawn.
        assertPixel(Color.BLUE, 10, 10);
        // The changed tiles are redrawn: the m tile is grey at its centre and white nearer its
        // edge, and the h tile is white.
        assertPixel(Color.GRAY, 450, 150);
        assertPixel(Color.WHITE, 350, 170);
        assertPixel(Color.WHITE, 150, 450);

        set("gridString", "1" + "0".repeat(24));
        // The 25-character grid changes the length, so every tile is redrawn and the marker is
        // gone. The 5x5 layout puts 10,10 and 110,110 in the red first tile and 130,60 in the
        // white second tile.
        assertPixel(Color.RED, 10, 10);
        assertPixel(Color.RED, 110, 110);
        assertPixel(Color.WHITE, 130, 60);
        assertPixel(Color.WHITE, 450, 150);
    }

    @Test
    public void backgroundColourFillsPlainTilesAndFallsBackToWhite() {
        set("gridString", "12x0");
        set("puzzleBackgroundColor", "#000080");
        // The background colour fills the 0 tile and the white part of the x tile, but not tiles
        // with a mapped colour.
        assertPixel(0xFF000080, 450, 450);
        assertPixel(0xFF000080, 20, 320);
        assertPixel(Color.RED, 150, 150);

        set("puzzleBackgroundColor", "not a colour");
        // An unparseable colour falls back to white instead of keeping the previous colour.
        assertPixel(Color.WHITE, 450, 450);

        set("puzzleBackgroundColor", "#000080");
        set("puzzleBackgroundColor", null);
        // Null also resets the background to white after a valid colour was set.
        assertPixel(Color.WHITE, 450, 450);
    }

    private int grey(int x, int y) {
        // Lines and background are grey or white, so the red channel alone measures darkness: 255
        // is white and lower is darker.
        return Color.red(view.bitmap.getPixel(x, y));
    }

    @Test
    public void linesMarkTileEdgesWithEveryFifthStronger() {
        set("gridString", "0".repeat(100));
        // With 100 characters the grid is 10x10, and before showLines a tile-edge pixel is plain
        // white.
        assertEquals(255, grey(59, 30));

        set("showLines", true);
        // Column 59 lies on an ordinary tile edge, and 299 lies on the fifth edge, which is drawn
        // darker.
        int weak = grey(59, 30);
        int strong = grey(299, 30);
        assertTrue(strong < weak && weak < 255);
        // Horizontal lines have the same shade as vertical ones.
        assertEquals(weak, grey(30, 59));
        assertEquals(strong, grey(30, 299));
        // Tile interiors stay white.
        assertEquals(255, grey(30, 30));

        set("thinLines", true);
        // thinLines makes both kinds of line lighter, but the fifth-edge line stays the darker
        // one.
        assertTrue(grey(59, 30) > weak && grey(59, 30) < 255);
        assertTrue(grey(299, 30) > strong && grey(299, 30) < grey(59, 30));

        // The copy is made in the same 5-6-5 format as the view's bitmap, because sameAs also
        // compares the config.
        Bitmap before = view.bitmap.copy(Bitmap.Config.RGB_565, false);
        set("colorSchemeKey", "dark");
        // Changing the colour scheme key to dark leaves this drawing unchanged.
        assertTrue(before.sameAs(view.bitmap));
    }
}
