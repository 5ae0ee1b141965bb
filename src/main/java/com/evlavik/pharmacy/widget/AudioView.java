/*
 * A RelativeLayout that inflates a voice layout holding a text view and an image view, and ties a
 * frame animation to audio playback. Every constructor calls initview, so the child views and
 * animationDrawable exist before any playback callback uses them. initData turns a click on the
 * text view into an AudioPlayUtils play call for a url and id; the start callback shows the text
 * view and runs the animation, and the stop callback hides it and halts the animation.
 */
package com.evlavik.pharmacy.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioPlayUtils;

/**
 * 语音播放控件
 */

public  class  AudioView extends RelativeLayout {
    private TextView audio;
    private ImageView animator;
    private AnimationDrawable animationDrawable;
    public AudioView(Context context) {
        super(context);
        initview(context);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview(context);
    }

    public AudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview(context);
    }

    private void initview(Context context) {
        // Inflated with a null parent, so the XML root's layout attributes are not applied before
        // the view is added here.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_audio,null);
        addView(view);
        audio =  view.findViewById(R.id.voice_audioview);
        animator =  view.findViewById(R.id.animator_audioview);

        //设置播放动画
        animator.setImageResource(R.drawable.bg_audio);
        // The cast only works if bg_audio is a frame animation drawable, and it must come after
        // setImageResource so getDrawable returns that resource.
        animationDrawable = (AnimationDrawable) animator.getDrawable();

    }



    private void initData(String url, String id){
        audio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts a new play request with a fresh listener bound to this view's
                // text and animation.
                AudioPlayUtils.getInstance().play(url, id, new AudioPlayUtils.PlayStopListener() {
                    @Override
                    public void playStartListener() {
                        audio.setVisibility(VISIBLE);
                        animationDrawable.start();
                    }
                    @Override
                    public void playStopListener() {
                        audio.setVisibility(GONE);
                        animationDrawable.stop();
                    }
                });
            }
        });
    }


}
