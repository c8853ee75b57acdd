package com.norvavo.android.protocol;

import com.norvavo.android.network.Network;

import java.io.IOException;

import org.json.JSONObject;

/**
 * A single-call JSON transport, so the network implementation can be swapped.
 */
public interface NetworkInterface {

    /**
     * Sends a JSON request to an endpoint and returns the JSON response.
     * @param endpointUrl target endpoint
     * @param jsonRequest request body
     * @param username user name for the request, may be null
     * @param password password for the request, may be null
     * @return the response
     * @throws IOException if an error occurs
     */

    JSONObject sendRequest(String endpointUrl, String jsonRequest, String username, String password) throws IOException;

    public static NetworkInterface SIMPLE_NETWORK_INTERFACE = new NetworkInterface() {

        @Override
        public JSONObject sendRequest(String endpointUrl, String jsonRequest, String username, String password) throws IOException {
            // A new Network is created on each call, so this instance carries nothing from one
            // request to the next.
            return new Network().sendRequest(endpointUrl, jsonRequest, username, password);
        }
    };
}
