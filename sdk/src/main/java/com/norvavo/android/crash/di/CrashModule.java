package com.norvavo.android.crash.di;

import com.norvavo.android.crash.CaughtExceptionInterface;

import dagger.Module;
import dagger.Provides;

@Module
public class CrashModule {

    @Provides
    public CaughtExceptionInterface provideExceptionInterface() {
        return CaughtExceptionInterface.IMPL;
    }
}
