// Stand-in for the Hyphenate chat SDK (in-process, no cloud): written from the app's calls only.
package com.hyphenate.exceptions;

/** Thrown by the "server" actions of the chat stand-in (unknown group, no logged-in user). */
public class HyphenateException extends Exception {
    public HyphenateException(String description) {
        super(description);
    }
}
