package com.norvavo.android.report;

/**
 * Kinds of attachment the report screens can add.
 */
public enum AttachmentType {
    SCREENSHOT, CAMERA, VIDEO, GALLERY_IMAGE, GALLERY_VIDEO
}
