/*
 * Emoji menu widget that, when constructed, inflates a nested EaseEmojiconMenu from
 * ease_layout_emojicon_menu, adds it as a child and fills it with one group of the default
 * emojicons. Every constructor calls the overridden init with its context and attributes, and init
 * also keeps the context and an inflater in fields.
 */
package com.evlavik.pharmacy.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.evlavik.pharmacy.R;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;

import java.util.ArrayList;
import java.util.Arrays;

public class EmojiconMenuInput extends EaseEmojiconMenu {

    protected LayoutInflater layoutInflater;
    /**
     * emoji icon menu
     */
    protected EaseEmojiconMenuBase emojiconMenu;
    private Context context;

    public EmojiconMenuInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public EmojiconMenuInput(Context context) {
        super(context);
        init(context, null);
    }

    public EmojiconMenuInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * init view
     */
    @Override
    protected void init(Context context, AttributeSet attrs) {

        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The null check stops a repeated init from inflating and adding a second menu.
        if(emojiconMenu == null){
            // Inflated with no parent, then added to this view so that it shows.
            emojiconMenu = (EaseEmojiconMenu) layoutInflater.inflate(R.layout.ease_layout_emojicon_menu, null);
            addView(emojiconMenu);
            ArrayList<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
            // A single group is built, with ee_1 as its icon and the whole default emojicon array
            // as its entries.
            emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
            ((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }
    }
}
