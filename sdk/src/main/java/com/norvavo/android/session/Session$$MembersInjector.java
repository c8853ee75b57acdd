/*
 * Sets the five injected fields of a Session from five providers, one per field, calling each
 * provider anew on every injectMembers call. Session reads these fields soon after construction:
 * create calls dao.startNewSession at once, and put, getBootstrap and switchToOnlineMode use dao,
 * apiResponseCache and networkExecutor, so injection has to finish before any of them runs.
 */
package com.norvavo.android.session;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.db.DbInterface;
import com.norvavo.android.executors.NetworkExecutor;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.packet.PacketUploader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class Session$$MembersInjector implements MembersInjector<Session> {
  private final Provider<ApiResponseCache> apiResponseCacheProvider;
  private final Provider<PacketUploader> packetUploaderProvider;
  /**
   * Feeds the field named dao, through which Session stores messages and session rows and flushes
   * packets.
   */
  private final Provider<DbInterface> daoProvider;
  private final Provider<AuthStorage> authStorageProvider;
  /**
   * Feeds the executor on which switchToOnlineMode runs its login and flush work.
   */
  private final Provider<NetworkExecutor> networkExecutorProvider;

  public Session$$MembersInjector(
      Provider<ApiResponseCache> apiResponseCacheProvider,
      Provider<PacketUploader> packetUploaderProvider,
      Provider<DbInterface> daoProvider,
      Provider<AuthStorage> authStorageProvider,
      Provider<NetworkExecutor> networkExecutorProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at
    // injectMembers.
    assert apiResponseCacheProvider != null;
    this.apiResponseCacheProvider = apiResponseCacheProvider;
    assert packetUploaderProvider != null;
    this.packetUploaderProvider = packetUploaderProvider;
    assert daoProvider != null;
    this.daoProvider = daoProvider;
    assert authStorageProvider != null;
    this.authStorageProvider = authStorageProvider;
    assert networkExecutorProvider != null;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  @Override public void injectMembers(Session instance) {
    // A null instance fails here, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Every call asks each provider again, so the instance gets whatever the providers return at
    // that moment.
    instance.apiResponseCache = apiResponseCacheProvider.get();
    // Fields are set one after another, so if a provider throws, the fields before it keep their
    // new values and the later ones keep their old.
    instance.packetUploader = packetUploaderProvider.get();
    instance.dao = daoProvider.get();
    instance.authStorage = authStorageProvider.get();
    instance.networkExecutor = networkExecutorProvider.get();
  }

  public static MembersInjector<Session> create(
      Provider<ApiResponseCache> apiResponseCacheProvider,
      Provider<PacketUploader> packetUploaderProvider,
      Provider<DbInterface> daoProvider,
      Provider<AuthStorage> authStorageProvider,
      Provider<NetworkExecutor> networkExecutorProvider) {
    // Only forwards its five arguments, in the same order, to the constructor.
    return new Session$$MembersInjector(
        apiResponseCacheProvider,
        packetUploaderProvider,
        daoProvider,
        authStorageProvider,
        networkExecutorProvider);
  }
}
