/*
 * Sends queued packets and their image attachments to the server on the network executor. flush
 * queues a packet, and sendPacket serialises it through the DAO and posts it. processResponse then
 * decides whether the stored row can be deleted, recording any per-message upload URLs that come
 * with an OK status, before the DAO is asked to flush attachments. flushAttachments queues a
 * cursor of attachments; sendAttachments checks the connection policy, sums file sizes for one
 * shared progress callback, uploads each file and removes its row on success. Failed sends leave
 * rows in the database for a later attempt.
 */
package com.norvavo.android.protocol.packet;

import android.util.Log;

import com.norvavo.android.db.DbInterface;
import com.norvavo.android.db.PacketDb;
import com.norvavo.android.executors.NetworkExecutor;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.model.PacketModel;
import com.norvavo.android.network.FileUploadRequest;
import com.norvavo.android.network.Network;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.Protocol;
import com.norvavo.android.serializers.db.CursorCollection;
import com.norvavo.android.util.PreferencesStore;

import javax.inject.Inject;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends data to the server
 */
public class PacketUploader {
    static final String TAG = "APPLAUSE_UPLOADER";

    @Inject NetworkExecutor executorService;
    @Inject DbInterface dao;
    @Inject ApiInterface apiInterface;
    @Inject PreferencesStore preferencesStore;

    Network network;

    public PacketUploader() {
        network = new Network();

        // Injection fills the @Inject fields, so none of them may be used before this call
        // returns.
        DaggerInjector.get().inject(this);
    }

    /**
     * Schedules a packet for uploading
     *
     * @param packetModel Packet to upload
     */
    public void flush(PacketModel packetModel) {
        executorService.execute(new PacketSenderRunnable(packetModel));
    }

    /**
     * Carries one packet onto the executor, so the upload runs there rather than in flush's
     * caller.
     */
    class PacketSenderRunnable implements Runnable {
        PacketModel packet;

        public PacketSenderRunnable(PacketModel model) {
            this.packet = model;
        }

        @Override
        public void run() {
            sendPacket(packet);
        }
    }

    /**
     * Uploads a packet to the server
     *
     * @param packet Packet to upload
     */
    void sendPacket(PacketModel packet) {
        LibLog.log(TAG, "Sending packet " + packet.getRowId() + " for session" + packet.session.getKey());

        JSONObject jsonObject = dao.serializePacket(packet);
        // Compares by identity against the DAO's sentinel. A packet with nothing to send is
        // deleted without contacting the server.
        if(jsonObject == PacketDb.EMPTY_PACKET) {
            LibLog.log(TAG, "Skipping -- no messages");
            dao.deletePacket(packet.getRowId());
            return;
        }

        try {
            JSONObject json = apiInterface.messages(jsonObject.toString());
            // The packet row is deleted only when processResponse says so. On an ApiException or a
            // false result it stays stored for another attempt.
            if(processResponse(json)) {
                dao.deletePacket(packet.getRowId());
                LibLog.log(TAG, "Sent packet " + packet.getRowId());
            }
        } catch (ApiInterface.ApiException e) {
            Log.d(TAG, "Failed packet " + packet.getRowId(), e);
        }

        // Reached after success or failure alike, so pending attachments are offered for upload
        // even when this packet was kept.
        dao.flushAttachments();
    }

    /**
     * Uploads attachments to the server
     *
     * @param attachments
     */
    public void flushAttachments(CursorCollection<ImageAttachmentModel> attachments) {
        executorService.execute(new AttachmentsSenderRunnable(attachments));
    }

    class AttachmentsSenderRunnable implements Runnable {
        private CursorCollection<ImageAttachmentModel> attachments;

        public AttachmentsSenderRunnable(CursorCollection<ImageAttachmentModel> attachments) {
            this.attachments = attachments;
        }

        @Override
        public void run() {
            // The finally block closes the cursor even if sending throws.
            try {
                sendAttachments(attachments);
            } finally {
                attachments.close();
            }
        }
    }

    /**
     * Sends selected attachments
     *
     * @param attachments Collection with attachments to send
     */
    void sendAttachments(CursorCollection<ImageAttachmentModel> attachments) {
        // Attachments go out only if cellular upload is allowed or the device is on WiFi;
        // otherwise they stay stored.
        if(!(preferencesStore.uploadViaCellular()) && !DaggerInjector.get().getHardwareProxy().isConnectedWithWiFi()) {
            LibLog.log(TAG, "WiFi not available: not sending attachments");
            return;
        }

        if(attachments.isEmpty()) {
            attachments.close();
            return;
        }
        
        Notifier notifier = DaggerInjector.get().getNotifier();
        notifier.showUploadNotification();

        // The first pass over the collection only sums sizes, so one progress callback can report
        // against the whole batch; the second pass uploads.
        int totalFileSize = 0;
        for (ImageAttachmentModel imageAttachment : attachments) {
            int size = imageAttachment.getFileSize();
            totalFileSize += size;
        }

        AttachmentUploadProgress progressCallback = new AttachmentUploadProgress(totalFileSize);

        for (ImageAttachmentModel imageAttachment : attachments) {
            uploadFile(imageAttachment, progressCallback);
        }

        notifier.cancelUploadNotification();
    }

    void uploadFile(ImageAttachmentModel imageAttachment, FileUploadRequest.FileUploadProgressCallback progressCallback) {
        try {
            apiInterface.uploadFile(imageAttachment, progressCallback);
            // The attachment row is removed only after a successful upload. A failed upload is
            // logged and leaves the row in place.
            boolean deletedAtLeastOne = dao.deleteAttachment(imageAttachment) > 0;
            if (deletedAtLeastOne) {
                LibLog.log(TAG, "Image deleted " + imageAttachment.getMergedPath());
            }
        } catch (ApiInterface.ApiException e) {
            LibLog.log(TAG, "Image not uploaded " + imageAttachment.getIssueId());
        }
    }

    /**
     * Process response to uploading a packet
     *
     * @param response response from the server
     * @return true when the packet should be deleted
     */
    boolean processResponse(final JSONObject response) {
        // OK stores the returned upload URLs and deletes the packet. BAD_SESSION deletes it
        // without retrying, and INTERNAL_ERROR or any other status keeps it.
        Protocol.SC.StatusType statusType = retrievePacketResponseStatus(response);
        switch (statusType) {
            case OK: {
                JSONObject uploadUrls = response.optJSONObject("upload_urls");
                processUploadUrlKeys(uploadUrls);
                return true;
            }
            case BAD_SESSION: {
                return true;
            }
            case INTERNAL_ERROR: {
                Log.w(TAG, "Internal server error occurred while trying to send packet " + response);
                return false;
            }
            default: {
                Log.e(TAG, "Unexpected status response from the server: " + statusType);
                return false;
            }
        }
    }

    Protocol.SC.StatusType retrievePacketResponseStatus(final JSONObject packetResponse) {
        if(packetResponse == null) {
            return Protocol.SC.StatusType.fromString(null);
        }
        // A response without a status field is treated as INTERNAL_ERROR, so the packet is kept.
        String statusString = packetResponse.optString("status", Protocol.SC.StatusType.INTERNAL_ERROR.name());
        return Protocol.SC.StatusType.fromString(statusString);
    }

    /**
     * Normalises one entry of the upload URL map. An array is returned as is and a single string
     * is wrapped, e.g. {"42":"u"} gives ["u"]; a JSON error gives an empty array.
     */
    JSONArray convertUploadUrls(final JSONObject uploadUrls, String issueId) {
        try {
            if(uploadUrls.get(issueId) instanceof JSONArray) {
                return uploadUrls.getJSONArray(issueId);
            }else {
                JSONArray screenshotUploadUrl = new JSONArray();
                screenshotUploadUrl.put(uploadUrls.getString(issueId));
                return screenshotUploadUrl;
            }
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    void setUploadUrlForIssue(final JSONArray screenshotUploadUrl, String issueId) {
        // URLs are paired with attachments by position: the i-th URL goes to the i-th attachment
        // the DAO returns for the issue, and each is saved back through the DAO.
        List<ImageAttachmentModel> attachmentsForIssue = dao.getAttachmentsForIssue(issueId);
        //if one of them is ahead of the other, we only want to loop through the shorter so we don't run off the end
        int size = Math.min(screenshotUploadUrl.length(), attachmentsForIssue.size());
        for(int i = 0; i < size; i++) {
            ImageAttachmentModel imageAttachment = attachmentsForIssue.get(i);
            try {
                imageAttachment.setUploadUrl(screenshotUploadUrl.getString(i));
                dao.setAttachmentUploadUrlForId(imageAttachment);
            } catch (JSONException e) {
            }
        }
    }

    void processUploadUrlKeys(JSONObject uploadUrls) {
        if(uploadUrls == null) {
            return;
        }
        // Each key is a message ID, and its value holds the upload URLs for that message's
        // attachments.
        for(Iterator<?> it = uploadUrls.keys(); it.hasNext();) {
            String messageId = it.next().toString();
            JSONArray jsonArray = convertUploadUrls(uploadUrls, messageId);
            setUploadUrlForIssue(jsonArray, messageId);
            LibLog.log(TAG, "Uploaded attachments for message " + messageId);
        }
    }
}
