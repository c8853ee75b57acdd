/*
 * Contract for the SDK's local storage of sessions, packets, issues and attachments, implemented
 * by Dao. Models are written through put, grouped into packets, and sent through the flush
 * methods.
 */
package com.norvavo.android.db;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.model.PacketModel;
import com.norvavo.android.model.SessionModel;
import com.norvavo.android.serializers.db.CursorCollection;
import com.norvavo.android.session.TestCycle;

import java.util.List;

import org.json.JSONObject;

public interface DbInterface {
    void startNewSession(String key, String capabilities);

    long updateCurrentSessionKey(String sessionKey);

    CursorCollection<SessionModel> getLocalSessions();

    void updateLocalSession(SessionModel session);

    SessionModel getCurrentSession();

    TestCycle getCurrentTestCycle();

    long updateTestCycle(TestCycle tc);

    JSONObject serializePacket(PacketModel packet);

    long setAttachmentUploadUrlForId(ImageAttachmentModel model);

    List<ImageAttachmentModel> getAttachmentsForIssue(String issueId);

    /**
     * Dao performs the write inside a databaseExecutor task and then checks whether an upload is
     * due.
     */
    void put(BaseModel model);

    void flushPackets();

    long deletePacket(long id);

    void flushAttachments();

    long deleteAttachment(ImageAttachmentModel attachment);

}
