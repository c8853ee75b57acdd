package com.norvavo.android.inject;

import com.norvavo.android.report.ReportInterface;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideReportInterfaceFactory implements Factory<ReportInterface> {
  private final DaggerModule module;

  public DaggerModule$$ProvideReportInterfaceFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ReportInterface get() {
    ReportInterface provided = module.provideReportInterface();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ReportInterface> create(DaggerModule module) {
    return new DaggerModule$$ProvideReportInterfaceFactory(module);
  }
}
