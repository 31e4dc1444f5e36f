/*
 * Callback with three outcomes: a typed success, a failure carrying any object, and extra string
 * data.
 */
package com.ixnevex.assembly.interfaces;

public interface LoadNetworkBack<T> {
    void Suceess(T data);

    void Failure(Object data);

    void otherData(String data);
}
