/*
 * Confirmation dialog for removing an attachment. It fills a generic dialog layout with a title
 * and two buttons, and on confirm calls deleteAttachment on the hosting activity before
 * dismissing. The activity is taken as AttachmentOps in onAttach and released in onDetach, so the
 * host must implement that interface.
 */
package com.norvavo.android.sketch;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.ui.controller.DialogController;

public class DeleteScreenshotDialog extends DialogFragment {

  public static final String TAG = DeleteScreenshotDialog.class.getSimpleName();

  DialogController dialogController = new DialogController();

  TextView titleTextView;
  Button negativeButton;
  Button positiveButton;

  AttachmentOps attachmentOps;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.applause_dialog_generic, container, false);

    this.titleTextView = (TextView) rootView.findViewById(R.id.applause_generic_dialog_title);
    this.titleTextView.setText(R.string.applause_delete_attachment_title);
    this.titleTextView.setVisibility(View.VISIBLE);

    this.negativeButton = (Button) rootView.findViewById(R.id.applause_generic_dialog_left_btn);
    this.negativeButton.setText(R.string.applause_delete_screenshot_negative);
    this.negativeButton.setVisibility(View.VISIBLE);
    this.negativeButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        dialogController.dismiss(DeleteScreenshotDialog.this);
      }
    });
    this.negativeButton.setTextColor(getActivity().getResources().getColorStateList(R.color.applause_dialog_button_text_positive));

    this.positiveButton = (Button) rootView.findViewById(R.id.applause_generic_dialog_right_btn);
    this.positiveButton.setText(R.string.applause_delete_screenshot_positive);
    this.positiveButton.setVisibility(View.VISIBLE);
    this.positiveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // attachmentOps is non-null only between onAttach and onDetach, so the delete relies on
        // the fragment being attached. The delete runs before the dismiss.
        attachmentOps.deleteAttachment();
        dialogController.dismiss(DeleteScreenshotDialog.this);
      }
    });
    return rootView;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // requestFeature must be called before any content is set, which is why the title bar is
    // removed here, leaving the layout's own title as the only heading. Being cancelable lets back
    // or an outside touch close the dialog without deleting anything.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    setCancelable(true);
    return dialog;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast throws ClassCastException when the host activity does not implement AttachmentOps.
    this.attachmentOps = (AttachmentOps) activity;
  }

  @Override
  public void onDetach() {
    this.attachmentOps = null;
    super.onDetach();
  }

  /**
   * Takes no arguments because everything the dialog needs comes from the host activity at attach
   * time.
   */
  public static DeleteScreenshotDialog newInstance() {
    return new DeleteScreenshotDialog();
  }
}
