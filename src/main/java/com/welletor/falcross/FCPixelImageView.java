/*
 * Shows a bitmap decoded from a Base64 string, drawn without smoothing so that enlarged images
 * keep hard pixel edges.
 */
package com.welletor.falcross;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import androidx.appcompat.widget.AppCompatImageView;

import javax.annotation.Nullable;

public class FCPixelImageView extends AppCompatImageView {
    public FCPixelImageView(Context context) {
        super(context);
    }

    public void setBase64String(@Nullable String base64String) {
        // A cleared or removed prop arrives as null and clears the image.
        if (base64String == null) {
            this.setImageDrawable(null);
            return;
        }
        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        BitmapDrawable drawable = new BitmapDrawable(decodedBitmap);
        // Turning off anti-aliasing and bitmap filtering makes scaling pick the nearest pixels
        // instead of blending neighbours, which would blur small images.
        drawable.setAntiAlias(false);
        drawable.getPaint().setFilterBitmap(false);
        this.setImageDrawable(drawable);
    }
}
