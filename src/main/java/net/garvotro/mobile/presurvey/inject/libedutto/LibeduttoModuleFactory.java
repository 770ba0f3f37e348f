/*
 * Adapts LibeduttoModule to the Provider interface. get delegates to provideApiClient, which asks
 * contextProvider for a context and the module for a client from it.
 */
package net.garvotro.mobile.presurvey.inject.libedutto;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.garvotro.libedutto.api.ApiClient;

/**
 * Builds a new ApiClient on each get() from the current context.
 */
public final class LibeduttoModuleFactory implements Factory<ApiClient> {
  private final LibeduttoModule module;

  private final Provider<Context> contextProvider;

  public LibeduttoModuleFactory(LibeduttoModule module, Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled, so null arguments are not caught in
    // normal runs.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiClient get() {
    return provideApiClient();
  }

  public ApiClient provideApiClient() {
    // A null client from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.apiClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiClient> create(LibeduttoModule module, Provider<Context> contextProvider) {
    return new LibeduttoModuleFactory(module, contextProvider);
  }
}
