package com.evtelin.session.core;

import com.evtelin.session.core.data.ElapsedTimer;

public abstract class AbstractReporter2 implements Describable {

    /**
     * Stays null until setAgent is called, so subclasses must not rely on it before then.
     */
    protected ElapsedTimer agent;

    /**
     * Sets the agent instance for this reporter.
     *
     * @param value   The agent instance to use.
     */
    public void setAgent(ElapsedTimer value) {
        this.agent = value;
    }
}
