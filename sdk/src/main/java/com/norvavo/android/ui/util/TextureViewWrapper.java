/*
 * Draws a snapshot of a TextureView as an ordinary View. On API 14 and above, setView takes the
 * bitmap from TextureView.getBitmap once, and draw paints that fixed snapshot at the TextureView's
 * position in its window, so newer frames appear only after setView is called again.
 */
package com.norvavo.android.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.TextureView;
import android.view.View;

public class TextureViewWrapper extends View {
    private TextureView view;
    // We use the getBitmap() call introduced in API 14.
    private Bitmap viewBitmap;

    public TextureViewWrapper(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn when no view is set, or below API 14, where no snapshot is taken.
        if (view == null || viewBitmap == null) return;

        int[] requestedLocation = new int[2];
        view.getLocationInWindow(requestedLocation);
        int[] requestedLocation2 = new int[2];
        view.getLocationOnScreen(requestedLocation2);

        // Note: this may NOT work correctly for TextureViews that aren't
        // the size of the screen.
        canvas.drawBitmap(viewBitmap, requestedLocation[0], requestedLocation[1], null);
    }

    public TextureView getView() {
        return view;
    }

    public void setView(TextureView view) {
        this.view = view;
        if (Build.VERSION.SDK_INT >= 14) {
            viewBitmap = view.getBitmap();
        }
    }

    public void recycle() {
        // Frees the snapshot's pixels; draw must not run on that bitmap afterwards.
        if (viewBitmap != null) {
            viewBitmap.recycle();
        }
    }
}
