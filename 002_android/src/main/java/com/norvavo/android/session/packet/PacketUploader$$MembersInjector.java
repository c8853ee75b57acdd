/*
 * Fills the authStorage, apiInterface and executorService fields of a PacketUploader from three
 * providers held since construction. Each injectMembers call takes a fresh get() from every
 * provider, so whether instances are shared depends on each provider's scope.
 */
package com.norvavo.android.session.packet;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.protocol.ApiInterface;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class PacketUploader$$MembersInjector
    implements MembersInjector<PacketUploader> {
  private final Provider<AuthStorage> authStorageProvider;
  private final Provider<ApiInterface> apiInterfaceProvider;
  private final Provider<ExecutorService> executorServiceProvider;

  public PacketUploader$$MembersInjector(
      Provider<AuthStorage> authStorageProvider,
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<ExecutorService> executorServiceProvider) {
    
    // These null checks apply only when Java assertions are enabled; otherwise a null provider
    // fails later, inside injectMembers.
    assert authStorageProvider != null;
    this.authStorageProvider = authStorageProvider;
    assert apiInterfaceProvider != null;
    this.apiInterfaceProvider = apiInterfaceProvider;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public void injectMembers(PacketUploader instance) {
    if (instance == null) {
      // A null target fails at once, before any provider is called.
      throw new NullPointerException(
          "Cannot javax.inject members into a null reference");
    }
    instance.authStorage = authStorageProvider.get();
    instance.apiInterface = apiInterfaceProvider.get();
    instance.executorService = executorServiceProvider.get();
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MembersInjector<PacketUploader> create(
      Provider<AuthStorage> authStorageProvider,
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<ExecutorService> executorServiceProvider) {
    return new PacketUploader$$MembersInjector(
        authStorageProvider, apiInterfaceProvider, executorServiceProvider);
  }
}
