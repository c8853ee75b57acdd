/*
 * Implements ApiInterface on top of BaseApiAdapter. identify, login and messages each send JSON to
 * a fixed endpoint path, and login is the only one that passes credentials. uploadFile chooses its
 * path from the bootstrap configuration. With API v2 uploads enabled it first requests attachment
 * metadata, then uploads to the returned URL with logging around it. Otherwise it hands the file
 * straight to Network.
 */
package com.norvavo.android.protocol;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.messages.MessagesRequest;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.network.FileUploadRequest;
import com.norvavo.android.protocol.attachment.AttachmentRequest;
import com.norvavo.android.protocol.attachment.AttachmentResponse;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.BootstrapConfiguration;

import org.json.JSONObject;

public class CoreApiAdapter extends BaseApiAdapter implements ApiInterface {

	@Override
	public IdentifyResponse identify(final IdentifyRequest identifyRequest) throws ApiException {
		JSONObject response = doRequestWithLogs("device/identify", identifyRequest);
		return IdentifyResponse.fromJson(response);
	}

	@Override
	public LoginResponse login(final LoginRequest loginRequest, final String username, final String password) throws ApiException {
		JSONObject jsonObject = doRequestWithLogs("device/login", loginRequest, username, password);
		return LoginResponse.fromJson(jsonObject);

	}

	@Override
	public JSONObject messages(final String messagesRequest) throws ApiException {
		// The raw string is wrapped in a MessagesRequest, and the JSON reply is returned without
		// parsing.
		return doRequestWithLogs("device/messages", new MessagesRequest(messagesRequest));
	}

	@Override
	public void uploadFile(ImageAttachmentModel imageAttachment, FileUploadRequest.FileUploadProgressCallback fileUploadProgressCallback) throws ApiException {
		BootstrapConfiguration bootstrap = DaggerInjector.get().getBootstrapConfiguration();
		// The bootstrap configuration is read on every upload, so the choice follows its current
		// value.
		if (bootstrap.isApiV2Upload()) {
			// upload through API v2: create attachment metadata first, then upload to the returned URL
			AttachmentResponse attachmentResponse = createAttachmentMetadata(imageAttachment);
			// The upload itself bypasses doRequestWithLogs, so the request, response and error are
			// logged here by hand against the upload URL.
			logRequest(attachmentResponse.uploadUrl, attachmentResponse.uploadData.toString());
			try {
				String response = network.uploadFilesV2(attachmentResponse, imageAttachment, fileUploadProgressCallback);
				logResponse(attachmentResponse.uploadUrl, response);
			} catch (ApiException exception) {
				logError(attachmentResponse.uploadUrl, exception);
				// The caught ApiException becomes the cause of a new one, so callers see a nested
				// cause.
				throw new ApiException(exception);
			}
		} else {
			// legacy upload
			network.uploadFile(imageAttachment, fileUploadProgressCallback);
		}
	}

	@Override
	public AttachmentResponse createAttachmentMetadata(final ImageAttachmentModel imageAttachment) throws ApiException {
		// The endpoint path is the same one NO_INTERNET_INTERFACE logs for uploadFile. The parsed
		// response supplies the uploadUrl and uploadData that uploadFile uses.
		JSONObject jsonObject = doRequestWithLogs("api/v2/attachments/upload/", new AttachmentRequest(imageAttachment));
		return AttachmentResponse.fromJson(jsonObject);
	}

}
