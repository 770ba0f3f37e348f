/*
 * Marker interface that adds no members to BaseObserver.
 */
package com.evtelin.session.core;

import com.common.observer.BaseObserver;

public interface Observer extends BaseObserver {
}
