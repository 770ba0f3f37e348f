/*
 * Supplies a fresh random code on every call.
 */
package com.lansabex.mobile.servicebrokerLib;

import java.util.UUID;

public class ServiceBrokerMethods {

    /**
     * A new code for each request, sent as "enCode"; the advanced key is built from it with the
     * request's ids.
     */
    public static String getEncryptionCode() {
	// A UUID's 36 characters minus its four hyphens leave 32 lowercase hex digits.
	return UUID.randomUUID().toString().replace("-", "");
    }
}
