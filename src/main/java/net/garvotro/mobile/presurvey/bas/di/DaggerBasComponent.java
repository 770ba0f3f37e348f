/*
 * Wires BasSSOView's presenter. initialize builds the providers in dependency order: context and
 * view from the module, the presenter from those two, the navigator from the presenter, and the
 * members injector from the navigator. injectView can run only on a built component, and each
 * injection asks the navigator provider, which calls basPresenterProvider.get() again.
 */
package net.garvotro.mobile.presurvey.bas.di;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.garvotro.mobile.presurvey.bas.contract.BasContract;
import net.garvotro.mobile.presurvey.bas.presenter.BasPresenter;
import net.garvotro.mobile.presurvey.bas.presenter.BasPresenterFactory;
import net.garvotro.mobile.presurvey.bas.view.BasSSOView;
import net.garvotro.mobile.presurvey.bas.view.BasSSOViewMembersInjector;

/**
 * Builds the SSO splash screen's graph; providers are unscoped, so every get() makes new objects.
 */
public final class DaggerBasComponent {
  private Provider<Context> contextProvider;

  private Provider<BasContract.View> viewProvider;

  private Provider<BasPresenter> basPresenterProvider;

  private Provider<BasContract.Presenter> navigatorProvider;

  private MembersInjector<BasSSOView> basSSOViewMembersInjector;

  private DaggerBasComponent(Builder builder) {
    // An assert does nothing unless assertions are enabled, so this is not a runtime guard.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.contextProvider = new Factory<Context>() {
      @Override
      public Context get() {
        // The module is read at get() time, not at build time, so a null context fails here with a
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(builder.basModule.context(), "Cannot return null from a non-@Nullable @Provides method");
      }
    };

    this.viewProvider = new Factory<BasContract.View>() {
      @Override
      public BasContract.View get() {
        return Preconditions.checkNotNull(builder.basModule.view(), "Cannot return null from a non-@Nullable @Provides method");
      }
    };

    // Created after contextProvider and viewProvider because the factory takes both.
    this.basPresenterProvider = BasPresenterFactory.create(contextProvider, viewProvider);

    this.navigatorProvider = new Factory<BasContract.Presenter>() {
      @Override
      public BasContract.Presenter get() {
        // Nothing here caches the result, so every call passes the module a presenter just
        // obtained from basPresenterProvider.
        return Preconditions.checkNotNull(builder.basModule.navigator(basPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    };

    this.basSSOViewMembersInjector = BasSSOViewMembersInjector.create(navigatorProvider);
  }

  public void injectView(BasSSOView basSSOView) {
    basSSOViewMembersInjector.injectMembers(basSSOView);
  }

  public static final class Builder {
    private BasModule basModule;

    private Builder() {}

    public DaggerBasComponent build() {
      // basModule is the only dependency and must be set before build.
      if (basModule == null) {
        throw new IllegalStateException(BasModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerBasComponent(this);
    }

    public Builder basModule(BasModule basModule) {
      // Null is rejected as soon as it is passed, not later at build.
      this.basModule = Preconditions.checkNotNull(basModule);
      return this;
    }
  }
}
