/*
 * Base for the visit part of the stored head: it keeps the latest timer and refreshes the network
 * info.
 */
package com.evtelin.session.core;

import com.evtelin.session.core.network.NetworkInfo2;
import com.evtelin.session.core.data.ElapsedTimer;

public abstract class TimedAction implements Describable {

	protected ElapsedTimer timingInfo;
	protected Long lastSendTime;
    protected NetworkInfo2 sender;

	public void update(ElapsedTimer timingInfo) {
		this.timingInfo = timingInfo;
        // A refresh runs only after more than 5000 ms; lastSendTime must already be set, as
        // EventDispatcher.start does.
        if (Long.valueOf(System.currentTimeMillis() - lastSendTime.longValue()) > 5000) {
            lastSendTime = System.currentTimeMillis();
            sender.refresh();
        }
	}
}
