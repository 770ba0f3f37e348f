/*
 * Returns the StartModule's recorder each time get() is called, throwing NullPointerException with
 * a message when the module was given a null recorder.
 */
package net.garvotro.mobile.presurvey.survey.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.garvotro.mobile.presurvey.survey.contract.StartContract.StartRecorder;

public final class StartRecorderFactory implements Factory<StartRecorder> {
  private final StartModule module;

  public StartRecorderFactory(StartModule module) {
    // Checked only under enabled assertions; a null module otherwise fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public StartRecorder get() {
    return provideRecorder();
  }

  public StartRecorder provideRecorder() {
    return Preconditions.checkNotNull(module.recorder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartRecorder> create(StartModule module) {
    return new StartRecorderFactory(module);
  }
}
