package com.norvavo.android.variant;

/**
 * Constants that differ depending on variant.
 */

public interface FlavoredConstants {

    /**
     * Both URLs include the scheme and have no trailing slash.
     */
    String SERVER_URL = "https://sdk.service.example";
    String BETA_SERVER_URL = "https://beta.service.example";
}
