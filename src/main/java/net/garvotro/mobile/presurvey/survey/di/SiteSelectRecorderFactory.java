/*
 * Returns the SiteSelectModule's recorder on each get(), reading it anew each time and throwing
 * NullPointerException with a message if the module was built with a null recorder.
 */
package net.garvotro.mobile.presurvey.survey.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.garvotro.mobile.presurvey.survey.contract.SiteSelectContract.SiteSelectRecorder;

public final class SiteSelectRecorderFactory implements Factory<SiteSelectRecorder> {
  private final SiteSelectModule module;

  public SiteSelectRecorderFactory(SiteSelectModule module) {
    // With assertions disabled a null module is stored and fails later at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SiteSelectRecorder get() {
    return provideRecorder();
  }

  public SiteSelectRecorder provideRecorder() {
    return Preconditions.checkNotNull(module.recorder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SiteSelectRecorder> create(SiteSelectModule module) {
    return new SiteSelectRecorderFactory(module);
  }
}
