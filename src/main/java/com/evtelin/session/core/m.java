/*
 * Holds no state; a(name) only delegates to SessionHelper.createSession.
 */
package com.evtelin.session.core;

/**
 * The agent's entry under its short name: a(name) opens the named action, a() on the result
 * leaves it.
 */
public class m {
    public static Observer a(String name) {
        return SessionHelper.createSession(name);
    }
}
