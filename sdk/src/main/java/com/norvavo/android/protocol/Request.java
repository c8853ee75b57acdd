package com.norvavo.android.protocol;

/**
 * Body of an API call; toJson gives the text that is sent.
 */
public interface Request {
    String toJson();
}
