/*
 * Registers the pixel image view with React Native under the name FCPixelImageView, creating one
 * view per instance and passing the base64String prop to that view's decoder.
 */
package com.welletor.falcross;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class FCPixelImageViewManager extends SimpleViewManager<AppCompatImageView> {
    public static final String REACT_CLASS = "FCPixelImageView";
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Each new base64String value is decoded and replaces the whole image.
     */
    @ReactProp(name = "base64String")
    public void setBase64String(FCPixelImageView view, String base64String) {
        view.setBase64String(base64String);
    }

    @Override
    protected AppCompatImageView createViewInstance(ThemedReactContext reactContext) {
        return new FCPixelImageView(reactContext);
    }
}
