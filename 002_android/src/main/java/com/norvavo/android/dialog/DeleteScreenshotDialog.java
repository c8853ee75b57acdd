package com.norvavo.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvavo.android.R;

/**
 * Class handling the delete screenshot dialog.
 */
public class DeleteScreenshotDialog extends Dialog implements View.OnClickListener {

    Button negativeButton;
    Button positiveButton;
    /**
     * Read once in onCreate. A listener set after the dialog is first created does not reach the
     * positive button.
     */
    View.OnClickListener listener;

    public DeleteScreenshotDialog(Context context) {
        super(context);
    }

    /**
     * Called on the dialog creation, sets the title, body and the button texts.
     * @param savedInstanceState not used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView or Android throws. The transparent
        // window background leaves only the layout's own background visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.applause_dialog_generic);
        // The shared generic layout is reused with its title hidden, and the body carries the
        // title string.
        findViewById(R.id.applause_generic_dialog_title).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.applause_generic_dialog_body)).setText(R.string.applause_delete_screenshot_title);
        negativeButton = (Button) findViewById(R.id.applause_generic_dialog_negative_btn);
        negativeButton.setText(R.string.applause_delete_screenshot_negative);
        negativeButton.setOnClickListener(this);

        positiveButton = (Button) findViewById(R.id.applause_generic_dialog_positive_btn);
        positiveButton.setText(R.string.applause_delete_screenshot_positive);
        // This button does not dismiss by itself; only the listener can close the dialog from
        // here.
        positiveButton.setOnClickListener(listener);
        // Back cancels the dialog.
        setCancelable(true);
    }

    /**
     * Sets the positive button listener.
     * @param listener The listener to use.
     */
    public void setPositiveButtonListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * @return the positive button listener if already set.
     */
    public View.OnClickListener getPositiveButtonListener() {
        return this.listener;
    }

    /**
     * Negative button was clicked, dismiss the dialog.
     * @param v The clicked view not used here.
     */
    public void onClick(View v) {
        dismiss();
    }
}
