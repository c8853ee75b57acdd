package com.norvavo.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvavo.android.R;

/**
 * The Applause dialog class responsible for showing fixed in the center of the screen
 * dialog with the title, body message text and two possible buttons.
 */
public class AlertDialog extends ApplauseDialog {

    /**
     * These view fields must not get initializers. attachViews runs inside the ApplauseDialog
     * constructor, before this class's field initializers, so an initializer would overwrite the
     * views found there.
     */
    public TextView title;
    public TextView body;
    public Button positiveBtn;
    public Button negativeBtn;
    private OnClickListener positiveBtnOnClickListener;
    private OnClickListener negativeBtnOnClickListener;
    /**
     * The resource ids are kept so show() can reapply texts and buttons after rotate() has rebuilt
     * the views with everything hidden.
     */
    private int titleResId;
    private int bodyResId;
    private int positiveBtnResId;
    private int negativeBtnResId;

    public AlertDialog(Context context) {
        super(context, R.layout.applause_dialog_generic);
    }

    @Override
    public void show() {
        super.show();
        // An id of 0 means the part was never set, so it stays hidden.
        if(titleResId > 0) setTitleText(titleResId);
        if(bodyResId > 0) setBodyText(bodyResId);
        // The stored listener is reused, so a button set once gets the same listener again on
        // every show.
        if(positiveBtnResId > 0) setPositiveButton(positiveBtnResId, positiveBtnOnClickListener);
        if(negativeBtnResId > 0) setNegativeButton(negativeBtnResId, negativeBtnOnClickListener);
    }

    /**
     * Attaches the views to the dialog and sets them visibility to GONE, so they are not visible.
     * These text views and buttons are visible only if the Title/Body and buttons are set using
     * the setTitleText, setBodyText and setNegativeButton/PositiveButton accordingly.
     */
    @Override
    void attachViews() {
        super.attachViews();

        // Every part starts hidden, also after a rebuild, until a setter or show() makes it
        // visible.
        title = (TextView) findViewById(R.id.applause_generic_dialog_title);
        title.setVisibility(GONE);

        body = (TextView) findViewById(R.id.applause_generic_dialog_body);
        body.setVisibility(GONE);

        positiveBtn = (Button) findViewById(R.id.applause_generic_dialog_positive_btn);
        positiveBtn.setVisibility(GONE);

        negativeBtn = (Button) findViewById(R.id.applause_generic_dialog_negative_btn);
        negativeBtn.setVisibility(GONE);
    }

    /**
     * Sets the title text using the resource Id integer and makes the text view visible.
     * @param resId Resource id pointing to the string resource.
     */
    public void setTitleText(int resId) {
        titleResId = resId;
        title.setText(resId);
        title.setVisibility(VISIBLE);
    }

    /**
     * Sets the body text using the resource Id integer and makes the text view visible.
     * @param resId Resource id pointing to the string resource.
     */
    public void setBodyText(int resId) {
        bodyResId = resId;
        body.setText(resId);
        body.setVisibility(VISIBLE);
    }

    /**
     * Set the positive button text (resource id pointing to string) and OnClickListener.
     * The listener can not be null.
     * @param resId Resource id pointing to the string resource. It is the positive button text.
     * @param onClickListener The onClickListener for the positive button.
     */
    public void setPositiveButton(int resId, OnClickListener onClickListener) {
        positiveBtnResId = resId;
        positiveBtnOnClickListener = onClickListener;
        // A null listener throws before the button text or visibility is changed.
        if (onClickListener == null){
            throw new IllegalArgumentException("Button onClickListener can't be null");
        }
        positiveBtn.setText(resId);
        positiveBtn.setVisibility(View.VISIBLE);

        positiveBtn.setOnClickListener(onClickListener);
    }

    /**
     * Set the negative button text (resource id pointing to string) and OnClickListener.
     * The listener can not be null.
     * @param resId Resource id pointing to the string resource. It is the negative button text.
     * @param onClickListener The onClickListener for the negative button.
     */
    public void setNegativeButton(int resId, OnClickListener onClickListener) {
        negativeBtnResId = resId;
        negativeBtnOnClickListener = onClickListener;
        if (onClickListener == null){
            throw new IllegalArgumentException("Button onClickListener can't be null");
        }
        negativeBtn.setText(resId);
        negativeBtn.setVisibility(View.VISIBLE);

        negativeBtn.setOnClickListener(onClickListener);
    }
}
