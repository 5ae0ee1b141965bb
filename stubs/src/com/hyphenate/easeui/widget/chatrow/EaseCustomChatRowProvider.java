// Stand-in for the EaseUI kit of the Hyphenate chat SDK (in-process, no cloud): written from the app's calls only.
package com.hyphenate.easeui.widget.chatrow;

/** What EaseChatFragment's listener may hand back for custom message rows; the plain rows need none. */
public interface EaseCustomChatRowProvider {
}
