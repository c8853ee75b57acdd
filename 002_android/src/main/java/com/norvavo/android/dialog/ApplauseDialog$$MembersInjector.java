/*
 * Fills the injectable fields of an ApplauseDialog, or of any subclass, from one Dagger provider
 * per field. The supertype injector handles the FrameLayout part first, then each of the four
 * fields is assigned directly, which is why those fields in ApplauseDialog are package-visible
 * rather than private. The providers are stored once at construction and reused for every instance
 * passed to injectMembers.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.norvavo.android.navigation.NavigationCenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Members injector for {@link ApplauseDialog}.
 */
@SuppressWarnings("javax.inject.Inject")
public final class ApplauseDialog$$MembersInjector implements MembersInjector<ApplauseDialog> {
  private final MembersInjector<FrameLayout> supertypeInjector;
  private final Provider<NavigationCenter> navigationCenterProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Handler> handlerProvider;
  private final Provider<WindowManager> windowManagerProvider;

  public ApplauseDialog$$MembersInjector(
      MembersInjector<FrameLayout> supertypeInjector,
      Provider<NavigationCenter> navigationCenterProvider,
      Provider<Context> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<WindowManager> windowManagerProvider) {
    // These null checks are assertions, so they only run when the JVM has assertions enabled;
    // otherwise a null provider would fail later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert navigationCenterProvider != null;
    this.navigationCenterProvider = navigationCenterProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert windowManagerProvider != null;
    this.windowManagerProvider = windowManagerProvider;
  }

  @Override
  public void injectMembers(ApplauseDialog instance) {
    // A null target is rejected before any provider is called, so no dependency is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Inherited members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each call asks every provider again, so whether two dialogs share a NavigationCenter,
    // Handler or WindowManager depends on how that provider is scoped.
    instance.navigationCenter = navigationCenterProvider.get();
    instance.context = contextProvider.get();
    instance.handler = handlerProvider.get();
    instance.windowManager = windowManagerProvider.get();
  }

  /**
   * Same as calling the constructor; it is returned as the MembersInjector interface.
   */
  public static MembersInjector<ApplauseDialog> create(
      MembersInjector<FrameLayout> supertypeInjector,
      Provider<NavigationCenter> navigationCenterProvider,
      Provider<Context> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<WindowManager> windowManagerProvider) {  
    return new ApplauseDialog$$MembersInjector(supertypeInjector, 
        navigationCenterProvider, 
        contextProvider, 
        handlerProvider, 
        windowManagerProvider);
  }
}
