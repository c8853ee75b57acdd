/*
 * Fills the injectable field of an AbstractAttachmentsFragment. The Fragment-level injector runs
 * first, then an ImageOperationManager is taken from its provider and stored on the instance. The
 * static create method builds the injector from these two collaborators.
 */
package com.norvavo.android.ui;

import android.app.Fragment;

import com.norvavo.android.util.ImageOperationManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AbstractAttachmentsFragment$$MembersInjector implements MembersInjector<AbstractAttachmentsFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<ImageOperationManager> imageOperationManagerProvider;

  public AbstractAttachmentsFragment$$MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<ImageOperationManager> imageOperationManagerProvider) {
    // These asserts check only when assertions are enabled at run time; otherwise a null
    // collaborator is stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert imageOperationManagerProvider != null;
    this.imageOperationManagerProvider = imageOperationManagerProvider;
  }

  @Override public void injectMembers(AbstractAttachmentsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Superclass members are injected before the subclass field is assigned.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on each call, so whether instances are shared depends on how it
    // is bound.
    instance.imageOperationManager = imageOperationManagerProvider.get();
  }

  public static MembersInjector<AbstractAttachmentsFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<ImageOperationManager> imageOperationManagerProvider) {
    return new AbstractAttachmentsFragment$$MembersInjector(supertypeInjector, imageOperationManagerProvider);
  }
}
