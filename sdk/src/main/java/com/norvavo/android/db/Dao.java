/*
 * Stores the SDK's captured data in a local SQLite database and reads it back for upload.
 * startNewSession inserts a SESSIONS row and opens a PACKETS row. Every log, condition, crash,
 * feedback and bug stored afterwards is stamped with currentPacketId, so a packet groups what was
 * recorded while it was current. put and the flush methods run their work as databaseExecutor
 * tasks, and serializePacket turns one packet's rows into a JSON body. Each put adds weight toward
 * a threshold that, with elapsed time, decides when the session switches to online mode.
 */
package com.norvavo.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.executors.DatabaseExecutor;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.ConditionModel;
import com.norvavo.android.model.CrashModel;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.model.LogModel;
import com.norvavo.android.model.PacketModel;
import com.norvavo.android.model.SessionModel;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.packet.PacketUploader;
import com.norvavo.android.serializers.db.CursorCollection;
import com.norvavo.android.serializers.db.DatabaseSerializer;
import com.norvavo.android.serializers.net.BugNetworkSerializer;
import com.norvavo.android.serializers.net.ConditionNetworkSerializer;
import com.norvavo.android.serializers.net.CrashNetworkSerializer;
import com.norvavo.android.serializers.net.FeedbackNetworkSerializer;
import com.norvavo.android.serializers.net.LogNetworkSerializer;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.util.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dao implements DbInterface {
    /**
     * Opened writable in the constructor, which lets DbHelper create or rebuild the tables, and
     * then shared by every query and write below.
     */
    SQLiteDatabase sqLiteDatabase;
    DbHelper dbHelper;
    /**
     * Row id of the SESSIONS row from the last startNewSession, 0 until then; every update of the
     * current session filters on it.
     */
    long sessionId;
    /**
     * Packet id stamped on new rows; -1 until the first startNewPacket task runs, and -1 again if
     * that insert fails, since SQLiteDatabase.insert returns -1 on error.
     */
    long currentPacketId = -1;
    Configuration configuration;
    DatabaseExecutor databaseExecutor;

    public Dao(Context context, String fileName) {
        dbHelper = new DbHelper(context, fileName);
        sqLiteDatabase = dbHelper.getWritableDatabase();
        databaseExecutor = DaggerInjector.get().getDatabaseExecutor();
        configuration = DaggerInjector.get().getConfiguration();
    }

    /**
     * The test cycle starts at -1, which serializePacket leaves out because it only sends ids
     * above 0. sessionId is assigned before startNewPacket submits its task, so the new packet row
     * carries this session's id.
     */
    @Override
    public void startNewSession(String apiKey, String jsonCapabilities) {
        SessionModel sessionModel = new SessionModel();
        sessionModel.setKey(apiKey);
        sessionModel.setInitialCondition(jsonCapabilities);
        sessionModel.setTestCycleId(-1);
        LoginRequest loginRequest = LoginRequest.getInstance(jsonCapabilities);
        sessionModel.setLoginRequest(loginRequest.toJson());
        sessionId = putSession(sessionModel);
        startNewPacket();
    }

    /**
     * Returns the number of rows changed, which is 0 when no SESSIONS row has sessionId.
     */
    public long updateCurrentSessionKey(String sessionKey) {
        ContentValues cv = new ContentValues();
        cv.put("session_key", sessionKey);
        return sqLiteDatabase.update("SESSIONS", cv, "session_id=?", new String[]{Long.toString(sessionId)});
    }

    @Override
    public CursorCollection<SessionModel> getLocalSessions() {
        return SessionDb.queryForLocalSessions(sqLiteDatabase);
    }

    @Override
    public void updateLocalSession(SessionModel session) {
        SessionDb.updateLocalSession(sqLiteDatabase, session);
    }

    /**
     * Returns the sum of four delete counts: a packet with 3 logs and 1 crash gives 1 + 3 + 1 + 0
     * = 5. IMAGES rows are linked by issue_id, not packet_id, and are removed through
     * deleteAttachment.
     */
    public long deletePacket(long id) {
        String[] id_s = {Long.toString(id)};
        int deleted = sqLiteDatabase.delete("PACKETS", "packet_id = ?", id_s);
        deleted += sqLiteDatabase.delete("LOGS", "packet_id = ?", id_s);
        deleted += sqLiteDatabase.delete(IssueDb.Contract.TABLE_NAME, IssueDb.Contract.PACKET_ID + " = ?", id_s);
        deleted += sqLiteDatabase.delete("CONDITIONS", "packet_id = ?", id_s);
        return deleted;
    }

    int cleanUpSessions() {
        return SessionDb.removeAloneSessions(sqLiteDatabase);
    }

    /**
     * ut_test_cycle_id is sent only for a positive id, and message order comes from getMessages. A
     * packet with no stored messages yields the shared PacketDb.EMPTY_PACKET instead of rv.
     */
    public JSONObject serializePacket(PacketModel packet) {
        JSONObject rv = new JSONObject();

        //Put the session key
        JsonUtils.safePut(rv, "session_key", packet.session.getKey());

        //Put the test cycle id if needed
        if (packet.session.getTestCycleId() > 0) {
            JsonUtils.safePut(rv, "ut_test_cycle_id", packet.session.getTestCycleId());
        }

        JsonUtils.safePut(rv, "packet_id", packet.getRowId());
        JSONArray messages = new JSONArray();
        JsonUtils.safePut(rv, "messages", messages);
        List<BaseMessage> baseMessages = getMessages(packet.getRowId());

        if (baseMessages.size() == 0) {
            return PacketDb.EMPTY_PACKET;
        }

        for (BaseMessage message : baseMessages) {
            messages.put(message.toJson());
        }
        return rv;
    }

    @Override
    public SessionModel getCurrentSession() {
        return SessionDb.queryForSession(sqLiteDatabase, sessionId);
    }

    /**
     * A fresh session reports id -1 here until updateTestCycle stores another one.
     */
    @Override
    public TestCycle getCurrentTestCycle() {
        SessionModel session = getCurrentSession();
        return new TestCycle(session.getTestCycleId(), session.getTestCycleName());
    }

    @Override
    public long updateTestCycle(TestCycle testCycle) {
        ContentValues cv = new ContentValues();
        cv.put("test_cycle_id", testCycle.getId());
        cv.put("test_cycle_name", testCycle.getName());
        // Only the current session row is updated.
        return sqLiteDatabase.update("SESSIONS", cv, "session_id=?", new String[]{Long.toString(sessionId)});
    }

    /**
     * A non-null upload_url is what makes the row show up in
     * ImageAttachmentDb.queryForAttachmentsToUpload; the row is matched by the rowid from
     * attachment.getRowId().
     */
    @Override
    public long setAttachmentUploadUrlForId(ImageAttachmentModel attachment) {
        ContentValues cv = new ContentValues();
        cv.put(ImageAttachmentDb.Contract.UPLOAD_URL, attachment.getUploadUrl());
        return sqLiteDatabase.update(ImageAttachmentDb.Contract.TABLE_NAME, cv,
                ImageAttachmentDb.Contract.ID + "=?", new String[]{Long.toString(attachment.getRowId())});
    }

    /**
     * Once merged_path is saved, the row no longer matches queryForAttachmentsToMerge (merged_path
     * IS NULL), so it is not merged again.
     */
    long updateAttachmentMergePath(ImageAttachmentModel attachment) {
        ContentValues cv = new ContentValues();
        cv.put(ImageAttachmentDb.Contract.MERGED_PATH, attachment.getMergedPath());
        return sqLiteDatabase.update(ImageAttachmentDb.Contract.TABLE_NAME, cv,
                ImageAttachmentDb.Contract.ID + "=?", new String[]{Long.toString(attachment.getRowId())});
    }

    @Override
    public List<ImageAttachmentModel> getAttachmentsForIssue(String issueId) {
        return ImageAttachmentDb.queryForIssue(sqLiteDatabase, issueId);
    }

    /**
     * Rowid is unique, so the count is 0 or 1; the attachment's files are deleted after the row,
     * even when no row matched.
     */
    @Override
    public long deleteAttachment(ImageAttachmentModel attachment) {
        int deleted = sqLiteDatabase.delete(ImageAttachmentDb.Contract.TABLE_NAME,
                ImageAttachmentDb.Contract.ID + "=?", new String[]{Long.toString(attachment.getRowId())});
        attachment.deleteFiles();
        return deleted;
    }

    /**
     * Called by putBug, putCrash and putFeedback; putLog and putCondition do not set this flag.
     */
    void setSessionThatHasIssue() {
        ContentValues cv = new ContentValues();
        cv.put("has_issue", true);
        sqLiteDatabase.update("SESSIONS", cv, "session_id=?", new String[]{Long.toString(sessionId)});
    }

    /**
     * Inside a databaseExecutor task, the model type picks the matching insert, and then the model
     * counts toward the upload trigger. A type outside the seven cases, such as PACKET, stores
     * nothing but still adds its weight. For SESSION the new row id is discarded, so sessionId
     * does not change.
     */
    public void put(final BaseModel model) {
        databaseExecutor.execute(new Runnable() {
            public void run() {
                switch (model.getModelType()) {
                    case BUG:
                        putBug((BugModel) model);
                        break;
                    case CONDITION:
                        putCondition((ConditionModel) model);
                        break;
                    case CRASH:
                        putCrash((CrashModel) model);
                        break;
                    case FEEDBACK:
                        putFeedback((FeedbackModel) model);
                        break;
                    case ATTACHMENT:
                        putAttachment((ImageAttachmentModel) model);
                        break;
                    case LOG:
                        putLog((LogModel) model);
                        break;
                    case SESSION:
                        putSession((SessionModel) model);
                        break;
                }
                triggerUploadIfNeeded(model);
            }
        });
    }

    /**
     * startNewPacket's task is submitted before the send task. If databaseExecutor runs tasks in
     * submission order, the packet being filled is replaced before getPacketsToSend reads
     * currentPacketId. The cursor-backed collection is closed after every packet is handed to the
     * uploader.
     */
    public void flushPackets() {
        startNewPacket();
        databaseExecutor.execute(new Runnable() {
            public void run() {
                CursorCollection<PacketModel> packets = getPacketsToSend();
                for (PacketModel packet : packets) {
                    PacketUploader packetUploader = DaggerInjector.get().getPacketUploader();
                    packetUploader.flush(packet);
                }
                packets.close();
            }
        });
    }

    /**
     * Two passes: up to QUERY_LIMIT unmerged attachments go through mergeAttachment, which merges
     * or deletes each one. Then attachments that already have an upload_url are handed to
     * PacketUploader.flushAttachments. Only the first collection is closed in this method.
     */
    public void flushAttachments() {
        databaseExecutor.execute(new Runnable() {
            public void run() {
                CursorCollection<ImageAttachmentModel> attachments = getAttachmentsToMerge();
                for (ImageAttachmentModel attachment : attachments) {
                    mergeAttachment(attachment);
                }
                attachments.close();

                attachments = getAttachmentsToUpload();
                PacketUploader packetUploader = DaggerInjector.get().getPacketUploader();
                packetUploader.flushAttachments(attachments);
            }
        });
    }

    /**
     * The PacketModel's session carries only sessionId as its row id; the id SQLite returns
     * becomes currentPacketId for later inserts.
     */
    void startNewPacket() {
        databaseExecutor.execute(new Runnable() {
            public void run() {
                DatabaseSerializer<PacketModel> serializer = DatabaseSerializer.Factory.<PacketModel>getSerializer(BaseModel.Type.PACKET);
                PacketModel model = new PacketModel();
                model.session = new SessionModel();
                model.session.setRowId(sessionId);
                ContentValues cv = serializer.toDatabase(model);
                currentPacketId = sqLiteDatabase.insert("PACKETS", null, cv);
            }
        });
    }

    /**
     * Returns false only when the attachment had no screenshot and was deleted; one that already
     * has merged_path is left as is and returns true.
     */
    boolean mergeAttachment(ImageAttachmentModel attachment) {
        //Without a screenshot there is nothing to merge, so the attachment is dropped
        if (attachment.getScreenshotPath() == null) {
            deleteAttachment(attachment);
            return false;
        }

        //Merge only if not merged yet
        if (attachment.getMergedPath() == null) {
            File merged = attachment.merge();
            attachment.setMergedPath(merged.getAbsolutePath());
            updateAttachmentMergePath(attachment);
        }
        return true;
    }

    CursorCollection<PacketModel> getPacketsToSend() {
        return PacketDb.queryForSessionsToSend(sqLiteDatabase, currentPacketId);
    }

    CursorCollection<ImageAttachmentModel> getAttachmentsToUpload() {
        return ImageAttachmentDb.queryForAttachmentsToUpload(sqLiteDatabase);
    }

    CursorCollection<ImageAttachmentModel> getAttachmentsToMerge() {
        return ImageAttachmentDb.queryForAttachmentsToMerge(sqLiteDatabase);
    }

    /**
     * Returns the ISSUES rowid, but attachments are linked through the bug's string issue id,
     * which is what getAttachmentsForIssue filters on.
     */
    long putBug(BugModel bugModel) {
        DatabaseSerializer<BugModel> serializer = DatabaseSerializer.Factory.<BugModel>getSerializer(BaseModel.Type.BUG);
        ContentValues cv = serializer.toDatabase(bugModel);
        cv.put(IssueDb.Contract.PACKET_ID, currentPacketId);

        long issueId = sqLiteDatabase.insert(IssueDb.Contract.TABLE_NAME, null, cv);
        for (ImageAttachmentModel imageAttachmentModel : bugModel.getAttachments()) {
            imageAttachmentModel.setIssueId(bugModel.getIssueId());
            putAttachment(imageAttachmentModel);
        }

        setSessionThatHasIssue();
        return issueId;
    }

    /**
     * Unlike bugs and feedback, a crash gets a fresh Strings.randomString() as its issue_id,
     * replacing any value the serializer put under that key.
     */
    long putCrash(CrashModel crashModel) {
        DatabaseSerializer<CrashModel> serializer = DatabaseSerializer.Factory.<CrashModel>getSerializer(BaseModel.Type.CRASH);
        ContentValues cv = serializer.toDatabase(crashModel);
        cv.put(IssueDb.Contract.PACKET_ID, currentPacketId);
        cv.put(IssueDb.Contract.ISSUE_ID, Strings.randomString());
        long crashId = sqLiteDatabase.insert(IssueDb.Contract.TABLE_NAME, null, cv);
        setSessionThatHasIssue();
        return crashId;
    }

    /**
     * Same steps as putBug: stamp the packet, insert the issue row, store each attachment under
     * the feedback's issue id, then flag the session.
     */
    long putFeedback(FeedbackModel feedbackModel) {
        DatabaseSerializer<FeedbackModel> serializer = DatabaseSerializer.Factory.<FeedbackModel>getSerializer(BaseModel.Type.FEEDBACK);
        ContentValues cv = serializer.toDatabase(feedbackModel);
        cv.put(IssueDb.Contract.PACKET_ID, currentPacketId);

        long feedbackId = sqLiteDatabase.insert(IssueDb.Contract.TABLE_NAME, null, cv);

        for (ImageAttachmentModel imageAttachmentModel : feedbackModel.getAttachments()) {
            imageAttachmentModel.setIssueId(feedbackModel.getIssueId());
            putAttachment(imageAttachmentModel);
        }

        setSessionThatHasIssue();
        return feedbackId;
    }

    /**
     * IssueDb.Contract.PACKET_ID is the string packet_id, the same column name deletePacket uses
     * for CONDITIONS and LOGS, so it serves those tables too.
     */
    long putCondition(ConditionModel conditionModel) {
        DatabaseSerializer<ConditionModel> serializer = DatabaseSerializer.Factory.<ConditionModel>getSerializer(BaseModel.Type.CONDITION);
        ContentValues cv = serializer.toDatabase(conditionModel);
        cv.put(IssueDb.Contract.PACKET_ID, currentPacketId);
        long conditionId = sqLiteDatabase.insert("CONDITIONS", null, cv);
        return conditionId;
    }

    long putLog(LogModel logModel) {
        DatabaseSerializer<LogModel> serializer = DatabaseSerializer.Factory.<LogModel>getSerializer(BaseModel.Type.LOG);
        ContentValues cv = serializer.toDatabase(logModel);
        cv.put(IssueDb.Contract.PACKET_ID, currentPacketId);
        long logId = sqLiteDatabase.insert("LOGS", null, cv);
        return logId;
    }

    long putAttachment(ImageAttachmentModel model) {
        DatabaseSerializer<ImageAttachmentModel> serializer = DatabaseSerializer.Factory.<ImageAttachmentModel>getSerializer(BaseModel.Type.ATTACHMENT);
        ContentValues cv = serializer.toDatabase(model);
        return sqLiteDatabase.insert(ImageAttachmentDb.Contract.TABLE_NAME, null, cv);
    }

    /**
     * Returns the new rowid, or -1 if the insert fails; startNewSession keeps it as sessionId.
     */
    long putSession(SessionModel model) {
        DatabaseSerializer<SessionModel> serializer = DatabaseSerializer.Factory.<SessionModel>getSerializer(BaseModel.Type.SESSION);
        ContentValues cv = serializer.toDatabase(model);
        return sqLiteDatabase.insert("SESSIONS", null, cv);
    }


    /**
     * Builds messages in a fixed order: logs, conditions, crashes, feedback, bugs. A packet with 2
     * logs and 1 bug gives 3 messages with the bug last; an empty list makes serializePacket
     * return PacketDb.EMPTY_PACKET.
     */
    List<BaseMessage> getMessages(long packetId) {
        List<BaseMessage> messages = new ArrayList<BaseMessage>();

        for (LogModel logModel : getLogs(packetId)) {
            messages.add(LogNetworkSerializer.toNetwork(logModel));
        }

        for (ConditionModel conditionModel : getConditions(packetId)) {
            messages.add(ConditionNetworkSerializer.toNetwork(conditionModel));
        }

        for (CrashModel crashModel : getCrashes(packetId)) {
            messages.add(CrashNetworkSerializer.toNetwork(crashModel));
        }

        for (FeedbackModel feedbackModel : getFeedbacks(packetId)) {
            messages.add(FeedbackNetworkSerializer.toNetwork(feedbackModel));
        }

        for (BugModel bugModel : getBugs(packetId)) {
            messages.add(BugNetworkSerializer.toNetwork(bugModel));
        }

        return messages;
    }

    List<ConditionModel> getConditions(long packetId) {
        return ConditionDb.queryForPacket(sqLiteDatabase, packetId);
    }

    List<CrashModel> getCrashes(long packetId) {
        return IssueDb.query(sqLiteDatabase, packetId, BaseModel.Type.CRASH);
    }

    List<LogModel> getLogs(long packetId) {
        return LogDb.queryForPacket(sqLiteDatabase, packetId);
    }

    List<FeedbackModel> getFeedbacks(long packetId) {
        return IssueDb.query(sqLiteDatabase, packetId, BaseModel.Type.FEEDBACK);
    }

    List<BugModel> getBugs(long packetId) {
        return IssueDb.query(sqLiteDatabase, packetId, BaseModel.Type.BUG);
    }

    /**
     * Time of the last trigger, starting at construction; it is only compared when a model is put,
     * not on a timer.
     */
    long lastPostTime = System.currentTimeMillis();

    long storedItemsWeight = 0;

    /**
     * put calls this after each store. The model's weight is added before the check: weights 20,
     * 20 and 10 reach 50 on the third put and trigger. A trigger also happens when 60000 ms have
     * passed, e.g. lastPostTime 0 and now 60000. Either way the clock and weight both reset.
     */
    void triggerUploadIfNeeded(BaseModel data) {

        long currTime = System.currentTimeMillis();
        final boolean enoughTimeElapsed = (currTime - lastPostTime) >= 60000L;
        storedItemsWeight += data.getWeight();
        if (enoughTimeElapsed || storedItemsWeight >= 50L) {
            LibLog.log("Packet ready to upload");
            lastPostTime = currTime;
            DaggerInjector.get().getSession().switchToOnlineMode();
            storedItemsWeight = 0;
        }
    }

}
