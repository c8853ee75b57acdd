/*
 * Mutable draft of a user report: text fields, a rating, a severity, a list of screenshot items
 * and a set of screenshot callbacks. It converts the draft into a problem or feedback
 * IssueMessage. clear resets every field to its starting value. A static single-thread executor
 * runs report work in the order it is submitted.
 */
package com.norvavo.android.messages;

import com.norvavo.android.instrumentations.ScreenshotDoneCallback;
import com.norvavo.android.protocol.model.Severity;
import com.norvavo.android.util.Protocol;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Report {

    public String description = "";
    public String actionPerformed = "";
    public String actualResult = "";
    public int rating = 0;
    public Severity severity = Severity.getDefault();

    public List<ReportItem> reportItems = new ArrayList<ReportItem>();

    /**
     * One worker thread is shared by all Report instances, so submitted runnables run one at a
     * time, in order.
     */
    private static ExecutorService reportExecutor = Executors.newSingleThreadExecutor();
    public static void execute(Runnable runnable){
        reportExecutor.execute(runnable);
    }

    public void add(ReportItem ri){
        reportItems.add(ri);
    }

    public boolean remove(ReportItem ri){
        return reportItems.remove(ri);
    }

    public void clear() {
        description = "";
        rating = 0;
        actionPerformed = "";
        actualResult = "";
        severity = Severity.getDefault();
        reportItems.clear();
        // Registered callbacks are dropped as well, so listeners must register again after a
        // clear.
        callbacks.clear();
    }

    /**
     * Because this is a HashSet, registering the same callback twice keeps one entry, and it is
     * refreshed once per broadcast.
     */
    Set<ScreenshotDoneCallback> callbacks = new HashSet<ScreenshotDoneCallback>();

    public void register(ScreenshotDoneCallback screenshotDoneCallback) {
        callbacks.add(screenshotDoneCallback);
    }

    public void unregister(ScreenshotDoneCallback screenshotDoneCallback) {
        callbacks.remove(screenshotDoneCallback);
    }

    public void broadcast(final String path) {
        // The live set is iterated, so a callback must not register or unregister from inside
        // refresh, or a ConcurrentModificationException follows.
        for (ScreenshotDoneCallback callback : callbacks) {
            callback.refresh(path);
        }
    }

    /**
     * Equality and hash use only screenshotPath, so items with the same screenshot but different
     * overlays are equal, including for remove. screenshotPath must be non-null for both methods.
     */
    public static class ReportItem {
        public String screenshotPath;
        public String overlayPath;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ReportItem that = (ReportItem) o;

            if (!screenshotPath.equals(that.screenshotPath)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return screenshotPath.hashCode();
        }
    }

    public IssueMessage getIssueMessageForProblem() {
        IssueMessage result = new IssueMessage(Protocol.MC.MessageType.PROBLEM);
        result.setMessage(description);
        result.setActionPerformed(actionPerformed);
        result.setActualResult(actualResult);
        result.setSeverity(severity);

        for (ReportItem item : reportItems) {
            // A null overlay path becomes a null file, so that attachment has no overlay.
            result.addAttachment(new File(item.screenshotPath), item.overlayPath == null ? null : new File(item.overlayPath));
        }

        return result;
    }

    public IssueMessage getIssueMessageForFeedback(boolean getImages) {
        IssueMessage result = new IssueMessage(Protocol.MC.MessageType.FEEDBACK);
        result.setMessage(description);
        result.setRating(rating);

        if (getImages) {
            // Only the first item's screenshot is attached. With getImages true and no items, this
            // throws IndexOutOfBoundsException.
            File screenshot = new File(reportItems.get(0).screenshotPath);
            result.addAttachment(screenshot, null);
        }

        return result;
    }

    public void addReportItem(Report.ReportItem reportItem) {
        reportItems.add(reportItem);
    }
}
