/*
 * Fills a PacketUploader's four injected fields from Dagger providers, calling each provider's get
 * once per injectMembers call and assigning the results in declaration order. The static create
 * and the constructor take the same four providers in the same order, and each provider must match
 * the type of the PacketUploader field it fills.
 */
package com.norvavo.android.protocol.packet;

import com.norvavo.android.db.DbInterface;
import com.norvavo.android.executors.NetworkExecutor;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.util.PreferencesStore;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The provider null checks use assert, so they only run when assertions are enabled; otherwise a
 * null provider fails later inside injectMembers. Passing a null instance throws
 * NullPointerException before any provider is called.
 */
public final class PacketUploader$$MembersInjector implements MembersInjector<PacketUploader> {  private final Provider<NetworkExecutor> executorServiceProvider;  private final Provider<DbInterface> daoProvider;  private final Provider<ApiInterface> apiInterfaceProvider;  private final Provider<PreferencesStore> preferencesStoreProvider;  public PacketUploader$$MembersInjector(Provider<NetworkExecutor> executorServiceProvider, Provider<DbInterface> daoProvider, Provider<ApiInterface> apiInterfaceProvider, Provider<PreferencesStore> preferencesStoreProvider) {      assert executorServiceProvider != null;    this.executorServiceProvider = executorServiceProvider;    assert daoProvider != null;    this.daoProvider = daoProvider;    assert apiInterfaceProvider != null;    this.apiInterfaceProvider = apiInterfaceProvider;    assert preferencesStoreProvider != null;    this.preferencesStoreProvider = preferencesStoreProvider;  }  @Override public void injectMembers(PacketUploader instance) {    if (instance == null) {      throw new NullPointerException("Cannot javax.inject members into a null reference");    }    instance.executorService = executorServiceProvider.get();    instance.dao = daoProvider.get();    instance.apiInterface = apiInterfaceProvider.get();    instance.preferencesStore = preferencesStoreProvider.get();  }  public static MembersInjector<PacketUploader> create(Provider<NetworkExecutor> executorServiceProvider, Provider<DbInterface> daoProvider, Provider<ApiInterface> apiInterfaceProvider, Provider<PreferencesStore> preferencesStoreProvider) {    return new PacketUploader$$MembersInjector(executorServiceProvider, daoProvider, apiInterfaceProvider, preferencesStoreProvider);  }}
