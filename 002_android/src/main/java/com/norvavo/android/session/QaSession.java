/*
 * Runs a QA logging session. Each constructor builds the storage and starts a daemon worker thread
 * that drains the packet queue. login() sends a device login request, turns the server's status
 * into a LoginResult and moves the session between offline and online mode. A successful response
 * replaces the bootstrap, configuration, session key and test cycles, and clears offlineMode under
 * the object's lock. end() asks the worker loop to stop, then joins the thread and interrupts it
 * while it stays alive.
 */
package com.norvavo.android.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.norvavo.android.common.Bootstrap;
import com.norvavo.android.common.ConditionFilters;
import com.norvavo.android.common.Permission;
import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.common.Tree;
import com.norvavo.android.conditions.QaCondition;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.logic.QaClient;
import com.norvavo.android.messages.IssueMessage;
import com.norvavo.android.session.packet.Packet;
import com.norvavo.android.util.Common;
import com.norvavo.android.util.Network;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents QA logging session. Session object allows control of the session as well as provides means
 * to retrieve metadata of this session.
 */
public final class QaSession extends AbstractSession implements Runnable {

	public static final String TAG = QaSession.class.getSimpleName();
	/**
	 * Filled only from "ut_test_cycles" in a successful login response, so it stays null until
	 * such a response arrives.
	 */
	private TestCycle[] cycles;
	/**
	 * Creates new session attached to the given parent. This session is NOT ready to be used.
	 * Use {@link #login(String, String, double)} to start uploading.
	 * 
	 * @param client Upper level Applause client
	 */
	public QaSession(QaClient client) {
		super(client);
		// The "session" preferences may hold the last test cycle. A TestCycle is rebuilt only when
		// "testCycleId" is present; otherwise null goes into the session info.
		SharedPreferences prefs = client.getContext().getSharedPreferences("session", 0);
		TestCycle tc = null;
		if(prefs.contains("testCycleId"))
			tc = new TestCycle(prefs.getInt("testCycleId", 0), prefs.getString("testCycleName", ""));

		// No condition or bootstrap is known yet. login() fills them in later through
		// updateSessionInfo.
		SessionInfo sessionInfo = new SessionInfo((String) null, sessionKey, null, tc);
		this.storage = new QaStorage(client, sessionInfo);
		// The worker starts before any login; while the queue is empty, each poll waits up to 60
		// seconds.
		initializeWorkingThread();
	}

	/**
	 * Resumes a stored session by key. The bootstrap comes from storage, and the worker is started
	 * before tryToStartInOnlineMode runs.
	 */
	public QaSession(QaClient client, String sessionKey, TestCycle ut) {
		super(client, sessionKey);
		this.storage = new QaStorage(client, sessionKey, ut);
		this.bootstrap = this.storage.getBootstrap();
		initializeWorkingThread();
		tryToStartInOnlineMode();
	}

	@Override
	protected void init(AbstractClient client) {
		super.init(client);
	}

	private void initializeWorkingThread() {
		// As a daemon, the worker does not keep the process alive. Its name is set before start
		// and again after a login changes the key.
		this.thread = new Thread(this);
		this.thread.setPriority(Thread.NORM_PRIORITY);
		this.updateThreadName();
		this.thread.setDaemon(true);
		this.thread.start();
	}

	@Override
	Packet getPacket() {
		return storage.nextPacket();
	}

	@Override
	void addRatingToTree(Tree msg, IssueMessage issue) {
		// Only positive ratings are written, so a zero or negative rating leaves "data/rating"
		// absent.
		if(issue.getRating() > 0)
			msg.setValue("data/rating", issue.getRating());
	}

	@Override
	public LoginResult login(String username, String password, double timestamp) {
		Tree initialCondition = QaCondition.getFullCondition(client.getContext());
		JSONObject resp = performLoginRequest(timestamp, username, password, initialCondition);
		LoginResult loginRes = processLoginResponse(resp);

		LibLog.v(TAG, "Login result: "+loginRes.toString());
		// Restricted results delete the stored packets and pass the key to the session cleaner;
		// the session info is not updated.
		if(loginRes.isRestricted()) {
			discard();
			client.getSessionCleaner().clean(this.sessionKey);
		} else {
			if(loginRes.isOK()) {
				LibLog.v(TAG, "QaSession key: "+this.getSessionKey());
				SessionInfo sessionInfo = new SessionInfo(initialCondition, this.getSessionKey(), this.bootstrap, this.storage.getTestCycle());
				this.storage.updateSessionInfo(sessionInfo);
				// Inside the isOK branch, an OFFLINE result on an active session gets the default
				// filters, because no server configuration was received.
				if(isActive() && loginRes == LoginResult.OFFLINE) {
					LibLog.d(TAG, "Offline session, using default logging configuration");
					this.configuration = ConditionFilters.getDefault();
				}
				if(loginRes == LoginResult.OK)
					this.switchToOnlineMode();
			}

			if (isActive() && loginRes.isValidCredentials()) {
				// Set only for active sessions whose credentials were accepted, by exact match
				// with the anonymous account name.
				anonymous = username.equals("anonymous@sdk.example");
			}
		}

		// Only a full OK on an active session finalizes the login with the client.
		if(isActive() && loginRes == LoginResult.OK)
			client.finalizeLogin();

		return loginRes;
	}

	private JSONObject performLoginRequest(double timestamp, String username, String password, Tree initialCondition) {
		// Serializes the condition tree to minified JSON and delegates to the string overload.
		return performLoginRequest(timestamp, username, password, initialCondition.toMinifiedJSON());
	}

	private JSONObject performLoginRequest(double timestamp, String username, String password, String initialCondition) {
		LibLog.v(TAG, "Logging to Applause with email "+username);

		Log.e("initial condition", initialCondition);

		Tree req = new Tree();
		req.attachTree("library_version", version.toTree());
		req.setValue("mode", "QA_MODE");
		req.setValue("application_key", this.appInfo.getApiKey());
		req.setValue("app_platform_id", client.getContext().getPackageName());
		req.attachTree("application_version", this.appInfo.getVersion().toTree());
		// A placeholder is stored and then replaced in the serialized text, so the condition JSON
		// is spliced in as a nested object rather than escaped as a string. For example,
		// "initial_condition":"#INITIAL_CONDITION#" becomes "initial_condition":{...}.
		req.setValue("initial_condition", "#INITIAL_CONDITION#");
		req.setValue("timestamp", timestamp);

		String jsonReq = req.toMinifiedJSON().replace("\"#INITIAL_CONDITION#\"", initialCondition);

		JSONObject resp = null;
		try {
			// A null password is sent as an empty string. An IOException leaves resp null, which
			// processLoginResponse treats as offline.
			resp = Network.sendRequest("device/login", jsonReq, username, password != null ? password : "");
		} catch (IOException e) {
			Log.w(TAG, e.getMessage() != null ? e.getMessage() : "network:send request failed");
		}
		return resp;
	}

	private LoginResult processLoginResponse(JSONObject resp) {
		LibLog.v(TAG, "Processing login response");
		if(resp == null) {
			LibLog.d(TAG, "No response from server found");
			switchToOfflineMode();
			return LoginResult.OFFLINE;
		}

		// A missing "status" reads as "INTERNAL_ERROR", so both cases take the offline path.
		String status = getLoginResponseStatus(resp);
		if(status.equals("INTERNAL_ERROR")) {
			switchToOfflineMode();
			return LoginResult.OFFLINE;
		}

		// A null result means the status is none of the known error codes; any other status, even
		// an unknown one, is parsed as a success.
		LoginResult loginRes = checkForErronousLoginResult(status);
		if (loginRes != null) return loginRes;

		return processSuccessfulLoginResponse(resp);
	}

	private String getLoginResponseStatus(JSONObject resp) {
		String status;
		try {
			status = resp.getString("status");
		} catch (JSONException e) {
			status = "INTERNAL_ERROR";
			LibLog.v(TAG, "Server returned internal error.");
		}
		
		return status;
	}

	private LoginResult checkForErronousLoginResult(String status) {
		// BAD_REQUEST, BAD_CONDITION, BAD_TIMESTAMP and BAD_ENVIRONMENT return OFFLINE without
		// calling switchToOfflineMode, unlike a missing response.
		if(status.equals("BAD_REQUEST")) {
			LibLog.e(TAG, "Server returned BAD_REQUEST as login response status.");
			return LoginResult.OFFLINE;
		}
		if(status.equals("BAD_CREDENTIALS"))
			return LoginResult.BAD_CREDENTIALS;

		if(status.equals("BAD_APPLICATION")) {
			LibLog.e(TAG, "BAD_APPLICATION status received - invalid application.");
			return LoginResult.BAD_APPLICATION;
		}
		if(status.equals("TOO_MANY_DEVICES")) {
			LibLog.e(TAG, "TOO_MANY_DEVICES status received - could not register new device with the application");
			return LoginResult.TOO_MANY_DEVICES;
		}
		if(status.equals("APPLICATION_INACTIVE")) {
			LibLog.e(TAG, "APPLICATION_INACTIVE status received - application does not have billing plan set up");
			return LoginResult.APPLICATION_INACTIVE;
		}
		if(status.equals("BAD_CONDITION")) {
			LibLog.e(TAG, "Server returned BAD_CONDITION as login response status.");
			return LoginResult.OFFLINE;
		}
		if(status.equals("BAD_TIMESTAMP")) {
			LibLog.e(TAG, "Server returned BAD_TIMESTAMP as login response status.");
			return LoginResult.OFFLINE;
		}
		if(status.equals("BAD_ENVIRONMENT")) {
			LibLog.e(TAG, "Server returned BAD_ENVIRONMENT as login response status.");
			final Context context = client.getContext();
			// The toast is posted to the main looper because login can run on any thread, so it
			// appears after this method has returned.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, "Your device has not been recognized. Consult https://sdk.example/ for more information.", Toast.LENGTH_SHORT).show();
				}
			});
			return LoginResult.OFFLINE;
		}
		return null;
	}

	private LoginResult processSuccessfulLoginResponse(JSONObject resp) {
		try {
			LoginResult loginRes = LoginResult.OK;
			ConditionFilters conf = null;
			JSONObject jsonBootstrap = resp.getJSONObject("bootstrap");
			Bootstrap bs;
			bs = Bootstrap.fromJSONObject(jsonBootstrap);
			
			// FULL maps to OK and DONT_LOG to CANT_LOG; every other permission maps to CANT_RUN.
			if(bs.permission == Permission.FULL)
				loginRes = LoginResult.OK;
			else if(bs.permission == Permission.DONT_LOG)
				loginRes = LoginResult.CANT_LOG;
			else
				loginRes = LoginResult.CANT_RUN;
			// The configuration is optional. When it is absent, conf stays null and later
			// overwrites the session's configuration with null.
			JSONObject jsonConf = jsonBootstrap.optJSONObject("configuration");
			if(jsonConf != null)
				conf = ConditionFilters.fromJSONObject(jsonConf);
			
			// If the response has no "session_key", the current key is kept.
			String key = resp.optString("session_key", sessionKey);
			
			try {
				// Any exception here is ignored. A failure partway through leaves the remaining
				// array slots null.
				JSONArray testCycles = resp.getJSONArray("ut_test_cycles");
				this.cycles = new TestCycle[testCycles.length()];
				for(int i = 0; i < testCycles.length(); i++) {
					this.cycles[i] = new TestCycle(testCycles.getJSONObject(i).getInt("id"), testCycles.getJSONObject(i).getString("name"));
				}
			} catch (Exception e) {}

			// These fields are assigned only after the required bootstrap parsed, so a
			// JSONException leaves the earlier bootstrap, configuration and key in place.
			bootstrap = bs;
			configuration = conf;
			sessionKey = key;
			// Uses the same monitor as the synchronized switchToOnlineMode.
			synchronized (this) {
				offlineMode = false;
			}
			updateThreadName();
			return loginRes;
		} catch (JSONException e) {
			LibLog.d(TAG, "Invalid server response during login.");
			switchToOfflineMode();
			return LoginResult.OFFLINE;
		}
	}

	@Override
	public synchronized void switchToOnlineMode() {
		LibLog.v(TAG, "Switching to ONLINE mode");
		// A real server key only clears the offline flag. A null or "$local$" key means the
		// session began offline, so it logs in with the stored condition and credentials.
		if(this.sessionKey != null && !this.sessionKey.startsWith("$local$")) {
			this.offlineMode = false;
		} else {
			if(this.storage != null) {
				JSONObject resp = performLoginRequest(Common.getCurrentTimestamp(), this.authStorage.getUsername(), this.authStorage.getPassword(), this.storage.getInitialCondition());
				LoginResult loginRes = processLoginResponse(resp);
				if(!this.isOffline() && this.canLog()) {
					// Storage is re-keyed to the server-issued key, so the stored packets belong
					// to the online session.
					this.storage.changeSessionKey(this.sessionKey);
				} else {
					// Stored credentials were rejected, so log in again as anonymous.
					if(loginRes == LoginResult.BAD_CREDENTIALS) {
						LibLog.v(TAG, "Could not log in with stored credentials; uploading as anonymous");
						resp = performLoginRequest(Common.getCurrentTimestamp(), "anonymous@sdk.example", "", this.storage.getInitialCondition());
						processLoginResponse(resp);
						if(!this.isOffline() && this.canLog()) {
							this.storage.changeSessionKey(this.sessionKey);
						}
					}
				}
			}
		}
		
		// Stored packets are queued for the worker only when the session is online and allowed to
		// log.
		if(!this.isOffline() && this.canLog()) {
			for(Packet packet : storage.getPackets()) {
				this.packets.add(packet);
			}
		}
	}

	@Override
	public void upload() throws InterruptedException {
	}

	@Override
	public void discard() {
		LibLog.d(TAG, "Discarding session " + this.getSessionKey());
		// Each packet file is deleted; a failure is logged and not retried.
		List<Packet> packetFiles = storage.getPackets();
		for(Packet p : packetFiles) {
			if(!p.delete()) {
				LibLog.w(TAG, "Failed to delete packet "+p.name());
			}
		}
	}

	@Override
	public void run() {
		try {
			// end() interrupts this thread, and the resulting InterruptedException simply ends
			// run.
			executeUploadLoop();
		} catch(InterruptedException e) {
			// Actually means end
			LibLog.w(TAG, "Worker thread for session " + getSessionKey() + " interrupted");
		}
	}

	private void executeUploadLoop() throws InterruptedException {
		// Each round drains the queue. An inactive session then removes itself from the client's
		// list, is cleaned if initialized, and returns. An active session repeats until ending is
		// set and then finishes the client.
		do {
			sendQueuedPackets();
			if(!isActive()){
				LibLog.v(TAG, "Removing finished non-active session "+this.getSessionKey());
				client.getSessions().remove(this);
				if(isInitialized()) {
					client.getSessionCleaner().clean(this.getSessionKey());
				}
				return;
			}
		} while(!ending);

		LibLog.v(TAG, "Active session ending on request");
		client.finish();
	}
	
	
	private void sendQueuedPackets() throws InterruptedException {
		Packet packet;
		// A 60-second poll timeout returns null and ends this inner loop, so the outer loop can
		// re-check isActive and ending. A failed send breaks out too, and the polled packet is not
		// put back here.
		while(!ending && (packet = packets.poll(60, TimeUnit.SECONDS)) != null) {
			LibLog.v(TAG, "Preparing to send "+packet.name());
			// A new sender is created for each packet.
			QaPacketSender packetSender = new QaPacketSender(this);
			if(!packetSender.sendPacket(packet, authStorage.getUsername(), authStorage.getPassword()))
				break;
			LibLog.d(TAG, "Sent packet "+packet.name());
		}
		LibLog.d(TAG, "Upload thread loop ended for session "+this.getSessionKey());
	}
	
	@Override
	public void end() {
		// After scheduleEnd, it joins in one-second slices and interrupts the thread after each
		// slice in which it is still alive. Interrupts of the calling thread are swallowed and the
		// join is retried, so end() returns only once the worker has died.
		this.scheduleEnd();
		LibLog.v(TAG, "Joining upload thread for session " + this.sessionKey);
		while(true)
			try {
				thread.join(1000L);
				if(thread.isAlive()) {
					LibLog.v(TAG, "Forcing interrupt on upload thread for session " + this.sessionKey);
					thread.interrupt();
				} else {
					break;
				}
			} catch(InterruptedException e) {
			}

		LibLog.d(TAG, "Upload thread for session " + this.sessionKey + " joined");
	}

	@Override
	public TestCycle[] getCycles() {
		// Returns the internal array itself, or null if no successful login supplied cycles.
		return cycles;
	}
}
