// Stand-in for the Ximalaya open SDK: the answer of a CommonRequest call, on the main thread.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface DataCallback<T>{

    void onSuccess(T result);

    void onError(String message);
}
