/*
 * Describes one screenshot or video attached to a report: paths for the capture, an optional drawn
 * overlay and a merged result, plus the upload URL and the parent report's id and message type.
 * merge and mergeOverlay combine overlay and capture through the injected BitmapUtils, and
 * deleteFiles removes the three paths through Files.safeDelete. The object moves between Android
 * components as a Parcelable. Its identity for equals and hashCode is the screenshot path alone,
 * which is how lists find it to update or remove.
 */
package com.norvavo.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.Protocol;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.bitmap.BitmapUtils;

import java.io.File;

public class ImageAttachmentModel extends BaseModel implements Parcelable {

    private String issueId;

    private String screenshotPath;

    private String overlayPath;

    private String mergedPath;

    private String uploadUrl;

    private Protocol.MC.MessageType issueType;

    public ImageAttachmentModel(String screenshotPath, String overlayPath){
        this.screenshotPath = screenshotPath;
        this.overlayPath = overlayPath;
    }

    public ImageAttachmentModel(String screenshotPath){
        this.screenshotPath = screenshotPath;
    }

    public ImageAttachmentModel(){
    }

    @Override
    public BaseModel.Type getModelType() {
        return BaseModel.Type.ATTACHMENT;
    }

    public void deleteFiles(){
        Files.safeDelete(screenshotPath);
        Files.safeDelete(overlayPath);
        Files.safeDelete(mergedPath);
    }

    /**
     * Reports the merged file's size only. Before a merged path is set it returns 0, and the long
     * length is narrowed to int.
     */
    public int getFileSize(){
        if (TextUtils.isEmpty(mergedPath)){
            return 0;
        }
        File file = new File(mergedPath);
        return (int)file.length();
    }

    public enum Type{
        IMAGE, VIDEO
    }

    /**
     * Infers the kind from a case-sensitive .mp4 suffix on the screenshot path; anything else
     * counts as an image. The path must be non-null.
     */
    public Type getType(){
        if (screenshotPath.endsWith(".mp4")){
            return Type.VIDEO;
        }
        return Type.IMAGE;
    }

    /**
     * Only null counts as absent, so an empty path still reads as an overlay.
     */
    public boolean hasOverlay(){
        return overlayPath != null;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public String getScreenshotPath() {
        return screenshotPath;
    }

    public void setScreenshotPath(String screenshotPath) {
        this.screenshotPath = screenshotPath;
    }

    public String getOverlayPath() {
        return overlayPath;
    }

    public void setOverlayPath(String overlayPath) {
        this.overlayPath = overlayPath;
    }

    public String getMergedPath() {
        return mergedPath;
    }

    public void setMergedPath(String mergedPath) {
        this.mergedPath = mergedPath;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public File getScreenshotFile() {
        if (screenshotPath == null){
            return null;
        }
        return new File(screenshotPath);
    }

    public File getOverlayFile() {
        if (overlayPath == null) {
            return null;
        }
        return new File(overlayPath);
    }

    /**
     * A video is returned as the capture itself. Otherwise a new randomly named file is made next
     * to the screenshot, holding either a plain copy or the overlay merged with the screenshot.
     * The result is not stored in mergedPath here.
     */
    public File merge(){
        if (screenshotPath.endsWith(".mp4")){
            return new File(screenshotPath);
        }
        File screenshot = getScreenshotFile();
        File merged = new File(screenshot.getParent(), Files.createRandomMergedName());
        if (!hasOverlay()){
            new Files().copy(screenshot, merged);
        }else{
            File overlay = new File(overlayPath);
            BitmapUtils bitmapUtils = DaggerInjector.get().getBitmapUtils();
            bitmapUtils.mergeBitmaps(overlay, screenshot, merged);

        }

        return merged;
    }

    /**
     * Unlike merge, writes the combined image back over the screenshot file and returns
     * BitmapUtils' result. Returns false without an overlay.
     */
    public boolean mergeOverlay(){
        if (!hasOverlay()){
            return false;
        }

        File screenshot = getScreenshotFile();
        File overlay = new File(overlayPath);
        BitmapUtils bitmapUtils = DaggerInjector.get().getBitmapUtils();
        return bitmapUtils.mergeBitmaps(overlay, screenshot, screenshot);
    }

    public Protocol.MC.MessageType getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = Protocol.MC.MessageType.fromString(issueType);
    }

    public void setIssueType(Protocol.MC.MessageType issueType) {
        this.issueType = issueType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, since values are read back by
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.issueId);
        dest.writeString(this.screenshotPath);
        dest.writeString(this.overlayPath);
        dest.writeString(this.mergedPath);
        dest.writeString(this.uploadUrl);
        // The enum travels as its ordinal, with -1 for null, and the reader maps it back through
        // values()[ordinal].
        dest.writeInt(this.issueType == null ? -1 : this.issueType.ordinal());
        dest.writeLong(this.timestamp);
        dest.writeLong(this.rowId);
    }

    protected ImageAttachmentModel(Parcel in) {
        this.issueId = in.readString();
        this.screenshotPath = in.readString();
        this.overlayPath = in.readString();
        this.mergedPath = in.readString();
        this.uploadUrl = in.readString();
        int tmpIssueType = in.readInt();
        this.issueType = tmpIssueType == -1 ? null : Protocol.MC.MessageType.values()[tmpIssueType];
        this.timestamp = in.readLong();
        this.rowId = in.readLong();
    }

    public static final Creator<ImageAttachmentModel> CREATOR = new Creator<ImageAttachmentModel>() {
        @Override
        public ImageAttachmentModel createFromParcel(Parcel source) {
            return new ImageAttachmentModel(source);
        }

        @Override
        public ImageAttachmentModel[] newArray(int size) {
            return new ImageAttachmentModel[size];
        }
    };

    /**
     * Compares screenshot paths only, with null equal to null. Overlay, merged path and issue data
     * are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageAttachmentModel that = (ImageAttachmentModel) o;

        return getScreenshotPath() != null ? getScreenshotPath().equals(that.getScreenshotPath()) : that.getScreenshotPath() == null;

    }

    @Override
    public int hashCode() {
        return getScreenshotPath() != null ? getScreenshotPath().hashCode() : 0;
    }
}
