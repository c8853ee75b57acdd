package com.norvavo.android.serializers.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvavo.android.db.ImageAttachmentDb;
import com.norvavo.android.model.ImageAttachmentModel;

/**
 * Maps an ImageAttachmentModel to and from an IMAGES row; the issue type is kept by its name.
 */
public class ImageAttachmentDatabaseSerializer implements DatabaseSerializer<ImageAttachmentModel> {
    ImageAttachmentDatabaseSerializer() {}

    @Override
    public ImageAttachmentModel fromDatabase(Cursor cursor) {
        ImageAttachmentModel attachment = new ImageAttachmentModel();
        attachment.setRowId(cursor.getLong(cursor.getColumnIndex(ImageAttachmentDb.Contract.ID)));
        attachment.setIssueId(cursor.getString(cursor.getColumnIndex(ImageAttachmentDb.Contract.ISSUE_ID)));
        attachment.setScreenshotPath(cursor.getString(cursor.getColumnIndex(ImageAttachmentDb.Contract.SCREENSHOT_PATH)));
        attachment.setOverlayPath(cursor.getString(cursor.getColumnIndex(ImageAttachmentDb.Contract.OVERLAY_PATH)));
        attachment.setMergedPath(cursor.getString(cursor.getColumnIndex(ImageAttachmentDb.Contract.MERGED_PATH)));
        attachment.setUploadUrl(cursor.getString(cursor.getColumnIndex(ImageAttachmentDb.Contract.UPLOAD_URL)));
        attachment.setIssueType(cursor.getString(cursor.getColumnIndex(ImageAttachmentDb.Contract.ISSUE_TYPE)));
        return attachment;
    }

    @Override
    public ContentValues toDatabase(ImageAttachmentModel attachment) {
        ContentValues values = new ContentValues();
        values.put(ImageAttachmentDb.Contract.ISSUE_ID, attachment.getIssueId());
        values.put(ImageAttachmentDb.Contract.SCREENSHOT_PATH, attachment.getScreenshotPath());
        values.put(ImageAttachmentDb.Contract.OVERLAY_PATH, attachment.getOverlayPath());
        values.put(ImageAttachmentDb.Contract.MERGED_PATH, attachment.getMergedPath());
        values.put(ImageAttachmentDb.Contract.UPLOAD_URL, attachment.getUploadUrl());
        values.put(ImageAttachmentDb.Contract.ISSUE_TYPE, attachment.getIssueType() == null ? null : attachment.getIssueType().name());
        return values;
    }
}
