/*
 * Abstract base for reporters that describe themselves, adding no members.
 */
package com.evtelin.session.core;

public abstract class AbstractReporter implements Describable {
}
