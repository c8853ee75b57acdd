/*
 * Fills the four injected fields of a GalleryImporter from providers. The constructor or create
 * stores one provider per field, and each injectMembers call pulls a value from every provider and
 * writes it into the matching package-private field. GalleryImporter reads these fields, so
 * injection has to finish before any other use of the fields.
 */
package com.norvavo.android.report;

import android.content.Context;
import android.os.Handler;

import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.util.bitmap.BitmapUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GalleryImporter$$MembersInjector implements MembersInjector<GalleryImporter> {
  private final Provider<Handler> handlerProvider;
  private final Provider<BitmapUtils> bitmapUtilsProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AbstractAttachmentModel> attachmentModelProvider;

  public GalleryImporter$$MembersInjector(Provider<Handler> handlerProvider, Provider<BitmapUtils> bitmapUtilsProvider, Provider<Context> contextProvider, Provider<AbstractAttachmentModel> attachmentModelProvider) {  
    // These null checks only run when the JVM has assertions enabled, so without them a null
    // provider is stored and only surfaces as a NullPointerException inside injectMembers.
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert bitmapUtilsProvider != null;
    this.bitmapUtilsProvider = bitmapUtilsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert attachmentModelProvider != null;
    this.attachmentModelProvider = attachmentModelProvider;
  }

  @Override
  public void injectMembers(GalleryImporter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Each provider's get is called once per injection, in field order; whether the value is new
    // or shared depends on that provider's binding.
    instance.handler = handlerProvider.get();
    instance.bitmapUtils = bitmapUtilsProvider.get();
    instance.context = contextProvider.get();
    instance.attachmentModel = attachmentModelProvider.get();
  }

  public static MembersInjector<GalleryImporter> create(Provider<Handler> handlerProvider, Provider<BitmapUtils> bitmapUtilsProvider, Provider<Context> contextProvider, Provider<AbstractAttachmentModel> attachmentModelProvider) {  
      return new GalleryImporter$$MembersInjector(handlerProvider, bitmapUtilsProvider, contextProvider, attachmentModelProvider);
  }
}
