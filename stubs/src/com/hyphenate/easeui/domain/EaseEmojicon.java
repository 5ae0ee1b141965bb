// Stand-in for the EaseUI kit of the Hyphenate chat SDK (in-process, no cloud): written from the app's calls only.
package com.hyphenate.easeui.domain;

/** One emoji, shown as its text. */
public class EaseEmojicon {
    private final String emojiText;

    public EaseEmojicon(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
