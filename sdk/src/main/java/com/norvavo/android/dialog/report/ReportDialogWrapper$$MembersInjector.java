package com.norvavo.android.dialog.report;

import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.report.ReportInterface;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReportDialogWrapper$$MembersInjector implements MembersInjector<ReportDialogWrapper> {
  private final Provider<BugModel> bugProvider;
  private final Provider<FeedbackModel> feedbackProvider;
  private final Provider<ReportInterface> reportInterfaceProvider;

  public ReportDialogWrapper$$MembersInjector(Provider<BugModel> bugProvider, Provider<FeedbackModel> feedbackProvider, Provider<ReportInterface> reportInterfaceProvider) {
    assert bugProvider != null;
    this.bugProvider = bugProvider;
    assert feedbackProvider != null;
    this.feedbackProvider = feedbackProvider;
    assert reportInterfaceProvider != null;
    this.reportInterfaceProvider = reportInterfaceProvider;
  }

  @Override
  public void injectMembers(ReportDialogWrapper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.bug = bugProvider.get();
    instance.feedback = feedbackProvider.get();
    instance.reportInterface = reportInterfaceProvider.get();
  }

  public static MembersInjector<ReportDialogWrapper> create(Provider<BugModel> bugProvider, Provider<FeedbackModel> feedbackProvider, Provider<ReportInterface> reportInterfaceProvider) {
    return new ReportDialogWrapper$$MembersInjector(bugProvider, feedbackProvider, reportInterfaceProvider);
  }
}
