/*
 * Base for the API adapters. It serializes a Request to JSON, logs it, sends it through its
 * Network instance with optional credentials, logs the reply and returns it. Any IOException is
 * logged with its stack trace and rethrown as ApiException. The log helpers are package-visible so
 * subclasses can log calls that don't go through doRequestWithLogs.
 */
package com.norvavo.android.protocol;

import android.util.Log;

import com.norvavo.android.navigation.Logger;
import com.norvavo.android.network.Network;

import java.io.IOException;

import org.json.JSONObject;

public class BaseApiAdapter {

    protected Network network;
    protected Logger  logger;

    public BaseApiAdapter() {
        this.network = new Network();
        this.logger = new Logger();
    }

    protected JSONObject doRequestWithLogs(String endpoint, Request request) throws ApiInterface.ApiException {
        // Passes null for username and password.
        return doRequestWithLogs(endpoint, request, null, null);
    }

    JSONObject doRequestWithLogs(String endpoint, Request request, String username, String password) throws ApiInterface.ApiException {
        try {
            String message = request.toJson();

            logRequest(endpoint, message);

            JSONObject response = network.sendRequest(endpoint, message, username, password);

            // String.valueOf lets a null response be logged as "null" instead of failing.
            logResponse(endpoint, String.valueOf(response));
            return response;

        } catch (IOException exception) {

            logError(endpoint, exception);

            // ApiException is itself an IOException, so one thrown by sendRequest is also caught
            // here, logged and wrapped a second time.
            throw new ApiInterface.ApiException(exception);
        }
    }

    void logRequest(String endpoint, String message) {
        logger.dbg("Request to: " + endpoint);
        logger.dbg("With body:");
        logger.dbg(message);
    }


    void logResponse(String endpoint, String response) {
        logger.dbg("Return from: " + endpoint);
        logger.dbg("With response:");
        logger.dbg(response);
    }


    void logError(String endpoint, Exception exception) {
        logger.dbg("Exception from: " + endpoint);
        logger.dbg(Log.getStackTraceString(exception));
    }
}
