// Stand-in for the EaseUI kit of the Hyphenate chat SDK (in-process, no cloud): written from the app's calls only.
package com.hyphenate.easeui.domain;

import java.util.List;

/** A group of emojis with the drawable id of its tab icon. */
public class EaseEmojiconGroupEntity {
    private final int icon;
    private final List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
