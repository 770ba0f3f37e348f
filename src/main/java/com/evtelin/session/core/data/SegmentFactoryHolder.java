/*
 * Lazily creates the shared segment factory by loading a class chosen by the compact mode setting,
 * then caches it for later calls.
 */
package com.evtelin.session.core.data;

import com.evtelin.session.core.AgentConfig;
import com.evtelin.session.core.comm.CommHandlerFactory;
import com.evtelin.session.core.util.LogUtils;

public class SegmentFactoryHolder {
    private static final String logTag = CommHandlerFactory.class.getSimpleName();

    private static SegmentFactory instance = null;
    public static SegmentFactory getInstance() {
        // If creation fails, the error is logged, instance stays null, null is returned, and the
        // next call tries again.
        if(instance == null) {
            try {
                String className = AgentConfig.getInstance().compactMode ? "com.dynatrace.apm.uem.mobile.android.data.rx.RXSegmentFactory" :
                        "com.c.b.a.a.a.b.a.d";
                instance = (SegmentFactory) Class.forName(className).newInstance();
            } catch (Exception e) {
                LogUtils.error(logTag, "Failed to initialize SegmentFactory", e);
            }
        }

        return instance;
    }
}
