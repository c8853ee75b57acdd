/*
 * Defines the IMAGES table and reads its rows as ImageAttachmentModel objects. Rows have no id
 * column of their own, so every query selects SQLite's rowid next to * for the serializer to read.
 * Two filters drive an image through its life: merged_path IS NULL means it still needs merging,
 * and upload_url IS NOT NULL means it can be uploaded. The batch queries return a cursor-backed
 * CursorCollection capped at QUERY_LIMIT rows, while queryForIssue reads everything into a list
 * and closes its cursor.
 */
package com.norvavo.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.serializers.db.CursorCollection;
import com.norvavo.android.serializers.db.DatabaseSerializer;

import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.List;

public class ImageAttachmentDb {

    /**
     * Batch size for the merge and upload queries; IssueDb.QUERY_ALL reuses it.
     */
    static final int QUERY_LIMIT = 50;

    public interface Contract {
        //TRANSIENT, NO BUSINESS KEY, THEREFORE USING BUILT IN _ID
        String TABLE_NAME = "IMAGES";
        String ID = "rowid";

        String ISSUE_ID = "issue_id";

        String SCREENSHOT_PATH = "screenshot_path";
        String OVERLAY_PATH = "overlay_path";

        String MERGED_PATH = "merged_path";
        String UPLOAD_URL = "upload_url";
        String ISSUE_TYPE = "type";

        /**
         * Produces CREATE TABLE IMAGES (issue_id TEXT, screenshot_path TEXT, overlay_path TEXT,
         * merged_path TEXT, upload_url TEXT, type TEXT); rowid is implicit and not listed.
         */
        String CREATE_TABLE = String.format("CREATE TABLE %s (%s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT)",
                TABLE_NAME, ISSUE_ID,
                SCREENSHOT_PATH, OVERLAY_PATH, MERGED_PATH, UPLOAD_URL,
                ISSUE_TYPE);

        /**
         * rowid is named explicitly because SELECT * does not include it.
         */
        String QUERY_ALL = "SELECT " + ID + ", * FROM " + TABLE_NAME + " LIMIT " + QUERY_LIMIT + ";";
    }

    public static List<ImageAttachmentModel> queryForIssue(SQLiteDatabase sqLiteDatabase, String issuedId) {
        Phrase phrase = Phrase.from("SELECT " +
                "   {id}, " +
                "   * FROM " +
                "   {images} " +
                "WHERE " +
                "   {issue_id} = ?");
        phrase.put("id", Contract.ID);
        phrase.put("images", Contract.TABLE_NAME);
        phrase.put("issue_id", Contract.ISSUE_ID);
        Cursor cursor = sqLiteDatabase.rawQuery(phrase.format().toString(), new String[]{issuedId});
        return cursorToList(cursor);
    }

    public static CursorCollection<ImageAttachmentModel> queryForAttachmentsToUpload(SQLiteDatabase sqLiteDatabase) {
        Phrase phrase = Phrase.from("SELECT " +
                "   {id}, " +
                "   * FROM " +
                "   {images} " +
                "WHERE " +
                "   {upload_url} IS NOT NULL LIMIT ?");
        phrase.put("id", Contract.ID);
        phrase.put("images", Contract.TABLE_NAME);
        phrase.put("upload_url", Contract.UPLOAD_URL);
        Cursor cursor = sqLiteDatabase.rawQuery(phrase.format().toString(), new String[]{String.valueOf(QUERY_LIMIT)});
        return new CursorCollection<ImageAttachmentModel>(cursor, BaseModel.Type.ATTACHMENT);
    }

    /**
     * Drains and closes the cursor, so the list stays usable without an open cursor; an empty
     * cursor gives an empty list.
     */
    static List<ImageAttachmentModel> cursorToList(Cursor cursor) {
        List<ImageAttachmentModel> imageAttachments = new ArrayList<ImageAttachmentModel>();
        DatabaseSerializer<ImageAttachmentModel> serializer = DatabaseSerializer.Factory.<ImageAttachmentModel>getSerializer(BaseModel.Type.ATTACHMENT);
        while (cursor.moveToNext()) {
            imageAttachments.add(serializer.fromDatabase(cursor));
        }

        cursor.close();
        return imageAttachments;
    }

    /**
     * Dao.mergeAttachment either fills merged_path or deletes the row, so repeated flushes work
     * through the backlog 50 rows at a time.
     */
    public static CursorCollection<ImageAttachmentModel> queryForAttachmentsToMerge(SQLiteDatabase sqLiteDatabase) {
        Phrase phrase = Phrase.from("SELECT " +
                "   {id}, " +
                "   * FROM " +
                "   {images} " +
                "WHERE " +
                "   {merged_path} IS NULL LIMIT ?");
        phrase.put("id", Contract.ID);
        phrase.put("images", Contract.TABLE_NAME);
        phrase.put("merged_path", Contract.MERGED_PATH);
        Cursor cursor = sqLiteDatabase.rawQuery(phrase.format().toString(), new String[]{String.valueOf(QUERY_LIMIT)});
        return new CursorCollection<ImageAttachmentModel>(cursor, BaseModel.Type.ATTACHMENT);
    }
}
