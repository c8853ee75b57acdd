package com.norvavo.android.identify;

import javax.inject.Scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Scope of PackageComponent. It binds nothing itself, so it marks no instance as shared.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface PackageScope {}
