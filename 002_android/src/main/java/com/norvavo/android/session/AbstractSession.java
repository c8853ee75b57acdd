package com.norvavo.android.session;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.Bootstrap;
import com.norvavo.android.common.ConditionFilters;
import com.norvavo.android.common.Permission;
import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.common.Tree;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.messages.IssueMessage;
import com.norvavo.android.session.packet.Packet;
import com.norvavo.android.util.Common;
import com.norvavo.android.util.Strings;
import com.norvavo.android.variant.Version;

import com.google.inject.Inject;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Base functionality of a Session
 */
public abstract class AbstractSession {
	public static final String TAG = AbstractSession.class.getSimpleName();
	
	/**
	 * Marks keys generated locally while offline, as opposed to keys passed to the keyed
	 * constructor.
	 */
	public static final String SESSION_LOCAL_PREFIX = "$local$";
	/** 
	 * Number of seconds after the last upload at which a packet is enqueued again
	 */
	public static final long PACKET_POLL_TIMEOUT = 60; // secs

	AbstractClient client;
	boolean anonymous = false;
	String sessionKey = null;
	Bootstrap bootstrap = null;
	ConditionFilters configuration = null;
	long lastMessageTime = System.currentTimeMillis();
	/**
	 * Set at construction, so the first time-based enqueue happens no earlier than 60 s after the
	 * session is created.
	 */
	long lastPostTime = System.currentTimeMillis();
	StorageInterface storage = null;
	final BlockingQueue<Packet> packets = new LinkedBlockingQueue<Packet>();
	boolean offlineMode = true;
	Thread thread;
	volatile boolean ending = false;

	@Inject
	AppInfo appInfo;
	@Inject
	Version version;
	@Inject
	AuthStorage authStorage;

	/**
	 * Constructor
	 * @param client	not null
	 * @throws IllegalArgumentException If client is null
	 */
	public AbstractSession(AbstractClient client) {
		init(client);
		// The key-less session starts offline with a generated local key.
		switchToOfflineMode();
	}
	
	/**
	 * Constructor
	 * @param client	not null
	 * @param sessionKey	not null
	 * @throws IllegalArgumentException If client or sessionKey are null
	 */
	public AbstractSession(AbstractClient client, String sessionKey) {
		init(client);

		if (sessionKey == null) {
			throw new IllegalArgumentException("Invalid session key.");
		}
		this.sessionKey = sessionKey;
		// No offline switch is made here. offlineMode keeps its initial true until
		// switchToOnlineMode().
		updateThreadName();
	}
	
	protected void init(AbstractClient client) {
		if (client == null) {
			throw new IllegalArgumentException("Client must not be null");
		}
		this.client = client;
		// Done in init() so both constructors have appInfo, version and authStorage injected.
		AppInjector.injectMembers(this);
	}

	public AbstractClient getClient() {
		return client;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	/**
	 * Tells whether this session has already been initialized, i.e. has a session key.
	 * @return True if session is initialized, False if not
	 */
	public boolean isInitialized() {
		return sessionKey != null;
	}

	public boolean isAnonymous() {
		if (!isInitialized()) { 
			throw new IllegalStateException("QaSession not initialized yet");
		}
		return anonymous;
	}

	public boolean isActive() {
		return this == getClient().getActiveSession();
	}

	public Bootstrap getBootstrap() {
		return bootstrap;
	}

	public boolean canLog() {
		// Without a bootstrap, logging is allowed only while offline. With one, it is allowed
		// unless permission is DONT_LOG.
		return bootstrap != null ? bootstrap.permission != Permission.DONT_LOG : isOffline();
	}

	public ConditionFilters getConfiguration() {
		return configuration;
	}

	public StorageInterface getStorage() {
		return storage;
	}

	/**
	 * Tells whether this session is offline
	 * @return True if session is in offline mode
	 */
	public synchronized boolean isOffline() {
		return offlineMode;
	}
	
	/**
	 * Gets time elapsed in milliseconds since last message was logged
	 * @return Milliseconds elapsed since last message was logged
	 */
	public synchronized long getTimeSinceLastMessage() {
		// lastMessageTime is not updated by CONDITION messages, so those do not reset this
		// interval.
		return System.currentTimeMillis() - lastMessageTime;
	}
		
	public Thread getUploadThread() {
		return thread;
	}
	
	/**
	 * Schedules a termination of this session.
	 */
	public void scheduleEnd() {
		ending = true;
	}
	
	/**
	 * Sets session in offline mode
	 */
	public synchronized void switchToOfflineMode() {
		LibLog.v(TAG, "Switching to OFFLINE mode");
		
		offlineMode = true;
		
		// An existing key is kept. A local key is generated at most once.
		if (sessionKey == null) {
			sessionKey = generateLocalSessionKey();
			
			// Update upload thread name
			updateThreadName();
		}
	}

	private String generateLocalSessionKey() {
		StringBuilder sb = new StringBuilder();
		sb.append(SESSION_LOCAL_PREFIX);
		sb.append(Strings.randomString());
		return sb.toString();
	}

	/**
	 * Updates the name of the thread belonging to the session
	 */
	void updateThreadName() {
		if (thread == null) {
			return;
		}
		final String threadSessionKey = sessionKey == null ? "<unknown>" : sessionKey;
		final String mode = isOffline() ? "OFFLINE" : "ONLINE";
		final String name = "ApplauseSession (" + threadSessionKey + ") - " + mode;
		
		thread.setName(name);
	}
	
	/**
	 * Stores a message, optionally enqueueing a packet of messages
	 * @return True if message was handled, false if logging is not permitted
	 * @throws IllegalStateException if storage is not available
	 * @throws IllegalArgumentException if message is null
	 * @throws IllegalStateException if session is not yet initialized
	 */
	public synchronized boolean putMessage(final BaseMessage message) {
		// Checked before the other preconditions, so a disallowed log returns false even without
		// storage or a message.
		if (!canLog()) {
			return false;
		}
				
		if (sessionKey == null) {
			throw new IllegalStateException("Session not yet initialized.");
		}
		
		if (storage == null) {
			throw new IllegalStateException("Storage not available.");
		}
		
		if (message == null) {
			throw new IllegalArgumentException("Message cannot be null");
		}
		Packet packet = null;
		Tree data = message.asDataTree();
		String group = message.getGroup();
		
		// A null result means the message is filtered out and not stored
		if (getConfiguration() != null) {
			// The filter may return null, which drops the message. The upload check below still
			// runs.
			data = getConfiguration().filterMessage(group, data);
		}
		if (data != null) {
			Tree msg = message.asTree();
			msg.replaceTree("data", data);
			String id = null;
			IssueMessage issue = null;
			
			// Issues carry attachment info
			if (group.equals("ISSUE")) {
				issue = (IssueMessage) message;
				if (issue.getAttachmentCount() > 0) {
					// An issue id is created only when there are attachments. Otherwise the issue
					// is stored through the plain path.
					id = Strings.randomString();
					// Attachments come in screenshot/overlay pairs, so this is the screenshot
					// count. For example, 4 attachments give 2. Integer division rounds an odd
					// count down.
					msg.setValue("data/num_attachments", issue.getAttachmentCount()/2);
					msg.setValue("data/issue_id", id);
				}
				addRatingToTree(msg, issue);
			}
			final String jsonMsg = msg.toMinifiedJSON();
			if (id == null) {
				packet = storage.storeMessage(jsonMsg);
			} else {
				packet = storage.storeMessage(id, jsonMsg, issue.getAttachments());
			}

			LibLog.v(TAG, "Stored message: " + jsonMsg);
		}

		// check whether we should enqueue this packet for upload
		final long currTime = System.currentTimeMillis();
		final boolean isIssue = group.equals("ISSUE");
		// With PACKET_POLL_TIMEOUT 60 the threshold is 60000 ms.
		final boolean enoughTimeElapsed =
				currTime - lastPostTime >= (PACKET_POLL_TIMEOUT * 1000);
		
		// Only when storage did not already return a packet. lastPostTime is reset only on this
		// forced path.
		if (packet == null && (isIssue || enoughTimeElapsed)) {
			LibLog.v(TAG, "Issue or more than " + Long.toString(PACKET_POLL_TIMEOUT)
					+ " secs since last upload");
			packet = getPacket();
			lastPostTime = currTime;
		}
		
		// will be uploaded only if switchToOfflineMode() has 
		// not been called by an interleaving upload()
		if (packet != null && !isOffline()) { 
			try {
				// The queue is unbounded, so put() does not block on capacity.
				packets.put(packet);
			} catch (InterruptedException e) {
				// interrupted; the packet is not enqueued
			}
		}

		//set time of last nonempty message
		if (!group.equals("CONDITION")) {
			lastMessageTime = System.currentTimeMillis();
		}
		
		return true;
	}
	
	void tryToStartInOnlineMode() {
		// Runs off the calling thread. client.getActiveSession() must be non-null when it runs.
		Thread switchOnlineThread = new Thread() {
			@Override
			public void run() {
				final StorageInterface sessionStorage =
						client.getActiveSession().getStorage();
				// Values are chosen by Common.pick between this session's storage and the active
				// session's storage.
				final TestCycle testCycle = Common
						.pick(new TestCycle[] {
								storage.getTestCycle(),
								sessionStorage.getTestCycle() });
				final String initialCondition = Common
						.pick(new String[] {
								storage.getInitialCondition(),
								sessionStorage.getInitialCondition() });
				final SessionInfo si = new SessionInfo(
						initialCondition, sessionKey, bootstrap, testCycle);
				storage.updateSessionInfo(si);
				switchToOnlineMode();
			}
		};
		switchOnlineThread.setName("ApplauseLogin" + " (" + sessionKey + ")");
		switchOnlineThread.start();
	}
	
	abstract void addRatingToTree(Tree msg, IssueMessage issue);
	abstract Packet getPacket();
	public abstract LoginResult login(String userName, String password, double timestamp);
	public abstract void switchToOnlineMode();
	public abstract void upload() throws InterruptedException;
	public abstract void end();
	public abstract TestCycle[] getCycles();
	
	public abstract void discard();
}
