// Stand-in for the store update service's callback (com.lansabex.ems), which no registry serves.
package com.lansabex.ems.network;

public interface ResponseListener {
    void receive(Object result);
}
