// Stand-in for the Hyphenate chat SDK (in-process, no cloud): written from the app's calls only.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
