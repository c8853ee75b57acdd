/*
 * Dagger members injector for TutorialWebViewClient that first runs the injector for the
 * WebViewClient supertype and then sets the context field from its provider. Both dependencies are
 * checked by assertions at construction, and injecting into null throws NullPointerException.
 */
package com.norvavo.android.dialog.tutorial;

import android.content.Context;
import android.webkit.WebViewClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TutorialWebViewClient$$MembersInjector implements MembersInjector<TutorialWebViewClient> {
  private final MembersInjector<WebViewClient> supertypeInjector;
  private final Provider<Context> contextProvider;

  public TutorialWebViewClient$$MembersInjector(MembersInjector<WebViewClient> supertypeInjector, Provider<Context> contextProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(TutorialWebViewClient instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // The supertype runs first, so the subclass's own context field is assigned last.
    supertypeInjector.injectMembers(instance);
    instance.context = contextProvider.get();
  }

  public static MembersInjector<TutorialWebViewClient> create(MembersInjector<WebViewClient> supertypeInjector, Provider<Context> contextProvider) {
      return new TutorialWebViewClient$$MembersInjector(supertypeInjector, contextProvider);
  }
}
