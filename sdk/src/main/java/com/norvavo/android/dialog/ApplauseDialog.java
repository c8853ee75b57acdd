/*
 * Full-size overlay view that the dialogs in this package extend. The constructor stores the
 * layout resource, injects the navigation center and context, then calls attachViews to build the
 * view tree. show and dismiss pass the view to NavigationCenter. saveState, restoreState and
 * onCancelled are empty hooks for subclasses, as DisableAppDialog does with onCancelled.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.navigation.NavigationCenter;

import javax.inject.Inject;

@SuppressLint("ViewConstructor")
public class ApplauseDialog extends FrameLayout {
    public int resId;

    @Inject
    NavigationCenter navigationCenter;
    @Inject
    Context context;

    public ApplauseDialog(Context context, int resId) {
        super(context);
        this.resId = resId;
        // Injection must come before attachViews, which reads the injected context field rather
        // than the constructor argument.
        DaggerInjector.get().inject(this);
        attachViews();
    }

    void attachViews() {
        // Clearing existing children means a repeated call rebuilds the tree instead of stacking a
        // second copy.
        removeAllViews();
        FrameLayout background = new FrameLayout(context);
        View dialogView = LayoutInflater.from(context).inflate(resId, null);
        // The plain background frame is added before the dialog layout, so the dialog draws above
        // it.
        addView(background);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);

        int hMargin = getHorizontalMargin();
        int vMargin = getVerticalMargin();
        params.setMargins(hMargin, vMargin, hMargin, vMargin);
        addView(dialogView, params);

        //Ignore background touches
        dialogView.setOnClickListener(new OnClickListener() {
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


    public BundleWrapper saveState() {
        return new BundleWrapper();
    }

    public void restoreState(BundleWrapper state) {
    }

    public void show() {
        navigationCenter.showDialog(this);
    }

    public void dismiss() {
        navigationCenter.dismissDialog(this);
    }

    public void onCancelled() {

    }

    public void removeFromParent(){
        ViewGroup parent = (ViewGroup)getParent();
        if(parent != null){
            parent.removeView(this);
        }
    }
}
