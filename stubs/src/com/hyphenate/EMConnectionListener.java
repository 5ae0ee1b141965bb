// Stand-in for the Hyphenate chat SDK (in-process, no cloud): written from the app's calls only.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
