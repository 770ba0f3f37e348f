/*
 * Has one abstract method, so a lambda can implement it.
 */
package com.common.observer;

/**
 * An observer of something that runs for a while; a() tells it that it is over.
 */
public interface BaseObserver {
    void a();
}
