/*
 * Sends a passcode reset off the UI thread and reports the result on the main thread. The
 * constructor fills ApiAdapter and the main-looper Handler through AppInjector. resetPasscode
 * queues a task on a private single-thread executor, and that task calls run(). run sends the
 * request and posts a CallbackAction to the Handler, and the action hands the response to the
 * callback set earlier.
 */
package com.norvavo.android.protocol.resetpasscode;

import android.os.Handler;

import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.protocol.ApiAdapter;
import com.norvavo.android.protocol.ApiInterface;

import com.google.inject.Inject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResetPasscodeHandler implements Runnable {

  public interface ResetPasscodeCallback {
    public void resetPasscodeCallback(ResetPasscodeResponse message);
  }

  /**
   * Bundles the callback with its response so the Handler can deliver both in one Runnable on the
   * main thread.
   */
  static class CallbackAction implements Runnable {
    ResetPasscodeCallback resetPasscodeCallback;
    ResetPasscodeResponse resetPasscodeResponse;

    public CallbackAction(ResetPasscodeCallback resetPasscodeCallback, ResetPasscodeResponse resetPasscodeResponse) {
      this.resetPasscodeCallback = resetPasscodeCallback;
      this.resetPasscodeResponse = resetPasscodeResponse;
    }

    @Override
    public void run() {
      resetPasscodeCallback.resetPasscodeCallback(resetPasscodeResponse);
    }
  }

  @Inject
  ApiAdapter apiAdapter;

  @Inject
  Handler uiHandler;

  /**
   * With a single worker thread, queued resets run one at a time in call order, so the shared
   * email and target fields are not overwritten mid-request.
   */
  ExecutorService executorService = Executors.newSingleThreadExecutor();

  ResetPasscodeCallback resetPasscodeCallback;

  String email;

  String target;

  public ResetPasscodeHandler() {
    AppInjector.injectMembers(this);
  }

  public void setResetPasscodeCallback(ResetPasscodeCallback resetPasscodeCallback) {
    this.resetPasscodeCallback = resetPasscodeCallback;
  }

  /**
   * Each queued run sets the shared fields to its own email and target on the executor thread
   * just before it sends.
   */
  public void resetPasscode(final String email, final String target) {
    executorService.execute(new Runnable() {
      @Override
      public void run() {
        ResetPasscodeHandler.this.email = email;
        ResetPasscodeHandler.this.target = target;
        ResetPasscodeHandler.this.run();
      }
    });
  }

  @Override
  public void run() {
    try {
      // Target goes first, then email. On ApiException the caller gets an error response.
      dispatchFinish(apiAdapter.resetPasscode(target, email));
    } catch (ApiInterface.ApiException e) {
      dispatchFinish(new ResetPasscodeResponse(e.getMessage(), true));
    }
  }

  /**
   * The callback field is read here on the executor thread, so it must be set before resetPasscode
   * is called.
   */
  void dispatchFinish(ResetPasscodeResponse resetPasswordResponse) {
    uiHandler.post(new CallbackAction(resetPasscodeCallback, resetPasswordResponse));
  }
}
