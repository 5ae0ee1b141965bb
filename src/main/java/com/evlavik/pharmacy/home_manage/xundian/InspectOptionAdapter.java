/*
 * Binds inspection items to list rows, each with a name, a score and optional text, a photo grid
 * and a voice clip. Every bind sets each optional view's visibility both ways, so a reused row
 * shows none of the previous item's content. Tapping the score passes the row position to the
 * listener given through setListener, and tapping the voice label plays the stored audio file.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;
import com.evlavik.pharmacy.home_manage.GridAdapter;
import com.evlavik.pharmacy.widget.GridViewForScrollView;

import java.io.File;
import java.util.ArrayList;

/**
 * 巡店检查适配器
 */

public class InspectOptionAdapter extends BaseCommonAdapter<InspectOptionListResponseParamPlus, InspectOptionAdapter.Holder> {
    public InspectOptionAdapter(Context mContext ) {
        super(mContext);
    }

    @Override
    protected void bindView( Holder holder, final int position, final InspectOptionListResponseParamPlus paramPlus) {
        holder.name.setText(paramPlus.getName());
        if (paramPlus.getScore()!=null){
            // Adds a score suffix to the score text; a null score blanks the field so a reused row
            // loses its old value.
            holder.score.setText(paramPlus.getScore()+"分");
        }else{
            holder.score.setText("");
        }
        if (paramPlus.getContent()!=null){
            holder.content.setText(paramPlus.getContent());
            holder.content.setVisibility(View.VISIBLE);
        }else{
            holder.content.setVisibility(View.GONE);
        }
        if (paramPlus.getVoice()!=null){
            holder.voice.setVisibility(View.VISIBLE);
        }else {
            holder.voice.setVisibility(View.GONE);
        }
        if (paramPlus.getList()!=null){
            holder.gridView.setVisibility(View.VISIBLE);
            ArrayList<String> piclist = new ArrayList<String>();
            for (int k = 0;k<paramPlus.getList().size();k++){

                piclist.add("file://"+paramPlus.getList().get(k));
            }
            holder.gridView.setAdapter(new GridAdapter(mContext,piclist));
            // The grid is made non-interactive and only displays the photos.
            holder.gridView.setClickable(false);
            holder.gridView.setPressed(false);
            holder.gridView.setEnabled(false);
        }else {
            holder.gridView.setVisibility(View.GONE);
        }
         if (paramPlus.getVoice()!=null){
             holder.voice.setVisibility(View.VISIBLE);
             // The label is the stored length followed by a double-quote mark, and a tap plays the
             // file at the stored voice path through the AudioUtils instance.
             holder.voice.setText(paramPlus.getLength()+"\"");
             holder.voice.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     AudioUtils.getInstance().play(new File(paramPlus.getVoice()));
                 }
             });
         }else {
            holder.voice.setVisibility(View.GONE);
         }

         // The listener is read when the score is tapped, not at bind time, so it must be set
         // before the first tap; the position is captured when the row is bound.
         holder.score.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 listener.toInspectWrite(position);
             }
         });


    }

    @Override
    protected Holder newView(ViewGroup parent, int position) {
        Holder view =  new Holder(View.inflate(mContext, R.layout.listview_inspectoption,null));

        return view ;
    }


    /**
     * Looks up the name and score in the row, then the content, images and voice views inside the
     * included content layout.
     */
    protected class Holder extends ViewHolder {
        private final TextView name;
        private final TextView score;
        private final LinearLayout linearLayout;
        private final TextView content;
        private final GridViewForScrollView gridView;
        private final TextView voice;


        public Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            score = (TextView) view.findViewById(R.id.score);
            linearLayout = (LinearLayout) view.findViewById(R.id.include_content);
            content = (TextView)linearLayout.findViewById(R.id.content);
            gridView = (GridViewForScrollView) linearLayout.findViewById(R.id.images);
            voice = (TextView) linearLayout.findViewById(R.id.voice);
        }
    }
    private onClickToInspectWrite listener ;
    public void setListener(onClickToInspectWrite listener){
        this.listener = listener;
    }

    /**
     * Called with the row position when that row's score is tapped.
     */
    public interface onClickToInspectWrite{
        abstract void toInspectWrite(int position);
    }

}
