package com.evtelin.session.core;

/**
 * Implemented by objects that can describe themselves.
 */
public interface Describable {
    /**
     * Return a StringBuilder that describes an object.
     */
    public StringBuilder describe();
}
