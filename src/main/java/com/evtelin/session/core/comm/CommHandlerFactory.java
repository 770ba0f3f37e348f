/*
 * Creates the beacon manager by loading one of two classes by name and calling its TimeoutTracker
 * constructor reflectively. Any failure is logged and yields null.
 */
package com.evtelin.session.core.comm;

import com.evtelin.session.core.BeaconManager;
import com.evtelin.session.core.TimeoutTracker;
import com.evtelin.session.core.util.LogUtils;

import java.lang.reflect.Constructor;

public class CommHandlerFactory {
    private static final String logTag = CommHandlerFactory.class.getSimpleName();

    public static BeaconManager createCommHandler(TimeoutTracker timeoutTracker, boolean rxSupport) {
        try {
            // rxSupport chooses the RX class; otherwise a is loaded.
            Class<?> commHandlerClass = rxSupport ? Class.forName("com.dynatrace.apm.uem.mobile.android.comm.rx.RXCommunicationManager") :
                    Class.forName("com.c.b.a.a.a.a.a.a");
            Constructor<?> commHandlerConstructor = commHandlerClass.getDeclaredConstructor(new Class[] { TimeoutTracker.class });
            // setAccessible is needed because the constructor of a is package-private and so not
            // reachable from this package.
            commHandlerConstructor.setAccessible(true);
            return (BeaconManager) commHandlerConstructor.newInstance(new Object[] { timeoutTracker });
        } catch (Exception ex) {
            LogUtils.error(logTag, "Failed to initialize CommHandler", ex);
        }
        return null;
    }
}
