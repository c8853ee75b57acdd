/*
 * Tracks progress for a batch of attachment uploads. Each callback adds its byte count to a
 * running total and pushes the sent and total sizes to the upload notification.
 */
package com.norvavo.android.protocol.packet;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.network.FileUploadRequest;
import com.norvavo.android.notification.Notifier;

public class AttachmentUploadProgress implements FileUploadRequest.FileUploadProgressCallback {
    Notifier notifier;
    int totalFileSize;
    int bytesSent;

    public AttachmentUploadProgress(int totalFileSize) {
        this.totalFileSize = totalFileSize;
        this.notifier = DaggerInjector.get().getNotifier();
    }

    @Override
    public void uploadProgress(int bytesSend) {
        // Treats each argument as an increment: with a 1000-byte total, calls of 300 then 200 show
        // 500 of 1000.
        bytesSent += bytesSend;
        notifier.updateUploadNotificationProgress(bytesSent, totalFileSize);
    }
}
