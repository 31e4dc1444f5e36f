/*
 * Result callback for a data request: the typed value on success, any object on fault.
 */
package com.ixnevex.model.interfaces;

public interface DataInvokeCallBack<T> {
    void success(T t);

    void fault(Object data);
}
