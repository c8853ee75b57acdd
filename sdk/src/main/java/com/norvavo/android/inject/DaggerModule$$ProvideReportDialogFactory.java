package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.dialog.report.ReportDialog;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideReportDialogFactory implements Factory<ReportDialog> {
  private final DaggerModule module;
  private final Provider<Context> contextProvider;

  public DaggerModule$$ProvideReportDialogFactory(DaggerModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportDialog get() {
    ReportDialog provided = module.provideReportDialog(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ReportDialog> create(DaggerModule module, Provider<Context> contextProvider) {
    return new DaggerModule$$ProvideReportDialogFactory(module, contextProvider);
  }
}
