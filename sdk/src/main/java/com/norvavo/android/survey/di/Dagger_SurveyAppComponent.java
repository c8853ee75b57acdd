/*
 * Builds and holds the dependency graph for the survey screens, dialogs, scheduling and storage. A
 * Builder collects a SurveyModule and an AndroidModule, and the private constructor copies them
 * and runs initialize(), which wires every provider and members injector in dependency order. The
 * getters then return provider.get(), and each inject overload runs the matching members injector
 * on an object created elsewhere. Scoped providers keep one instance per component, so scheduler,
 * storage, presenter, SdkApi, question view factory, activity controller and DAO are shared by
 * everything this component serves, while context, inflater, dialogs and scheduler task are
 * produced afresh on each request.
 */
package com.norvavo.android.survey.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvavo.android.SdkApi;
import com.norvavo.android.inject.AndroidModule;
import com.norvavo.android.inject.AndroidModule$$ProvideContextFactory;
import com.norvavo.android.inject.AndroidModule$$ProvideLayoutInflaterFactory;
import com.norvavo.android.survey.SurveyScheduler;
import com.norvavo.android.survey.SurveySchedulerTask;
import com.norvavo.android.survey.SurveyStorage;
import com.norvavo.android.survey.SurveyStorage$$MembersInjector;
import com.norvavo.android.survey.db.SurveyDao;
import com.norvavo.android.survey.view.FooterView;
import com.norvavo.android.survey.view.FooterView$$MembersInjector;
import com.norvavo.android.survey.view.InputQuestionView;
import com.norvavo.android.survey.view.InputQuestionView$$MembersInjector;
import com.norvavo.android.survey.view.MultiSelectionQuestionView;
import com.norvavo.android.survey.view.MultiSelectionQuestionView$$MembersInjector;
import com.norvavo.android.survey.view.QuestionAdapter;
import com.norvavo.android.survey.view.QuestionView;
import com.norvavo.android.survey.view.QuestionView$$MembersInjector;
import com.norvavo.android.survey.view.QuestionViewFactory;
import com.norvavo.android.survey.view.QuestionViewFactory$$MembersInjector;
import com.norvavo.android.survey.view.SingleSelectionQuestionView;
import com.norvavo.android.survey.view.SingleSelectionQuestionView$$MembersInjector;
import com.norvavo.android.survey.view.SliderQuestionView;
import com.norvavo.android.survey.view.SliderQuestionView$$MembersInjector;
import com.norvavo.android.survey.view.SurveyActivity;
import com.norvavo.android.survey.view.SurveyActivity$$MembersInjector;
import com.norvavo.android.survey.view.SurveyConfirmDialog;
import com.norvavo.android.survey.view.SurveyDeclineDialog;
import com.norvavo.android.survey.view.SurveyDialog;
import com.norvavo.android.survey.view.SurveyDialogPresenter;
import com.norvavo.android.survey.view.SurveyDialogPresenter$$MembersInjector;
import com.norvavo.android.survey.view.SurveyPresenter;
import com.norvavo.android.survey.view.SurveyPresenter$$MembersInjector;
import com.norvavo.android.survey.view.SurveyView;
import com.norvavo.android.survey.view.SurveyView$$MembersInjector;
import com.norvavo.android.ui.controller.ActivityController;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

/**
 * Dagger component. All providers and injectors are built once, in the constructor, and reused for
 * every request.
 */
public final class Dagger_SurveyAppComponent implements SurveyAppComponent {
  /**
   * Never null once built, because Builder.build() substitutes a new SurveyModule when none was
   * given.
   */
  private final SurveyModule surveyModule;

  /**
   * Never null once built, because Builder.build() throws if it is missing.
   */
  private final AndroidModule androidModule;

  /**
   * These provider and injector fields are assigned only inside initialize(); they cannot be final
   * because Java allows final fields to be assigned only in a constructor or initializer, not in a
   * helper method.
   */
  private Provider<SurveyScheduler> provideSurveySchedulerProvider;

  private Provider<SurveyStorage> provideSurveyStorageProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SurveyDialog> provideSurveyDialogProvider;

  private Provider<SurveyDeclineDialog> provideSurveyDeclineDialogProvider;

  private Provider<SurveySchedulerTask> provideSurveySchedulerTaskProvider;

  private Provider<SurveyConfirmDialog> provideSurveyConfirmDialogProvider;

  private MembersInjector<QuestionViewFactory> questionViewFactoryMembersInjector;

  private MembersInjector<QuestionAdapter> questionAdapterMembersInjector;

  private Provider<SurveyPresenter> provideSurveyPresenterProvider;

  private MembersInjector<Context> contextMembersInjector;

  private MembersInjector<ContextWrapper> contextWrapperMembersInjector;

  private MembersInjector<ContextThemeWrapper> contextThemeWrapperMembersInjector;

  private MembersInjector<Activity> activityMembersInjector;

  private MembersInjector<SurveyActivity> surveyActivityMembersInjector;

  private Provider<SdkApi> provideSdkApiProvider;

  private MembersInjector<SurveyPresenter> surveyPresenterMembersInjector;

  private MembersInjector<View> viewMembersInjector;

  private MembersInjector<ViewGroup> viewGroupMembersInjector;

  private MembersInjector<LinearLayout> linearLayoutMembersInjector;

  private MembersInjector<QuestionView> questionViewMembersInjector;

  private MembersInjector<SingleSelectionQuestionView> singleSelectionQuestionViewMembersInjector;

  private MembersInjector<MultiSelectionQuestionView> multiSelectionQuestionViewMembersInjector;

  private MembersInjector<InputQuestionView> inputQuestionViewMembersInjector;

  private MembersInjector<SliderQuestionView> sliderQuestionViewMembersInjector;

  private MembersInjector<FooterView> footerViewMembersInjector;

  private Provider<QuestionViewFactory> provideQuestionViewFactoryProvider;

  private MembersInjector<SurveyView> surveyViewMembersInjector;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<ActivityController> provideActivityControllerProvider;

  private MembersInjector<SurveyDialogPresenter> surveyDialogPresenterMembersInjector;

  private Provider<SurveyDao> provideSurveyDaoProvider;

  private MembersInjector<SurveyStorage> surveyStorageMembersInjector;

  private Dagger_SurveyAppComponent(Builder builder) {
    // Checked only when assertions are enabled. Builder.build() always passes a non-null builder.
    assert builder != null;
    // Both modules must be stored before initialize() runs, since the factories created there
    // capture these module references.
    this.surveyModule = builder.surveyModule;
    this.androidModule = builder.androidModule;
    initialize();
  }

  /**
   * Each call returns a new Builder with neither module set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives provider fields that are already assigned. Assigning a
   * provider after a factory that takes it would hand that factory null. For example,
   * provideContextProvider comes first because the dialogs, the inflater and the DAO need it.
   */
  private void initialize() {

    // Not scoped, so every get() asks the module again.
    this.provideContextProvider = AndroidModule$$ProvideContextFactory.create(androidModule);
    // ScopedProvider keeps the first instance. One SurveyScheduler is shared by the scheduler
    // task, SurveyPresenter and SurveyDialogPresenter.
    this.provideSurveySchedulerProvider = ScopedProvider.create(SurveyModule$$ProvideSurveySchedulerFactory.create(surveyModule));
    // Scoped, so getSurveyStorage() and every scheduler task receive this same SurveyStorage.
    this.provideSurveyStorageProvider = ScopedProvider.create(SurveyModule$$ProvideSurveyStorageFactory.create(surveyModule));
    // The dialog providers are unscoped, so each getter call yields a new dialog.
    this.provideSurveyDialogProvider = SurveyModule$$ProvideSurveyDialogFactory.create(surveyModule, provideContextProvider);
    this.provideSurveyDeclineDialogProvider = SurveyModule$$ProvideSurveyDeclineDialogFactory.create(surveyModule, provideContextProvider);
    // The task provider itself is unscoped, so each getSurveySchedulerTask() builds a new task,
    // but every such task is handed the one scoped scheduler and the one scoped storage.
    this.provideSurveySchedulerTaskProvider = SurveyModule$$ProvideSurveySchedulerTaskFactory.create(
        surveyModule, 
        provideSurveySchedulerProvider, 
        provideSurveyStorageProvider);
    this.provideSurveyConfirmDialogProvider = SurveyModule$$ProvideSurveyConfirmDialogFactory.create(surveyModule, provideContextProvider);
    // Unscoped and built from the unscoped context provider, so each get() asks the AndroidModule
    // again for both context and inflater.
    this.provideLayoutInflaterProvider = AndroidModule$$ProvideLayoutInflaterFactory.create(androidModule, provideContextProvider);
    // The QuestionViewFactory handed out by the scoped provider below is built by the module
    // factory alone; its inflater is filled only when inject(QuestionViewFactory) runs this
    // injector.
    this.questionViewFactoryMembersInjector = QuestionViewFactory$$MembersInjector.create(provideLayoutInflaterProvider);
    // QuestionAdapter has no injected members, so inject(QuestionAdapter) does nothing.
    this.questionAdapterMembersInjector = MembersInjectors.<QuestionAdapter>noOp();
    // The single scoped SurveyPresenter: the activity, all question views and the footer share
    // it.
    this.provideSurveyPresenterProvider = ScopedProvider.create(SurveyModule$$ProvideSurveyPresenterFactory.create(surveyModule));
    // Framework superclasses get no-op injectors chained to mirror Activity's class hierarchy.
    // Only SurveyActivity's own fields receive values.
    this.contextMembersInjector = MembersInjectors.<Context>noOp();
    this.contextWrapperMembersInjector =  MembersInjectors.delegatingTo(contextMembersInjector);
    this.contextThemeWrapperMembersInjector =  MembersInjectors.delegatingTo(contextWrapperMembersInjector);
    this.activityMembersInjector =  MembersInjectors.delegatingTo(contextThemeWrapperMembersInjector);
    // A SurveyPresenter obtained here has not had its own members filled. That needs a separate
    // inject(SurveyPresenter) call.
    this.surveyActivityMembersInjector = SurveyActivity$$MembersInjector.create(activityMembersInjector, provideSurveyPresenterProvider);
    // Scoped, so one SdkApi serves the component; here only the SurveyPresenter injector consumes
    // it.
    this.provideSdkApiProvider = ScopedProvider.create(SurveyModule$$ProvideSdkApiFactory.create(surveyModule));
    // Fills a presenter with the same scheduler instance that SurveyDialogPresenter also receives.
    this.surveyPresenterMembersInjector = SurveyPresenter$$MembersInjector.create(provideSurveySchedulerProvider, provideSdkApiProvider);
    this.viewMembersInjector = MembersInjectors.<View>noOp();
    this.viewGroupMembersInjector =  MembersInjectors.delegatingTo(viewMembersInjector);
    // This LinearLayout injector is the shared base for the QuestionView, FooterView and
    // SurveyView injectors, and every link beneath it is a no-op.
    this.linearLayoutMembersInjector =  MembersInjectors.delegatingTo(viewGroupMembersInjector);
    // Each question view subclass injector below takes this one, so the base QuestionView fields
    // are set along with the subclass fields.
    this.questionViewMembersInjector = QuestionView$$MembersInjector.create(linearLayoutMembersInjector, provideLayoutInflaterProvider);
    // Overloads are chosen by the static type of the argument, so a SingleSelectionQuestionView
    // passed as a QuestionView reaches inject(QuestionView) and gets only the base fields; the
    // subclass fields need this subclass injector.
    this.singleSelectionQuestionViewMembersInjector = SingleSelectionQuestionView$$MembersInjector.create(questionViewMembersInjector, provideSurveyPresenterProvider);
    this.multiSelectionQuestionViewMembersInjector = MultiSelectionQuestionView$$MembersInjector.create(questionViewMembersInjector, provideSurveyPresenterProvider);
    this.inputQuestionViewMembersInjector = InputQuestionView$$MembersInjector.create(questionViewMembersInjector, provideSurveyPresenterProvider);
    this.sliderQuestionViewMembersInjector = SliderQuestionView$$MembersInjector.create(questionViewMembersInjector, provideSurveyPresenterProvider);
    // FooterView chains to the LinearLayout injector, not the QuestionView one, so it receives the
    // presenter but no inflater from this component.
    this.footerViewMembersInjector = FooterView$$MembersInjector.create(linearLayoutMembersInjector, provideSurveyPresenterProvider);
    // Scoped, so every SurveyView injected below receives this same factory instance.
    this.provideQuestionViewFactoryProvider = ScopedProvider.create(SurveyModule$$ProvideQuestionViewFactoryFactory.create(surveyModule));
    this.surveyViewMembersInjector = SurveyView$$MembersInjector.create(linearLayoutMembersInjector, provideQuestionViewFactoryProvider);
    // Scoped and consumed here only by the SurveyDialogPresenter injector.
    this.provideActivityControllerProvider = ScopedProvider.create(SurveyModule$$ProvideActivityControllerFactory.create(surveyModule));
    // The context provider passed here is unscoped, while the scheduler and activity controller
    // are the shared scoped instances.
    this.surveyDialogPresenterMembersInjector = SurveyDialogPresenter$$MembersInjector.create(
        provideContextProvider, 
        provideSurveySchedulerProvider, 
        provideActivityControllerProvider);
    // Scoped, so one SurveyDao and its open database serve the whole component.
    this.provideSurveyDaoProvider = ScopedProvider.create(SurveyModule$$ProvideSurveyDaoFactory.create(surveyModule, provideContextProvider));
    // The SurveyStorage from getSurveyStorage() comes from the module and does not go through this
    // injector. Its DAO is set only by calling inject(SurveyStorage).
    this.surveyStorageMembersInjector = SurveyStorage$$MembersInjector.create(provideSurveyDaoProvider);
  }

  @Override
  public Context getContext() {
    // Unscoped, so each call goes back to the AndroidModule.
    return provideContextProvider.get();
  }

  @Override
  public SurveyScheduler getSurveyScheduler() {
    // Every call returns the same scheduler instance held by the scoped provider.
    return provideSurveySchedulerProvider.get();
  }

  @Override
  public SurveyStorage getSurveyStorage() {
    // Scoped: every call returns the same SurveyStorage.
    return provideSurveyStorageProvider.get();
  }

  @Override
  public SurveyDialog getSurveyDialog() {
    // Unscoped, so each call creates a new dialog bound to a fresh lookup of the context.
    return provideSurveyDialogProvider.get();
  }

  @Override
  public SurveyDeclineDialog getSurveyDeclineDialog() {
    return provideSurveyDeclineDialogProvider.get();
  }

  @Override
  public SurveySchedulerTask getSurveySchedulerTask() {
    // A new task on every call, each sharing the scoped scheduler and storage.
    return provideSurveySchedulerTaskProvider.get();
  }

  @Override
  public SurveyConfirmDialog getSurveyConfirmDialog() {
    return provideSurveyConfirmDialogProvider.get();
  }

  @Override
  public void inject(QuestionViewFactory questionViewFactory) {
    questionViewFactoryMembersInjector.injectMembers(questionViewFactory);
  }

  @Override
  public void inject(QuestionAdapter questionAdapter) {
    // Runs the no-op injector, so this call changes nothing on the adapter.
    questionAdapterMembersInjector.injectMembers(questionAdapter);
  }

  @Override
  public void inject(SurveyActivity surveyActivity) {
    // Sets only the scoped SurveyPresenter; the framework superclass injectors in the chain do
    // nothing.
    surveyActivityMembersInjector.injectMembers(surveyActivity);
  }

  @Override
  public void inject(SurveyPresenter surveyPresenter) {
    // Fills the scheduler and SdkApi; the presenter given to views and the activity needs this
    // call before those members are used.
    surveyPresenterMembersInjector.injectMembers(surveyPresenter);
  }

  @Override
  public void inject(QuestionView questionView) {
    // Fills only the inflater declared on QuestionView itself.
    questionViewMembersInjector.injectMembers(questionView);
  }

  @Override
  public void inject(SingleSelectionQuestionView questionView) {
    singleSelectionQuestionViewMembersInjector.injectMembers(questionView);
  }

  @Override
  public void inject(MultiSelectionQuestionView questionView) {
    multiSelectionQuestionViewMembersInjector.injectMembers(questionView);
  }

  @Override
  public void inject(InputQuestionView inputQuestionView) {
    inputQuestionViewMembersInjector.injectMembers(inputQuestionView);
  }

  @Override
  public void inject(SliderQuestionView sliderQuestionView) {
    sliderQuestionViewMembersInjector.injectMembers(sliderQuestionView);
  }

  @Override
  public void inject(FooterView footerView) {
    footerViewMembersInjector.injectMembers(footerView);
  }

  @Override
  public void inject(SurveyView surveyView) {
    // Sets the single scoped QuestionViewFactory on the view.
    surveyViewMembersInjector.injectMembers(surveyView);
  }

  @Override
  public void inject(SurveyDialogPresenter surveyDialogPresenter) {
    // Fills context, the shared scheduler and the scoped activity controller.
    surveyDialogPresenterMembersInjector.injectMembers(surveyDialogPresenter);
  }

  @Override
  public void inject(SurveyStorage surveyStorage) {
    // Sets the scoped DAO, so every storage injected here shares one DAO and its database.
    surveyStorageMembersInjector.injectMembers(surveyStorage);
  }

  /**
   * A Builder can build more than once; each build() yields a separate component with its own
   * scoped instances.
   */
  public static final class Builder {
    private SurveyModule surveyModule;

    private AndroidModule androidModule;

    private Builder() {}

    /**
     * surveyModule defaults to a new SurveyModule. androidModule has no default and must be set.
     */
    public SurveyAppComponent build() {
      // The default is written back into the builder, so a later build() on the same builder
      // reuses this SurveyModule instance.
      if (surveyModule == null) {
        this.surveyModule = new SurveyModule();
      }
      // Checked after the default is applied, so a missing androidModule stops construction before
      // any provider is created.
      if (androidModule == null) {
        throw new IllegalStateException("androidModule must be set");
      }
      // The constructor reads both module fields straight from this builder.
      return new Dagger_SurveyAppComponent(this);
    }

    /**
     * Null is rejected here rather than at build().
     */
    public Builder surveyModule(SurveyModule surveyModule) {
      // Null is rejected at once; calling the setter again replaces the previous module.
      if (surveyModule == null) {
        throw new NullPointerException("surveyModule");
      }
      this.surveyModule = surveyModule;
      return this;
    }

    public Builder androidModule(AndroidModule androidModule) {
      // Null is rejected at once, so build() sees null here only when this setter was never
      // called.
      if (androidModule == null) {
        throw new NullPointerException("androidModule");
      }
      this.androidModule = androidModule;
      // Returning the builder lets calls be chained, as Initializer.init does.
      return this;
    }
  }
}
