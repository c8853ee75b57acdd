package com.norvavo.android.sketch;

/**
 * A drawing layer of the sketch editor. GestureFrameLayout passes it the touches, in the layer's
 * own coordinates.
 */
interface Tool {

    void actionDown(float x, float y);

    void actionMove(float x, float y);

    void actionUp(float x, float y);

    /**
     * True while nothing has been drawn on the layer.
     */
    boolean isEmpty();
}
