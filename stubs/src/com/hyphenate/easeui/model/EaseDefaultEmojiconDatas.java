// Stand-in for the EaseUI kit of the Hyphenate chat SDK (in-process, no cloud): written from the app's calls only.
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseEmojicon;

/** The default emojis: Unicode smileys, so no pictures are needed. */
public class EaseDefaultEmojiconDatas {
    private static final int[] CODE_POINTS = {
            0x1F60A, 0x1F603, 0x1F609, 0x1F60D, 0x1F618, 0x1F61C, 0x1F633, 0x1F60C,
            0x1F601, 0x1F614, 0x1F612, 0x1F622, 0x1F602, 0x1F62D, 0x1F620, 0x1F631,
            0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764, 0x1F339, 0x1F381
    };

    public static EaseEmojicon[] getData() {
        EaseEmojicon[] data = new EaseEmojicon[CODE_POINTS.length];
        for (int i = 0; i < CODE_POINTS.length; i++) {
            data[i] = new EaseEmojicon(new String(Character.toChars(CODE_POINTS[i])));
        }
        return data;
    }
}
