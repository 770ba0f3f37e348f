/*
 * Exposes the ReportPresenter made by ReportPresenterFactory under the ReportContract.Presenter
 * interface. It routes that presenter through ReportModule.providePresenter, so the module decides
 * which object the view receives.
 */
package net.garvotro.mobile.presurvey.report.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.garvotro.mobile.presurvey.report.contract.ReportContract;
import net.garvotro.mobile.presurvey.report.presenter.ReportPresenter;

public final class PresenterProvider
    implements Factory<ReportContract.Presenter> {
  private final ReportModule module;

  private final Provider<ReportPresenter> reportPresenterProvider;

  public PresenterProvider(ReportModule module,
      Provider<ReportPresenter> reportPresenterProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert module != null;
    this.module = module;
    assert reportPresenterProvider != null;
    this.reportPresenterProvider = reportPresenterProvider;
  }

  public static Factory<ReportContract.Presenter> create(ReportModule module,
      Provider<ReportPresenter> reportPresenterProvider) {
    return new PresenterProvider(module, reportPresenterProvider);
  }

  @Override
  public ReportContract.Presenter get() {
    return providePresenter();
  }

  public ReportContract.Presenter providePresenter() {
    // Each call asks the upstream provider for a new ReportPresenter. A null returned by the
    // module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(reportPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
