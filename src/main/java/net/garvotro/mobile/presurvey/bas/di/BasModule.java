/*
 * Plain module holding the SSO screen's context and view, which DaggerBasComponent's providers
 * read on every get(). navigator returns its argument unchanged, exposing a BasPresenter under the
 * Presenter interface.
 */
package net.garvotro.mobile.presurvey.bas.di;

import android.content.Context;

import net.garvotro.mobile.presurvey.bas.contract.BasContract;
import net.garvotro.mobile.presurvey.bas.presenter.BasPresenter;

/**
 * Holds the context and view for the SSO splash screen; null checks happen in the component.
 */
public class BasModule {
    private final Context context;
    private final BasContract.View view;

    public BasModule(Context context, BasContract.View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Package-private, so only classes in this package, such as the component, read it.
     */
    Context context() {
        return context;
    }

    BasContract.View view() {
        return view;
    }

    /**
     * BasPresenter is handed out as the navigator.
     */
    BasContract.Presenter navigator(BasPresenter presenter) {
        return presenter;
    }
}
