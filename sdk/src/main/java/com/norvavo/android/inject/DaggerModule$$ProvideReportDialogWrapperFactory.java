package com.norvavo.android.inject;

import com.norvavo.android.dialog.report.ReportDialogWrapper;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideReportDialogWrapperFactory implements Factory<ReportDialogWrapper> {
  private final DaggerModule module;

  public DaggerModule$$ProvideReportDialogWrapperFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ReportDialogWrapper get() {
    ReportDialogWrapper provided = module.provideReportDialogWrapper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ReportDialogWrapper> create(DaggerModule module) {
    return new DaggerModule$$ProvideReportDialogWrapperFactory(module);
  }
}
