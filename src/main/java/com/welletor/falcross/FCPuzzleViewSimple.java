/*
 * Renders a square puzzle grid for React Native, with each character of the grid string as one
 * tile. Tiles are drawn into a fixed 600 by 600 offscreen bitmap, which onDraw scales to the
 * view's size. The setters store state and then repaint the bitmap: either every tile through
 * drawAllTiles, or, when only characters change, just the changed tiles through drawGridChar.
 * gridPointForIndex and rectForGridPoint turn an index into a column and row, and then into pixel
 * bounds. drawX and drawLines add marks and grid lines over the fill. Full repaints are skipped
 * until both a grid string and a colour mapping are set.
 */
package com.welletor.falcross;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.LruCache;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;

public class FCPuzzleViewSimple extends View {

    /**
     * Tiles per side, the integer square root of the grid string length; a 100-character grid
     * gives 10.
     */
    int size;
    String gridString;
    /**
     * Holds the current characters and becomes the old array on the next setGridString, where it
     * is compared to find the tiles that changed.
     */
    char[] charArray;
    String puzzleBackgroundColor;
    ReadableMap colorKeyMapping;
    boolean showLines;
    boolean thinLines;
    /**
     * Parsed colours keyed by hex string, at most 256 entries; lookups happen for every coloured
     * tile and every grid-line pass.
     */
    private LruCache<String, Integer> colorCache;
    Paint linePaint;
    Paint xPaint;
    Paint bgPaint;
    Paint gridCharPaint;
    /**
     * All painting goes into this image through bitmapCanvas, and onDraw only copies it to the
     * screen. RGB_565 keeps no alpha, so the image is opaque.
     */
    Bitmap bitmap;
    Canvas bitmapCanvas;
    Paint bitmapPaint;
    int bitmapWidth;
    int bitmapHeight;

    // Reusable objects for drawing the bitmap in onDraw
    RectF bitmapSourceRect;
    RectF bitmapDestRect;
    Matrix bitmapMatrix;

    public FCPuzzleViewSimple(Context context) {
        super(context);

        setLayerType(LAYER_TYPE_HARDWARE, null);

        colorCache = new LruCache<>(256);

        bitmapWidth = 600;
        bitmapHeight = 600;
        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
        bitmapCanvas = new Canvas(bitmap);
        bitmapPaint = new Paint();
        // Filtering and dithering smooth the bitmap as onDraw stretches it to the view size.
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        bitmapSourceRect = new RectF();
        bitmapDestRect = new RectF();
        bitmapMatrix = new Matrix();

        bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);

        gridCharPaint = new Paint();

        linePaint = new Paint();
        linePaint.setStrokeWidth(2f);

        xPaint = new Paint();
        xPaint.setStyle(Paint.Style.STROKE);
        xPaint.setStrokeWidth(4.0f);
    }

    public void setGridString(String newGridString) {
        String oldGridString = this.gridString;
        char[] oldCharArray = this.charArray;
        this.gridString = newGridString;
        this.charArray = gridString.toCharArray();
        // A first grid or a change in length alters size and every tile rectangle, so everything
        // is repainted. With the same length, only tiles whose character differs are redrawn; for
        // example, one changed cell out of 225 repaints one tile.
        if (oldGridString == null || oldGridString.length() != this.gridString.length()) {
            size = (int) Math.sqrt(this.gridString.length());
            drawAllTiles(bitmapCanvas);
        } else {
            for (int ci = 0; ci < this.charArray.length; ci++) {
                if (oldCharArray[ci] != this.charArray[ci]) {
                    Point pointForChar = gridPointForIndex(ci);
                    Rect rect = rectForGridPoint(pointForChar);
                    drawGridChar(bitmapCanvas, this.charArray[ci], pointForChar, rect);
                }
            }
        }
        // Changes go to the bitmap only; invalidate requests onDraw so they reach the screen.
        invalidate();
    }

    public void setPuzzleBackgroundColor(String puzzleBackgroundColor) {
        this.puzzleBackgroundColor = puzzleBackgroundColor;
        // Null restores white; an unparsable string also yields white through colorFromHexString.
        if (puzzleBackgroundColor != null) {
            bgPaint.setColor(colorFromHexString(puzzleBackgroundColor));
        } else {
            bgPaint.setColor(Color.WHITE);
        }
        drawAllTiles(bitmapCanvas);
        invalidate();
    }

    private int colorFromHexString(String hexColor) {
        Integer cachedColor = colorCache.get(hexColor);
        if (cachedColor != null) {
            return cachedColor;
        }

        try {
            int color = Color.parseColor(hexColor);
            colorCache.put(hexColor, color);
            return color;
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // FILL scales width and height separately, so in a 300 by 600 view each tile becomes half
        // as wide as it is tall. The bitmap is only copied here, never repainted.
        if (bitmap != null) {
            // Set the source rectangle (the bitmap itself)
            bitmapSourceRect.set(0, 0, bitmapWidth, bitmapHeight);

            // Set the destination rectangle (this view's bounds)
            bitmapDestRect.set(0, 0, getWidth(), getHeight());

            // Set the matrix to scale the source rect to the dest rect
            bitmapMatrix.setRectToRect(
                    bitmapSourceRect,
                    bitmapDestRect,
                    Matrix.ScaleToFit.FILL
            );

            // Draw the bitmap using the matrix
            canvas.drawBitmap(bitmap, bitmapMatrix, bitmapPaint);
        }
    }

    /**
     * Row-major mapping: with size 10, index 23 gives column 3, row 2.
     */
    public Point gridPointForIndex(int ci) {
        int left = ci % size;
        int top = ci / size;
        return new Point(left, top);
    }

    public Rect rectForGridPoint(Point p) {
        // Integer division leaves a strip when size does not divide 600: size 7 gives 85-pixel
        // tiles covering 595 pixels, and the last 5 pixels show only the background. For point (3,
        // 2) at size 10, the rect runs from 180,120 to 240,180.
        int tileWidth = bitmapWidth / size;
        int tileHeight = bitmapWidth / size; // Note: Assuming it's always 600px bitmap

        int left = p.x * tileWidth;
        int top = p.y * tileHeight;
        int right = left + tileWidth;
        int bottom = top + tileHeight;
        return new Rect(left, top, right, bottom);
    }

    public void setColorKeyMapping(ReadableMap newMapping) {
        this.colorKeyMapping = newMapping;
        // Every mapping repaints all tiles, the first one too, since a grid set before any mapping
        // was not drawn.
        drawAllTiles(bitmapCanvas);
        invalidate();
    }

    public void setShowLines(boolean newShowLines) {
        this.showLines = newShowLines;
        drawAllTiles(bitmapCanvas);
        invalidate();
    }

    public void setThinLines(boolean newThinLines) {
        this.thinLines = newThinLines;
        drawAllTiles(bitmapCanvas);
        invalidate();
    }

    /**
     * The X sits in the middle of the tile: a 60-pixel tile gets 18 pixels of padding, so its
     * diagonals run from offset 18 to offset 42 on each axis.
     */
    private void drawX(Canvas canvas, Rect rect, int color) {
        xPaint.setColor(color);

        float size = rect.width();
        float left = rect.left;
        float top = rect.top;

        float padding = (size * 0.30f);
        float availableSize = size - padding;

        float x1 = left + padding;
        float y1 = top + padding;
        float x2 = left + availableSize;
        float y2 = top + availableSize;

        canvas.drawLine(x1, y1, x2, y2, xPaint);
        canvas.drawLine(x2, y1, x1, y2, xPaint);
    }

    private void drawLines(Canvas canvas, Point point, Rect rect) {
        // Thin lines are narrower (0.25 instead of 1), but on light tiles they are twice as opaque
        // so they stay visible.
        float lineIntensity = (thinLines ? 2 : 1);
        final float lineWidth = (thinLines ? 0.25f : 1f);
        float left = rect.left;
        float top = rect.top;
        float width = rect.width();
        linePaint.setStrokeWidth(lineWidth);
        // When drawGridChar calls here, gridCharPaint holds white or this tile's mapped colour, so
        // darkMode is true only for a tile filled with pure black.
        boolean darkMode = gridCharPaint.getColor() == Color.BLACK;
        boolean usingColorScheme = this.puzzleBackgroundColor != null && colorFromHexString(this.puzzleBackgroundColor) != Color.WHITE;
        int lineColorRGB = 0;
        // Lines are black by default, mid grey on black tiles and white over a non-white
        // background.
        if (darkMode || usingColorScheme) {
            lineColorRGB = darkMode ? 128 : 255;
        }

        float opacBig = 0.8f;
        if (!darkMode) {
            opacBig = 0.27f * lineIntensity;
        }
        float opacSmall = 0.4f;
        if (!darkMode) {
            opacSmall = 0.08f * lineIntensity;
        }
        // Resulting alphas: dark tiles get 204 and 102; light tiles get 68 and 20, or 137 and 40
        // with thin lines.
        int colorBig = (int) (opacBig * 255);
        int colorSmall = (int) (opacSmall * 255);
        // Each tile draws only its interior edges. Every fifth boundary is stronger: the right
        // edge of column 4 and the left edge of column 5 are both highlighted, so both tiles
        // sharing that boundary draw the strong line. Right and bottom strokes move half a line
        // width inward to stay inside the tile.
        if (point.x != size - 1) {
            boolean highlighted = point.x % 5 == 4;
            linePaint.setColor(Color.argb(highlighted ? colorBig : colorSmall, lineColorRGB, lineColorRGB, lineColorRGB));
            canvas.drawLine(left + width - (lineWidth / 2), top, left + width - (lineWidth / 2), top + width, linePaint);
        }
        if (point.x != 0) {
            boolean highlighted = ((point.x - 1) % 5) == 4;
            linePaint.setColor(Color.argb(highlighted ? colorBig : colorSmall, lineColorRGB, lineColorRGB, lineColorRGB));
            canvas.drawLine(left, top, left, top + width, linePaint);
        }
        if (point.y != 0) {
            boolean highlighted = ((point.y - 1) % 5) == 4;
            linePaint.setColor(Color.argb(highlighted ? colorBig : colorSmall, lineColorRGB, lineColorRGB, lineColorRGB));
            canvas.drawLine(left, top, left + width, top, linePaint);
        }
        if (point.y != size - 1) {
            boolean highlighted = (point.y % 5) == 4;
            linePaint.setColor(Color.argb(highlighted ? colorBig : colorSmall, lineColorRGB, lineColorRGB, lineColorRGB));
            canvas.drawLine(left, top + width - (lineWidth / 2), left + width, top + width - (lineWidth / 2), linePaint);
        }
    }

    protected void drawAllTiles(Canvas canvas) {
        // Both a grid and a colour mapping are needed; until then the bitmap is left as it is.
        if ((this.gridString == null) || (colorKeyMapping == null)) return;
        // Clears the whole bitmap first, which also covers any leftover strip past the last tile.
        canvas.drawRect(0, 0, bitmapWidth, bitmapHeight, bgPaint);

        for (int ci = 0; ci < this.charArray.length; ci++) {
            char character = this.charArray[ci];
            Point pointForChar = gridPointForIndex(ci);
            Rect rect = rectForGridPoint(pointForChar);
            drawGridChar(canvas, character, pointForChar, rect);
        }
    }

    public void drawGridChar(Canvas c, char character, Point gridPoint, Rect rect) {
        // Filling with the background first erases whatever the tile showed before, which the
        // incremental redraw in setGridString relies on.
        c.drawRect(rect, bgPaint);
        // Resetting to white stops a previous tile's colour from leaking into the darkMode test in
        // drawLines.
        gridCharPaint.setColor(Color.WHITE);
        switch (character) {
            // '0' and 'h' leave a plain background tile, and 'x' and 'm' draw a red or grey X. Any
            // other character is looked up as a key in colorKeyMapping and, if that yields a
            // colour, fills the tile.
            case '0':
                break;
            case 'h':
                break;
            case 'x':
                drawX(c, rect, Color.RED);
                break;
            case 'm':
                drawX(c, rect, Color.GRAY);
                break;
            default:
                if (colorKeyMapping != null) {
                    String charStr = String.valueOf(character);
                    String gridColorHex = colorKeyMapping.getString(charStr);
                    if (gridColorHex != null) {
                        gridCharPaint.setColor(colorFromHexString(gridColorHex));
                        c.drawRect(rect, gridCharPaint);
                    }
                }
        }
        // Lines go last so they sit over the fill and the X.
        if (showLines) {
            drawLines(c, gridPoint, rect);
        }
    }
}
