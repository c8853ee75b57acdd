/*
 * Decides which kinds of attachment the app can offer by combining device hardware, declared
 * manifest permissions, OS version, a test flag and the bootstrap video bitrate.
 */
package com.norvavo.android.hardware;

import android.Manifest;

import com.norvavo.android.conditions.ManifestProvider;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.report.AttachmentType;
import com.norvavo.android.util.VersionProvider;

import javax.inject.Inject;

import java.util.ArrayList;

public class AttachmentTypeProvider {

    @Inject ManifestProvider manifestProvider;
    @Inject VersionProvider versionProvider;
    @Inject Configuration configuration;
    @Inject BootstrapConfiguration bootstrapConfiguration;
    @Inject HardwareProxy hardwareProxy;

    public AttachmentTypeProvider() {
        DaggerInjector.get().inject(this);
    }

    /**
     * The list is rebuilt on every call and keeps a fixed order, with SCREENSHOT always first, so
     * it is never empty. Example: no camera, storage permission granted, withUTest false, Lollipop
     * but bitrate 0 gives SCREENSHOT, GALLERY_IMAGE, GALLERY_VIDEO.
     */
    ArrayList<AttachmentType> getSupportedTypes() {
        ArrayList<AttachmentType> ret = new ArrayList<AttachmentType>();

        ret.add(AttachmentType.SCREENSHOT);

        if (hardwareProxy.hasCamera()
                && manifestProvider.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ret.add(AttachmentType.CAMERA);
        }

        // Check that video bitrate has been successfully set
        if (versionProvider.isAtLeastLollipop() &&
                !configuration.withUTest &&
                bootstrapConfiguration.getVideoBitrate() > 0) {
            ret.add(AttachmentType.VIDEO);
        }

        if (manifestProvider.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ret.add(AttachmentType.GALLERY_IMAGE);
            if (!configuration.withUTest) {
                ret.add(AttachmentType.GALLERY_VIDEO);
            }
        }

        return ret;
    }

    public boolean isSupported(AttachmentType type) {
        return getSupportedTypes().contains(type);
    }

    /**
     * True as soon as one type besides SCREENSHOT qualifies.
     */
    public boolean hasMultipleAttachmentSupport() {
        return getSupportedTypes().size() > 1;
    }
}
