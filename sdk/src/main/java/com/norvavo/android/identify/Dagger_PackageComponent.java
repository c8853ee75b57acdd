/*
 * Wires the identify package's objects to a parent DaggerAppComponent. Each outside dependency is
 * wrapped in a Factory that forwards to the parent's getter and rejects null, and these factories
 * are chained into factories for IdentifyRequest, FrequentQueryRunnable and
 * FrequentResultRunnable. Instances are made through builder(), which requires the parent
 * component. The constructor copies the builder's fields and then calls initialize once. After
 * that the provider fields stay fixed, and the public getters only call get() on them.
 */
package com.norvavo.android.identify;

import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.executors.UiExecutor;
import com.norvavo.android.inject.DaggerAppComponent;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyRequest$$Factory;
import com.norvavo.android.protocol.identify.IdentifyRequest$$MembersInjector;

import dagger.internal.Factory;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class Dagger_PackageComponent implements PackageComponent {
  private final PackageModule packageModule;
  /**
   * Set only inside initialize. Each provider whose name starts with get forwards to the parent
   * component method of the same name.
   */
  private Provider<ApiInterface> getApiInterfaceProvider;
  private final DaggerAppComponent daggerAppComponent;
  private Provider<ApiResponseCache> getApiResponseCacheProvider;
  private Provider<UiExecutor> getUiExecutorProvider;
  private Provider<Configuration> getConfigurationProvider;
  private Provider<SdkProperties> getPropertiesProvider;
  private Provider<AppInfo> getAppInfoProvider;
  private MembersInjector<IdentifyRequest> identifyRequestMembersInjector;
  private Provider<IdentifyRequest> identifyRequestProvider;
  private Provider<FrequentQueryRunnable> frequentQueryRunnableProvider;
  private Provider<NavigationCenter> getNavigationCenterProvider;
  private Provider<FrequentResultRunnable> frequentResultRunnableProvider;
  private Provider<TutorialDialog> getTutorialDialogProvider;
  private MembersInjector<FrequentQueryRunnable> frequentQueryRunnableMembersInjector;

  /**
   * The builder has already checked that the parent component is present. These copies must come
   * before initialize because each forwarding factory captures daggerAppComponent when it is
   * created.
   */
  private Dagger_PackageComponent(Builder builder) {  
    assert builder != null;
    this.packageModule = builder.packageModule;
    this.daggerAppComponent = builder.daggerAppComponent;
    initialize();
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // Each forwarding factory copies the parent reference into its own field at creation and calls
    // the parent on every get(), so nothing is cached here. A null from the parent becomes a
    // NullPointerException at the point of use instead of being passed on.
    this.getApiInterfaceProvider = new Factory<ApiInterface>() {
          private final DaggerAppComponent daggerAppComponent = Dagger_PackageComponent.this.daggerAppComponent;
      @Override
      public ApiInterface get() {
        ApiInterface provided = daggerAppComponent.getApiInterface();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getApiResponseCacheProvider = new Factory<ApiResponseCache>() {
          private final DaggerAppComponent daggerAppComponent = Dagger_PackageComponent.this.daggerAppComponent;
      @Override
      public ApiResponseCache get() {
        ApiResponseCache provided = daggerAppComponent.getApiResponseCache();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getUiExecutorProvider = new Factory<UiExecutor>() {
          private final DaggerAppComponent daggerAppComponent = Dagger_PackageComponent.this.daggerAppComponent;
      @Override
      public UiExecutor get() {
        UiExecutor provided = daggerAppComponent.getUiExecutor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getConfigurationProvider = new Factory<Configuration>() {
          private final DaggerAppComponent daggerAppComponent = Dagger_PackageComponent.this.daggerAppComponent;
      @Override
      public Configuration get() {
        Configuration provided = daggerAppComponent.getConfiguration();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getPropertiesProvider = new Factory<SdkProperties>() {
          private final DaggerAppComponent daggerAppComponent = Dagger_PackageComponent.this.daggerAppComponent;
      @Override
      public SdkProperties get() {
        SdkProperties provided = daggerAppComponent.getProperties();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getAppInfoProvider = new Factory<AppInfo>() {
          private final DaggerAppComponent daggerAppComponent = Dagger_PackageComponent.this.daggerAppComponent;
      @Override
      public AppInfo get() {
        AppInfo provided = daggerAppComponent.getAppInfo();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Order matters here. The IdentifyRequest injector needs the configuration, properties and
    // app-info providers created above. The IdentifyRequest provider wraps that injector, and the
    // FrequentQueryRunnable factory in turn needs the IdentifyRequest provider. Moving these lines
    // above their inputs would pass null providers.
    this.identifyRequestMembersInjector =
            IdentifyRequest$$MembersInjector.create(getConfigurationProvider,
        getPropertiesProvider, getAppInfoProvider);
    this.identifyRequestProvider = IdentifyRequest$$Factory.create(identifyRequestMembersInjector);
    // Each get() on this factory builds a new FrequentQueryRunnable with values freshly requested
    // from its four providers.
    this.frequentQueryRunnableProvider = FrequentQueryRunnable$$Factory.create(getApiInterfaceProvider,
        getApiResponseCacheProvider, getUiExecutorProvider, identifyRequestProvider);
    this.getNavigationCenterProvider = new Factory<NavigationCenter>() {
          private final DaggerAppComponent daggerAppComponent = Dagger_PackageComponent.this.daggerAppComponent;
      @Override
      public NavigationCenter get() {
        NavigationCenter provided = daggerAppComponent.getNavigationCenter();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Each call likewise produces a new FrequentResultRunnable, so a response set on one instance
    // is never seen by another.
    this.frequentResultRunnableProvider = FrequentResultRunnable$$Factory.create(getNavigationCenterProvider);
    this.getTutorialDialogProvider = new Factory<TutorialDialog>() {
          private final DaggerAppComponent daggerAppComponent = Dagger_PackageComponent.this.daggerAppComponent;
      @Override
      public TutorialDialog get() {
        TutorialDialog provided = daggerAppComponent.getTutorialDialog();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // With the no-op injector, inject(FrequentQueryRunnable) leaves its argument untouched.
    // FrequentQueryRunnable receives all its dependencies through its constructor instead.
    this.frequentQueryRunnableMembersInjector = MembersInjectors.noOp();
  }

  @Override
  public FrequentQueryRunnable getFrequentQueryRunnable() {
    return frequentQueryRunnableProvider.get();
  }

  @Override
  public FrequentResultRunnable getFrequentResultRunnable() {
    // Returns a new instance per call, whose response stays unset until setResponse is called.
    return frequentResultRunnableProvider.get();
  }

  @Override
  public TutorialDialog getTutorialDialog() {
    // Delegates to the parent component on each call and throws if the parent returns null.
    return getTutorialDialogProvider.get();
  }

  @Override
  public void inject(FrequentQueryRunnable frequentQueryRunnable) {
    frequentQueryRunnableMembersInjector.injectMembers(frequentQueryRunnable);
  }

  /**
   * Collects the two inputs. The setters reject null at once, and build checks that the parent
   * component is present.
   */
  public static final class Builder {
    private PackageModule packageModule;
    private DaggerAppComponent daggerAppComponent;

    private Builder() {  
    }

    @SuppressWarnings("unchecked")
    public PackageComponent build() {
      if (packageModule == null) {
        this.packageModule = new PackageModule();
      }
      if (daggerAppComponent == null) {
        throw new IllegalStateException("daggerAppComponent must be set");
      }
      return new Dagger_PackageComponent(this);
    }

    /**
     * Returns this builder so the setters can be chained before build.
     */
    public Builder packageModule(PackageModule packageModule) {
      if (packageModule == null) {
        throw new NullPointerException("packageModule");
      }
      this.packageModule = packageModule;
      return this;
    }

    public Builder daggerAppComponent(DaggerAppComponent daggerAppComponent) {
      if (daggerAppComponent == null) {
        throw new NullPointerException("daggerAppComponent");
      }
      this.daggerAppComponent = daggerAppComponent;
      return this;
    }
  }
}
