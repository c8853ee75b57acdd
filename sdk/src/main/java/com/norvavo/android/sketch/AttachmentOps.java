package com.norvavo.android.sketch;

/**
 * Operations the editor activity offers to its dialogs.
 */
public interface AttachmentOps {

    void deleteAttachment();
}
