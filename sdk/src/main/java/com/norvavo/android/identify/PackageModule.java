/*
 * An empty Dagger module; the builder creates a default instance when none is supplied.
 */
package com.norvavo.android.identify;

import dagger.Module;

@Module
class PackageModule {}
