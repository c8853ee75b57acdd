package com.norvavo.android.session.packet;

import android.text.TextUtils;
import android.util.Log;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.session.Attachment;
import com.norvavo.android.session.Storage;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.Network;
import com.norvavo.android.util.Protocol;

import javax.inject.Inject;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one message file per task to the messages API on the injected executor. A file is deleted
 * only when the server accepts it, reports BAD_SESSION, or no request can be built from it.
 */
public class PacketUploader {
    final static String TAG = PacketUploader.class.getSimpleName();

	@Inject AuthStorage authStorage;
	@Inject ApiInterface apiInterface;

	Storage storage;
	SessionInfo sessionInfo = null;


	@Inject ExecutorService executorService;

	public PacketUploader(Storage storage) {
		this.storage = storage;
		// Injection runs in the constructor, so executorService is set before put can be called.
		DaggerInjector.get().inject(this);
	}

	public void put(File packet) {
		executorService.execute(new PacketSenderRunnable(packet));
	}

	class PacketSenderRunnable implements Runnable {
		File packet;
		PacketSenderRunnable(File packet) {
			this.packet = packet;
		}
		@Override public void run() {
			__sendPacket(packet);
		}

	}

	/**
	 * Session info is reread for every packet so that a changed key is used. A local session, or a
	 * failed send, leaves the file on disk for a later flush.
	 */
	boolean __sendPacket(File packet) {
		if (packet == null) {
			return false;
		}

		// Load QA session info
		this.sessionInfo = storage.readSessionInfoFromDisk();

		// Skip the packet if the session is local.
		if (sessionInfo.isLocal()) {
			LibLog.e(TAG, "Skipping packet " + packet + " because session is local");
			return false;
		}

		String packetRequest = buildPacketRequest(packet);
		if (null == packetRequest) {
			LibLog.e(TAG, "Unable to build packet request for " + packet);
			// Since packet is invalid, discard it.
			storage.discardPackets(packet);
			return false;
		}

		// Send packet request to the server.
		JSONObject packetResponse = sendPacketRequest(packetRequest);
		if (packetResponse == null) {
			// Error while sending, try again later.
			LibLog.e(TAG, "Error while sending packet " + packet + "; will try again later");
			return false;
		}

		boolean packetProcessed = processPacketResponse(packetResponse, packet);
		if (packetProcessed) {
			// Discard processed packet.
			storage.discardPackets(packet);
		}

		return packetProcessed;
    }

	/**
	 * Read the messages stored in the given packet file and build the request
	 * JSON for the server. Returns null if the packet is empty or the request
	 * could not be built.
	 *
	 * @param packet Packet file.
	 * @return Request JSON string or null.
	 */
	private String buildPacketRequest(File packet) {
		String messages = Files.readFile(packet, 0);
		if (TextUtils.isEmpty(messages)) {
			// An empty file gives null, and the caller then deletes it.
			return null;
		}

		JSONArray messagesArray = formatMessagesArray(messages, packet);
		if (messagesArray == null) {
			return null;
		}

		return formatRequestJson(messagesArray, packet);
	}

	/**
	 * Send packet request to the server. If there was an error while sending the request,
	 * return null, otherwise return the response from the server.
	 *
	 * @param packetRequest Request packet to send to the server.
	 * @return Response from the server or null if there was an error.
	 */
	JSONObject sendPacketRequest(String packetRequest) {
		try {
			return apiInterface.messages(packetRequest);
		} catch (ApiInterface.ApiException e) {
			return null;
		}
	}

	/**
	 * Convert the comma separated messages read from the packet file to a
	 * JSONArray. They are wrapped by the '[' and ']' characters, a trailing
	 * comma is dropped.
	 *
	 * If the messages are too short or can't be parsed, an empty array is returned instead.
	 *
	 * @param messages Comma separated messages.
	 * @return JSON array with the given messages.
	 */
	JSONArray formatMessagesArray(String messages, File packet) {
		// Each stored message is a JSON object followed by a comma. Example: {"a":1},{"b":2},
		// becomes [{"a":1},{"b":2}]. The length check runs before trim. Short or unparsable input
		// gives an empty array, not null, so the request is still sent.
		if (messages.length() < 2) {
			return new JSONArray();
		} else {
			messages = messages.trim();
			if (!messages.isEmpty() && messages.charAt(messages.length() - 1) == ',') {
				messages = messages.substring(0, messages.length() - 1);
			}
			messages = '[' + messages + ']';
		}

		try {
			return new JSONArray(messages);
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	/**
	 * Format JSON object that will be sent to the /messages API.
	 *
	 * @param messages Array of messages from the packet.
	 * @return formatted packet json.
	 */
	String formatRequestJson(JSONArray messages, File packet) {
		try {
			JSONObject jsonObject = new JSONObject();
			JsonUtils.safePut(jsonObject, "packet_id", packet.getName());
			JsonUtils.safePut(jsonObject, "session_key", sessionInfo.getSessionKey());
			// Only a non-default test cycle is sent.
			final TestCycle testCycle = sessionInfo.getTestCycle();
			if (testCycle != null && !TestCycle.getDefault().equals(testCycle)) {
				JsonUtils.safePut(jsonObject, "ut_test_cycle_id", testCycle.getId());
			}
			JsonUtils.safePut(jsonObject, "messages", messages);
			String packetRequest = jsonObject.toString();

			Log.i(TAG, "packet ok");

			return packetRequest;
		} catch (Exception e) {
			Log.w(TAG, "packet failed", e);
			return null;
		}
	}

	/**
	 * Process the server response to sending the packet. Returns true if the
	 * packet was handled and can be discarded, false if it should stay on the disk.
	 *
	 * @param packetResponse Server response to the packet.
	 * @return True if the packet can be discarded, false otherwise.
	 */
	private boolean processPacketResponse(JSONObject packetResponse, File packet) {
		if (packetResponse == null) {
			LibLog.w(TAG, "Invalid response from the server while sending packet " + packet.getName());
			return false;
		}

		// Only OK and BAD_SESSION let the caller delete the packet. INTERNAL_ERROR and any other
		// status keep it on disk.
		Protocol.SC.StatusType statusType = retrievePacketResponseStatus(packetResponse);
        switch (statusType) {
            case OK:
                return processSuccessfulPacketResponse(packetResponse);
            case BAD_SESSION:
                LibLog.w(TAG, "BAD_SESSION received - removing session " + sessionInfo.getSessionKey());
                // Return true here so the packet of the bad session is discarded.
                return true;
            case INTERNAL_ERROR:
                LibLog.w(TAG, "Internal server error occurred while trying to send packet " + packet);
                return false;
            default:
                LibLog.e(TAG, "Unexpected status response from the server: " + statusType);
        }

        return false;
    }

	/**
	 * Retrieve the status of JSON server response.
	 *
	 * @param response JSON server response to the packet send.
	 * @return StatusType object that represents the server response status.
	 */
	Protocol.SC.StatusType retrievePacketResponseStatus(JSONObject response) {
		// A missing status counts as INTERNAL_ERROR, so the packet is kept.
		String status = response.optString("status", Protocol.SC.StatusType.INTERNAL_ERROR.name());
		return Protocol.SC.StatusType.fromString(status);
	}

	/**
	 * Process good response from the server and upload any requested attachments.
	 *
	 * @param packetResponse JSON good response from the server.
	 * @return True if there was no error during processing, false otherwise.
	 */
	boolean processSuccessfulPacketResponse(JSONObject packetResponse) {
		// A response without upload_urls, or with an empty one, counts as success.
		JSONObject uploadUrls = packetResponse.optJSONObject("upload_urls");
		if (uploadUrls != null && uploadUrls.length() > 0) {
			if (!sendAttachments(uploadUrls)) {
				return false;
			}
		}

		return true;
	}

	// upload_urls maps a message id either to an array of URLs or to a single URL;
	// a single URL is wrapped in an array here.
	protected JSONArray convertUploadUrls(JSONObject uploadUrls, String messageId)
			throws JSONException {
		if (uploadUrls.get(messageId) instanceof JSONArray) {
			return uploadUrls.getJSONArray(messageId);
		} else {
			JSONArray screenshotUploadUrl = new JSONArray();
			screenshotUploadUrl.put(uploadUrls.getString(messageId));
			return screenshotUploadUrl;
		}
	}

	protected boolean sendMessageAttachments(JSONObject uploadUrls, String messageId) throws JSONException {
		JSONArray screenshotUploadUrl = convertUploadUrls(uploadUrls, messageId);
		List<Attachment> attachments = storage.getAttachments(messageId);
		LibLog.d(TAG, "Uploading " + attachments.size() + " attachments(s)");
		if (!attachments.isEmpty()) {
			for (Attachment a:attachments) {
				// Overlays are merged into the screenshots before upload.
				a.mergeOverlay();
			}

			Network network = new Network();
			if (!network.uploadFiles(screenshotUploadUrl, attachments)) {
				LibLog.e(TAG, "Error while uploading attachments");
				return false;
			}
		}
		// Local attachment files are deleted only after a successful upload, or when none were
		// found.
		storage.deleteMessageAttachments(attachments);
		return true;
	}

	@SuppressWarnings("rawtypes")
	protected boolean sendAttachments(JSONObject uploadUrls) {
		try {
			Iterator messageIdIterator = uploadUrls.keys();
			while (messageIdIterator.hasNext()) {
				String messageId = messageIdIterator.next().toString();
				if (!sendMessageAttachments(uploadUrls, messageId)) {
					// failed to send message attachment, return false
					return false;
				}
				LibLog.d(TAG, "Uploaded attachments for message " + messageId);
            }
		} catch (JSONException e) {
			LibLog.e(TAG, "Error while parsing upload_urls section of server response");
			return false;
		}
		return true;
	}
}
