/*
 * Adds TextureView handling to the screenshot helper. Before capture, each TextureView under the
 * given root is replaced in its parent by a TextureViewWrapper at the same child index and bounds.
 * Afterwards, each wrapper is replaced by its original view again and recycled. The two overrides
 * belong together around a capture, because between them the TextureViews are out of their
 * parents.
 */
package com.norvavo.android.report;

import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.norvavo.android.ui.util.TextureViewWrapper;
import com.norvavo.android.util.System;

import java.util.List;

public class ScreenshotHelperApi8 extends ScreenshotHelper {

    public ScreenshotHelperApi8(Context context) {
        super(context);
    }

    @Override
    void prepareTextureViewWrappers(View view) {
        // The matches are collected into a list first, and only then are views swapped out.
        List<View> views = System.findViewsByClass(view, TextureView.class);
        for (View v : views) {
            TextureView textureView = (TextureView) v;
            prepareTextureViewWrapper(textureView);
        }
    }

    private void prepareTextureViewWrapper(TextureView view) {
        
        TextureViewWrapper wrapper = new TextureViewWrapper(view.getContext());
        // The wrapper copies the TextureView's current bounds, so it covers the same area without
        // a layout pass of its own.
        wrapper.layout(view.getLeft(), view.getTop(),
                view.getRight(), view.getBottom());
        ViewGroup parent = (ViewGroup) view.getParent();
        // Keeping the same child index keeps drawing order among siblings. If the view is not
        // found among the children, nothing is swapped.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).equals(view)) {
                wrapper.setView(view);
                parent.removeView(view);
                parent.addView(wrapper, i);
                break;
            }
        }
    }

    @Override
    void removeTextureViewWrappers(View view) {
        List<View> views = System.findViewsByClass(view, TextureViewWrapper.class);
        for (View v : views) {
            TextureViewWrapper applauseView = (TextureViewWrapper) v;
            removeTextureViewWrapper(applauseView);
        }        
    }

    private void removeTextureViewWrapper(TextureViewWrapper view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).equals(view)) {
                parent.removeView(view);
                // The original view goes back at the wrapper's index. recycle runs even if the
                // wrapper was not found in its parent.
                parent.addView(view.getView(), i);
                break;
            }
        }
        view.recycle();
    }
 }
