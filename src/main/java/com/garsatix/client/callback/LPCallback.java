/*
 * Generic result callback: successCall receives the parsed bean, and failedCall receives error
 * details.
 */
package com.garsatix.client.callback;

import com.garsatix.client.beans.PayErrorInfoBean;

public interface LPCallback<T> {
    void successCall(T bean);

    void failedCall(PayErrorInfoBean error);
}
