/*
 * Exposes the puzzle grid view to React Native under the name FCPuzzleViewSimple and forwards each
 * prop to the matching view setter, each of which repaints the view's bitmap.
 */
package com.welletor.falcross;

import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class FCPuzzleViewSimpleManager extends SimpleViewManager<View> {
    public static final String REACT_CLASS = "FCPuzzleViewSimple";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return new FCPuzzleViewSimple(reactContext);
    }

    /**
     * A new grid string redraws either only the changed tiles or, on a size change, the whole
     * grid.
     */
    @ReactProp(name="gridString")
    public void setGridString(FCPuzzleViewSimple puzzleView, String gridString) {
        puzzleView.setGridString(gridString);
    }

    /**
     * Only logs; the value never reaches the view, whose colours come from colorKeyMapping and
     * puzzleBackgroundColor.
     */
    @ReactProp(name="colorSchemeKey")
    public void setColorSchemeKey(FCPuzzleViewSimple puzzleView, String colorSchemeKey) {
        Log.d("x", "Set colorSchemeKey");
    }

    @ReactProp(name="colorKeyMapping")
    public void setColorKeyMapping(FCPuzzleViewSimple puzzleView, ReadableMap colorKeyMapping) {
        puzzleView.setColorKeyMapping(colorKeyMapping);
    }

    /**
     * A null colour falls back to white in the view.
     */
    @ReactProp(name="puzzleBackgroundColor")
    public void setPuzzleBackgroundColor(FCPuzzleViewSimple puzzleView, String puzzleBackgroundColor) {
        Log.d("x", "Set colorSchemeKey");
        puzzleView.setPuzzleBackgroundColor(puzzleBackgroundColor);
    }

    /**
     * When the prop is absent or removed, React passes false, which triggers a full repaint
     * without lines like any other change.
     */
    @ReactProp(defaultBoolean = false, name="showLines")
    public void setShowLines(FCPuzzleViewSimple puzzleView, boolean showLines) {
        puzzleView.setShowLines(showLines);
    }

    @ReactProp(defaultBoolean = false, name="thinLines")
    public void setThinLines(FCPuzzleViewSimple puzzleView, boolean thinLines) {
        puzzleView.setThinLines(thinLines);
    }
}
