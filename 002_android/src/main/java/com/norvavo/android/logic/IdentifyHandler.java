package com.norvavo.android.logic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norvavo.android.common.Bootstrap;
import com.norvavo.android.common.Tree;
import com.norvavo.android.common.User;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.util.Common;
import com.norvavo.android.util.Network;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IdentifyHandler class performs the identify request and creates an IdentifyResponse
 * object from the received data.
 * 
 */
public class IdentifyHandler extends Handler implements Runnable {

    private static final String TAG = IdentifyHandler.class.getSimpleName();

    /**
     * Each identify() call replaces this with a new thread without waiting for the previous one,
     * so repeated calls run several requests and dispatch several responses.
     */
    private Thread identifyThread = null;

    private String applicationKey;

    /**
     * Listeners are held weakly, so registering one does not keep it alive. Cleared references are
     * dropped on the next dispatch, and the caller must keep its own strong reference.
     */
    private List<WeakReference<OnIdentifyFinishedListener>> identifyFinishedListeners = new ArrayList<WeakReference<OnIdentifyFinishedListener>>();

    /**
     * The OnIdentifyFinishedListener interface provides a handler for the onIdentifyFinished event.
     * A class wishing to catch this event should implement this interface and then add itself as a
     * listener in IdentifyHandler.addOnIdentifyFinishedListener(). Then during the handling of the
     * 'Identify' request the IdentifyResponse created by the IdentifyHandler will be passed as a
     * parameter along with the event.
     */
    public interface OnIdentifyFinishedListener {

        void onIdentifyFinished(IdentifyResponse response);
    }

    /**
     * Adds the provided IdentifyFinishedListener to the listeners list.
     * 
     * @param ifl
     *            The IdentifyFinishedListener that will be added to the list of listeners.
     */
    public void addOnIdentifyFinishedListener(OnIdentifyFinishedListener ifl) {
        identifyFinishedListeners.add(new WeakReference<OnIdentifyFinishedListener>(ifl));
    }

    /**
     * Removes IdentifyFinishedListener from the listeners list.
     * 
     * @param ifl
     *            Identify finished listener.
     * @return True if removal was successful, false otherwise.
     */
    public boolean removeOnIdentifyFinishedListener(OnIdentifyFinishedListener ifl) {
        return Common.removeFromReferencesList(identifyFinishedListeners, ifl);
    }

    /**
     * Starts a new thread which performs the identification process that sends a request to the
     * server in order to get the data required for the application. It throws an
     * IllegalArgumentException if the application key is either null or 0 length.
     * 
     * @param appKey
     *            The application key which is sent with the identify request.
     */
    public void identify(String appKey) {
        // Rejects the key before anything is stored, so no thread is started.
        if (appKey == null || appKey.length() == 0)
            throw new IllegalArgumentException("Application key must not be null or empty");

        // store application key
        applicationKey = appKey;

        // create a new thread with this object
        identifyThread = new Thread(this);
        identifyThread.setName("ApplauseIdentify");

        // start! continues execution in run()
        identifyThread.start();
    }

    /**
     * This is where the actual identification process takes place. This is the main method that
     * the thread started by identify() will run. It builds the identify request, sends it and
     * processes the response. Lastly, notifyMainThread() is called with the processed response
     * data.
     * 
     */
    @Override
    public void run() {
        // Runs on the identify thread. Every outcome reaches the listeners through
        // notifyMainThread: a network failure gives OFFLINE with no bootstrap and no users, and
        // malformed JSON gives a null response.
        IdentifyResponse response = null;
        LibLog.d(TAG, "Performing /identify request with key=" + applicationKey);

        // build identify request data
        Tree request = buildRequest();

        // send the request
        JSONObject jResponse = sendRequest(request);

        // Null here means sendRequest hit an I/O error. No server status was received.
        if (jResponse == null) {
            LibLog.w(TAG, "Did not receive response for identify request");
            response = new IdentifyResponse(IdentifyResult.OFFLINE, null, null);
        } else {
            // process the identify response
            response = processResponse(jResponse);
        }

        // The response may be null when processResponse found malformed JSON.
        LibLog.i(TAG, "Identify request performed; response=" + 
                (response != null ? response.toString() : "null"));

        // sync with UI thread and return the response
        notifyMainThread(response);
    }

    /**
     * Build the data required for the identify request.
     * 
     * @return A Tree with the applicationKey entry filled in. This object will be passed to the
     *         Network.sendRequest() method as is.
     */
    private Tree buildRequest() {
        Tree res = new Tree();
        res.setValue("application_key", applicationKey);
        return res;
    }

    /**
     * Send the request with given data to the server.
     * 
     * @param request
     *            The identify request object with its content created in buildRequest().
     * @return If there was a response sent from the server then the JSONObject that was received.
     *         If an I/O error occurred, null is returned.
     */
    private JSONObject sendRequest(Tree request) {
        try {
            // Only IOException becomes null here. Any other exception ends the thread without
            // notifying listeners.
            return Network.sendRequest("device/identify", request);
        } catch (IOException e) {
            LibLog.e(TAG, "I/O error while sending identify request: " + e.getMessage(),
                    e.getCause());
            return null;
        }
    }

    /**
     * Process the response from the server handling its various parts. A new IdentifyResponse
     * object is then filled with the data that was received from the server.
     * 
     * @param response
     *            The (JSON) response that we received from the server.
     * @return An object which contains the data located in response, or null if the response
     *         is malformed.
     * @see OnIdentifyFinishedListener
     */
    private IdentifyResponse processResponse(JSONObject response) {
        IdentifyResponse resp = null;
        try {
            // Only "status" is required: if it is missing, getString throws and the whole response
            // becomes null. Bootstrap and users are optional and become null when absent.
            String status = response.getString("status");
            JSONObject jBootstrap = response.optJSONObject("bootstrap");
            JSONArray jUsers = response.optJSONArray("users");

            // parse fields
            IdentifyResult identifyResult = parseResponseStatus(status);
            Bootstrap bootstrap = jBootstrap != null ? Bootstrap.fromJSONObject(jBootstrap) : null;
            // A malformed users array yields null users while the rest of the response is kept.
            List<User> users = parseUsersList(jUsers);
            User[] usersArray = null;
            if (users != null) {
                usersArray = new User[users.size()];
                users.toArray(usersArray);
            }

            resp = new IdentifyResponse(identifyResult, bootstrap, usersArray);
        } catch (JSONException e) {
            LibLog.e(TAG,
                    "Malformed JSON response received from the server: " + response.toString());
        }

        return resp;
    }

    /**
     * Maps the status of the response to the 'identify' request to an IdentifyResult.
     * 
     * @param status
     *            Retrieved status from the response to the 'identify' request, e.g. "OK",
     *            "BAD_REQUEST", "BAD_APPLICATION", "BAD_MODE", "BAD_LIBRARY", "INTERNAL_ERROR".
     * @return Appropriate, parsed status.
     */
    private IdentifyResult parseResponseStatus(String status) {
        // Only "OK" maps to OK and only "BAD_APPLICATION" to WRONG_APPLICATION. Every other
        // status, listed or unknown, is treated as OFFLINE. The status is never null, because
        // getString threw otherwise.
        if (status.equals("OK")) {
            LibLog.i(TAG, "Identify request succeeded (" + "OK" + ")");
            return IdentifyResult.OK;
        } else if (status.equals("BAD_REQUEST")) {
            LibLog.e(TAG, "Server returned " + status + " as identify response status.");
            return IdentifyResult.OFFLINE;

        } else if (status.equals("BAD_APPLICATION")) {
            LibLog.e(TAG, "BAD_APPLICATION status received" + " - invalid application.");
            return IdentifyResult.WRONG_APPLICATION;
        } else if (status.equals("BAD_MODE")) {
            LibLog.e(TAG, "BAD_MODE status received" + " - invalid mode");
            return IdentifyResult.OFFLINE;
        } else if (status.equals("BAD_LIBRARY")) {
            LibLog.e(TAG, "Server returned BAD_LIBRARY as identify " + "response status");
            return IdentifyResult.OFFLINE;
        } else if (status.equals("INTERNAL_ERROR")) {
            LibLog.e(TAG, "Server returned INTERNAL_ERROR as identify " + "response status");
            return IdentifyResult.OFFLINE;
        } else {
            LibLog.e(TAG, "Unknown identify response status: " + status);
            return IdentifyResult.OFFLINE;
        }
    }

    /**
     * Returns the list of users contained in the response.
     * 
     * @param usersList
     *            JSONArray object which will be parsed.
     * @return A parsed list of users, or null if the array is missing or malformed.
     */
    private List<User> parseUsersList(JSONArray usersList) {
        // Three outcomes: no array gives null, an empty array gives an empty list, and any bad
        // element gives null with the partial list discarded.
        if (usersList == null)
            return null;

        List<User> users = new ArrayList<User>();

        // An empty list is kept distinct from null, because listeners treat any non-null users
        // array as allowing direct login.
        if (usersList.length() == 0)
            return users;

        try {
            for (int i = 0; i < usersList.length(); i++) {
                JSONObject jUser = usersList.getJSONObject(i);
                users.add(User.fromJSONObject(jUser));
            }
        } catch (JSONException e) {
            LibLog.e(TAG, "Malformed users list in response" + " for 'identify' request");
            return null;
        }

        return users;
    }

    /**
     * Inform the main thread that we have the identify response and it is ready for further
     * processing. The message data will contain the IdentifyResponse object under the
     * "response" key.
     * 
     * @param response
     *            Created IdentifyResponse object which represents response to the 'identify'
     *            request.
     * @see #handleMessage
     * @see OnIdentifyFinishedListener
     * @see IdentifyResponse
     */
    private void notifyMainThread(IdentifyResponse response) {
        // build message data
        Bundle b = new Bundle();
        // A null response is stored as well, and handleMessage then dispatches null to the
        // listeners.
        b.putParcelable("response", response);

        // create a message, add the bundle with data loaded before
        Message msg = Message.obtain();
        // The message is handled by handleMessage on the looper thread this handler was created
        // on, not on the identify thread.
        msg.setData(b);

        // send the message to the parent thread
        sendMessage(msg);
    }

    /**
     * Receives the message sent by notifyMainThread() and dispatches the contained
     * IdentifyResponse to the listeners.
     * 
     * @param msg
     *            Message containing the IdentifyResponse under the "response" key.
     * @see #notifyMainThread
     * @see Handler
     */
    @Override
    public void handleMessage(Message msg) {
        // May be null when the server response was malformed.
        IdentifyResponse response = (IdentifyResponse) msg.getData().getParcelable("response");

        dispatchIdentifyFinished(response);
    }

    /**
     * Passes the response to all registered listeners. It is called when the identification
     * process has finished.
     * 
     * @param response
     *            Object that needs to be dispatched for further logic processing by other
     *            components.
     * @see OnIdentifyFinishedListener
     * @see IdentifyResponse
     */
    private void dispatchIdentifyFinished(IdentifyResponse response) {
        // An explicit iterator lets cleared references be removed during the loop. Listeners are
        // called in registration order and must not add or remove listeners from inside
        // onIdentifyFinished.
        Iterator<WeakReference<OnIdentifyFinishedListener>> iterator = identifyFinishedListeners
                .iterator();
        while (iterator.hasNext()) {
            OnIdentifyFinishedListener ifl = iterator.next().get();
            if (ifl != null) {
                ifl.onIdentifyFinished(response);
            } else {
                // remove listener if the reference is null
                iterator.remove();
            }
        }
    }

}
