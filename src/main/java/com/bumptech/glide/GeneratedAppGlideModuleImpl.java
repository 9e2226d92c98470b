// What Glide's annotation processor would generate for BaseGlideConfig (the module Glide finds by name).
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belsatec.user.base.BaseGlideConfig;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * The app's own module: each callback below forwards to it, so BaseGlideConfig alone sets
     * Glide's options and registered components.
     */
    private final BaseGlideConfig appGlideModule;

    // Glide 4.9.0 calls the no-arg constructor by reflection.
    public GeneratedAppGlideModuleImpl() {
        appGlideModule = new BaseGlideConfig();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false tells Glide not to look for modules declared in the manifest.
        return false;
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // No module classes are excluded.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // Glide builds its request managers with this factory, which makes each one a
        // GlideRequests, the type GlideApp casts to.
        return new GeneratedRequestManagerFactory();
    }
}
