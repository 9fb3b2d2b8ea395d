/*
 * A Robolectric configurer that keeps the default Android setup but leaves every class under
 * org.apache.http. out of the sandbox's acquisition, so those classes load from the test
 * classpath.
 */
package com.jalsavel.alientaRA;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * android-all holds a stripped org.apache.http: the sandbox takes httpclient's instead.
 */
public class ApacheHttpConfigurer extends AndroidConfigurer {

    public ApacheHttpConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        // Calling super first keeps Robolectric's own Android rules; this override only adds one
        // exclusion.
        super.configure(builder, interceptors);
        // The trailing dot limits the prefix to that package and its subpackages.
        builder.doNotAcquirePackage("org.apache.http.");
    }
}
