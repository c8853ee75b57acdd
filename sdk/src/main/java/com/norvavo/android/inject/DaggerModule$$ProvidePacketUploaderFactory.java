package com.norvavo.android.inject;

import com.norvavo.android.protocol.packet.PacketUploader;

import dagger.internal.Factory;

public final class DaggerModule$$ProvidePacketUploaderFactory implements Factory<PacketUploader> {
  private final DaggerModule module;

  public DaggerModule$$ProvidePacketUploaderFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PacketUploader get() {
    PacketUploader provided = module.providePacketUploader();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PacketUploader> create(DaggerModule module) {
    return new DaggerModule$$ProvidePacketUploaderFactory(module);
  }
}
