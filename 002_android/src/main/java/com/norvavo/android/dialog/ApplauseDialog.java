package com.norvavo.android.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.navigation.NavigationCenter;

import javax.inject.Inject;

/**
 * Base dialog class for all Applause dialogs. Handles showing and hiding the dialog in a
 * single activity manner and restoring dialog state after rotation
 */
@SuppressLint("ViewConstructor")
public class ApplauseDialog extends FrameLayout {

    /**
     * These fields are set by injection in the constructor, before attachViews uses context.
     */
    @Inject
    NavigationCenter navigationCenter;
    @Inject
    Context context;
    @Inject
    Handler handler;
    @Inject
    WindowManager windowManager;

    Bundle lastBundle = new Bundle();
    public int resId;
    public PopupWindow.OnDismissListener onDismissListener;
    public boolean dismissOnClickOutside = true;
    public boolean dismissOnBack = true;

    public ApplauseDialog(Context context, int layoutResId) {
        super(context);
        this.resId = layoutResId;
        // Injection must run before attachViews, which inflates with the injected context. A
        // subclass override of attachViews also runs here, before the subclass's own constructor
        // body and field initializers.
        DaggerInjector.get().inject(this);
        attachViews();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public boolean getDismissOnClickOutside() {
        return dismissOnClickOutside;
    }

    /**
     * @param dismissOnClickOutside Should this dialog be dismissed if it is clicked outside
     *                              (or rather on the semi-transparent overlay around the body).
     *                              By default the ApplauseDialog and it's subclasses are
     *                              dismissed on click outside.
     */
    public void setDismissOnClickOutside(boolean dismissOnClickOutside) {
        this.dismissOnClickOutside = dismissOnClickOutside;
    }

    /**
     * @param dismissOnBack Should this dialog be dismissed when the back button is pressed.
     *                      By default the ApplauseDialog and it's subclasses are dismissed
     *                      on back button pressed.
     */
    public void setDismissOnBack(boolean dismissOnBack) {
        this.dismissOnBack = dismissOnBack;
    }

    /**
     * Attaches views to the dialog, this includes transparent dialog background, and a child
     * view depending on the type of the dialog. If the background is clicked the dialog is closed.
     */
    void attachViews() {
        // attachViews is called again on rotation, so the old background and child are removed
        // first.
        removeAllViews();
        View child;

        // add background
        FrameLayout background = new FrameLayout(context);
        background.setBackgroundResource(R.drawable.applause_background);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout root's own params are ignored and the params
        // below apply instead.
        child = inflater.inflate(resId, null);

        // The background is added first so the child is drawn above it.
        addView(background);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        int horizontalMargin = getHorizontalMargin();
        int verticalMargin = getVerticalMargin();
        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        addView(child, layoutParams);

        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener is called only on this outside click, not when dismiss() is
                // called from back or from code.
                if (dismissOnClickOutside) {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                    dismiss();
                }
            }
        });

        // the child views should consume all the click events otherwise they propagate to the
        // background
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    protected int getVerticalMargin() {
        // getDimension returns pixels as a float and the cast truncates, so 24.75 becomes 24.
        return (int) context.getResources().getDimension(R.dimen.applause_dialog_vertical_margin);
    }

    protected int getHorizontalMargin() {
        return (int) context.getResources().getDimension(R.dimen.applause_dialog_horizontal_margin);
    }

    /**
     * On size changed is called when the dialog is added to the screen for the first time, so
     * we need to do various checks to make sure the event is indeed caused by rotation and not
     * first time attach.
     * @param w Current width.
     * @param h Current height.
     * @param oldw Old width.
     * @param oldh Old height.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // do not rotate if first attach
        if (oldh == 0 || oldw == 0) {
            return;
        }

        // since the attach also is considered a size change we need to check if the width/height
        // have actually changed
        if (w != oldw && h != oldh) {
            rotate();
        }
    }

    /**
     * In order to restore the state of a dialog after rotation we need to save it's state and
     * recreate views.
     */
    void rotate() {
        // Deferred by 10 ms. The order matters: state is saved from the old views, attachViews
        // replaces them, show() sets up the new ones, and restoreState writes into them last.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lastBundle = saveState();
                dismiss();
                attachViews();
                show();
                restoreState(lastBundle);
            }
        }, 10);
    }

    /**
     * Called before rotation to save state before recreating the view. Should be implemented in
     * all ApplauseDialog subclasses depending on the UI needs.
     * @return Bundle containing the state to be restored by {@link #restoreState(android.os.Bundle)}
     */
    protected Bundle saveState() {
        return new Bundle();
    }

    /**
     * Called after rotation to restore state before recreating the view. Should be implemented in
     * all ApplauseDialog subclasses depending on the UI needs.
     * @param lastBundle Bundle containing the state saved by {@link #saveState()}
     */
    protected void restoreState(Bundle lastBundle) {
    }

    /**
     * Checks if the current activity count is at least one and adds the views to the window
     * manager so that they are drawn on top of everything else.
     */
    public void show() {
        // With no running activity, nothing is added and the dialog is not registered.
        int runningActivities = DaggerInjector.get().getWindowManagerWrapper().getRunningActivities();
        if (runningActivities >= 1) {
            attach();
        }
    }

    /**
     * Attaches the view to the window manager. Registers the dialog in the navigation center.
     * Checks the SDK version and draw over other apps permissions before adding the views.
     */
    void attach() {
        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // This permission is only checked from this SDK version on
            if (!DaggerInjector.get().getManifestProvider().hasPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                return;
            }
            // This value is passed to the LayoutParams constructor as the window type.
            flags = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Registered only once the permission allows the view to be added below.
        navigationCenter.showDialog(this);

        WindowManager.LayoutParams p = new WindowManager.LayoutParams(flags);
        p.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        p.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.CENTER;
        p.format = PixelFormat.TRANSPARENT;

        // An IllegalStateException, as thrown when this view is already added, is ignored.
        try {
            windowManager.addView(this, p);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * The same as detach, removes elements from the window and unregisters from navigation center.
     */
    public void dismiss() {
        detach();
    }

    void detach() {
        try {
            // When the view is not attached this throws, and the navigation center is not told of
            // the dismissal.
            windowManager.removeViewImmediate(this);
            navigationCenter.dismissDialog(this);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Handles the back button on its ACTION_UP event.
     * @return true if the event is back and the action UP; otherwise
     * calls the super on this event. This is done because we should not consume all key event.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the UP of back is consumed; the DOWN and all other keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Callback method that is called when the back button is pressed.
     */
    public void onBackPressed() {
        if (dismissOnBack) {
            dismiss();
        }
    }
}
