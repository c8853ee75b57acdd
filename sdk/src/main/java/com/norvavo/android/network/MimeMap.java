/*
 * Picks a MIME type for a file from its extension. It falls back to UNKNOWN
 * ("application/octet-stream") when the name is empty, has no extension or matches no listed type.
 * UNKNOWN lists no extensions, so it is only reached through that fallback.
 */
package com.norvavo.android.network;

import android.text.TextUtils;

import com.norvavo.android.util.Files;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Maps the supported file extensions to their MIME types.
 */
public enum MimeMap {

  PNG("image/png", "png"),
  JPEG("image/jpeg", "jpeg", "jpg"),
  GIF("image/gif", "gif"),
  
  UNKNOWN("application/octet-stream");

  String mimeType;
  Set<String> extensions = new HashSet<String>();

  private MimeMap(String mimeType, String... fileExtensions) {
    this.mimeType = mimeType;

    Collections.addAll(extensions, fileExtensions);
    
  }

  private boolean matchesExtension(String extension) {
    for (String ext : extensions) {
      // The comparison ignores case, so "photo.JPG" maps to JPEG.
      if (ext.compareToIgnoreCase(extension) == 0) {
        return true;
      }
    }

    return false;
  }

  public static MimeMap get(File file) {
    if (file == null) return MimeMap.UNKNOWN;

    return get(file.getName());
  }

  public static MimeMap get(String filename) {
    if (TextUtils.isEmpty(filename)) return MimeMap.UNKNOWN;

    String ext = Files.getExtension(filename);

    if (TextUtils.isEmpty(ext)) {
      return MimeMap.UNKNOWN;
    }

    // getExtension keeps the leading dot, so ".jpg" becomes "jpg" before matching.
    ext = ext.replace(".", "");
    for (MimeMap mimeMap : MimeMap.values()) {
      if (mimeMap.matchesExtension(ext)) {
        return mimeMap;
      }
    }

    return MimeMap.UNKNOWN;
  }
}
