// Stand-in for the Hyphenate chat SDK (in-process, no cloud): written from the app's calls only.
package com.hyphenate.chat;

/** Options handed to EaseUI.init; the in-process chat has nothing to configure. */
public class EMOptions {
}
