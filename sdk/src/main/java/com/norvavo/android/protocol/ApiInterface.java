/*
 * Declares the server calls the SDK makes: identify, login, messages, file upload and
 * attachment-metadata creation. Each reports failure as ApiException, an IOException subtype, so
 * callers can catch transport and API errors together. In NO_INTERNET_INTERFACE every call throws
 * ApiException with the missing-permission message. All calls except createAttachmentMetadata
 * first log the target path and that message.
 */
package com.norvavo.android.protocol;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.network.FileUploadRequest;
import com.norvavo.android.protocol.attachment.AttachmentResponse;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;

import java.io.IOException;

import org.json.JSONObject;

public interface ApiInterface {

  public static class ApiException extends IOException {
    public ApiException(String detailedMessage) {
      super(detailedMessage);
    }

    /**
     * Keeps the original exception as the cause. The adapters use this constructor to turn an
     * IOException into an ApiException.
     */
    public ApiException(Exception e) {
      super(e);
    }
  }

  IdentifyResponse identify(IdentifyRequest request) throws ApiException;

  LoginResponse login(LoginRequest request, String username, String password) throws ApiException;

  JSONObject messages(String request) throws ApiException;

  void uploadFile(ImageAttachmentModel imageAttachment, FileUploadRequest.FileUploadProgressCallback fileUploadProgressCallback) throws ApiException;

  AttachmentResponse createAttachmentMetadata(ImageAttachmentModel imageAttachment) throws ApiException;

  public static ApiInterface NO_INTERNET_INTERFACE = new ApiInterface() {

    static final String NO_INTERNET_MESSAGE = "Missing android.permission.INTERNET permission";

    // Only logs and never throws itself. Each caller throws right after it returns.
    void handleRequest(String target) throws ApiException {
      LibLog.log("Can't run target: " + target);
      LibLog.log(NO_INTERNET_MESSAGE);
    }

    @Override
    public IdentifyResponse identify(IdentifyRequest request) throws ApiException {
      handleRequest("device/identify");
      throw new ApiException(NO_INTERNET_MESSAGE);
    }

    @Override
    public LoginResponse login(LoginRequest request, String username, String password) throws ApiException {
      handleRequest("device/login");
      throw new ApiException(NO_INTERNET_MESSAGE);
    }

    @Override
    public JSONObject messages(String request) throws ApiException {
      handleRequest("device/messages");
      throw new ApiException(NO_INTERNET_MESSAGE);
    }

    @Override
    public void uploadFile(ImageAttachmentModel imageAttachment, FileUploadRequest.FileUploadProgressCallback fileUploadProgressCallback) throws ApiException {
      handleRequest("api/v2/attachments/upload/");
      throw new ApiException(NO_INTERNET_MESSAGE);
    }

    @Override
    public AttachmentResponse createAttachmentMetadata(ImageAttachmentModel imageAttachment) throws ApiException {
      throw new ApiException(NO_INTERNET_MESSAGE);
    }
  };
}
