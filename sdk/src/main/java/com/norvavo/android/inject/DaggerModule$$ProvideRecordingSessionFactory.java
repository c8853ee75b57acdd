package com.norvavo.android.inject;

import android.content.Context;
import android.os.Handler;

import com.norvavo.android.report.video.RecordingSession;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideRecordingSessionFactory implements Factory<RecordingSession> {
  private final DaggerModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Handler> handlerProvider;

  public DaggerModule$$ProvideRecordingSessionFactory(DaggerModule module, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public RecordingSession get() {
    RecordingSession provided = module.provideRecordingSession(contextProvider.get(), handlerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RecordingSession> create(DaggerModule module, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    return new DaggerModule$$ProvideRecordingSessionFactory(module, contextProvider, handlerProvider);
  }
}
