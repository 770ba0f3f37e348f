/*
 * Subclasses inherit these JUnit class hooks, so ApiClientTest.startBackend runs once before a
 * test class's first test, and stopBackend runs after its last.
 */
package net.garvotro.mobile;

import net.garvotro.libedutto.api.ApiClientTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the tests that run against the backend stand-in: it is up for the class's tests (ApiClientTest's start and stop). */
public abstract class BackendTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		ApiClientTest.startBackend();
	}

	@AfterClass
	public static void stopBackend() {
		ApiClientTest.stopBackend();
	}
}
