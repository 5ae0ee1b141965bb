// Stand-in for the Hyphenate chat SDK (in-process, no cloud): written from the app's calls only.
package com.hyphenate;

/** Told whenever a conversation of the logged-in user changes (a message added, a conversation deleted). */
public interface EMConversationListener {
    void onCoversationUpdate();
}
