/*
 * BaseAdapter for the store feed. Each row binds one CircleListResponseParam into a cached
 * ViewHolder that holds a picture grid, a voice clip, a FavortListAdapter for likers and a
 * CommentListView for comments. No action is handled here: taps are forwarded with the circle id,
 * the row position or a CommentConfig to the OnCircleListener set by the host, and nothing happens
 * until setCircleListener is called. setType(mine) turns every row into delete-only; otherwise
 * rows offer like or unlike, comment and reply. setDatas replaces the list and addDatas appends to
 * it, and both refresh the view.
 */
package com.evlavik.pharmacy.home_work.dianmian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.response.circle.CircleListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_manage.GridAdapter;
import com.evlavik.pharmacy.home_work.dianmian.CommentConfig;
import com.evlavik.pharmacy.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店面圈的动态列表: 每行一条动态(头像、名字、店面、时间、内容、图片、语音、点赞人、评论)。
 * 别人的圈子可点赞、评论、回复评论; 我的圈子(CircleType.mine)只能删除自己的动态。
 */
public class CircleAdapter extends BaseAdapter {

    /** 不设置时是别人的圈子 */
    public enum CircleType {
        /**
         * This is the only value; a null mType means someone else's feed.
         */
        mine
    }

    private Context mContext;
    private CircleType mType;
    private List<CircleListResponseParam> mDatas = new ArrayList<CircleListResponseParam>();
    private OnCircleListener mListener;

    public CircleAdapter(Context context) {
        this.mContext = context;
    }

    public void setType(CircleType type) {
        this.mType = type;
    }

    public void setCircleListener(OnCircleListener listener) {
        this.mListener = listener;
    }

    public List<CircleListResponseParam> getDatas() {
        return mDatas;
    }

    /** 换成新的一页数据(第一页) */
    public void setDatas(List<CircleListResponseParam> datas) {
        // The caller's list is kept by reference, and addDatas later appends into that same list,
        // so it must be mutable.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /** 追加下一页 */
    public void addDatas(List<CircleListResponseParam> datas) {
        // Appends to whatever list is current, either the initial empty ArrayList or the one last
        // passed to setDatas.
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The null check only matters after setDatas(null).
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public CircleListResponseParam getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when pages are replaced or appended.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The row views are built once and the holder is cached in the tag. Everything below
        // rebinds every field, visibility and listener, because a recycled row still carries the
        // previous circle's state.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_circle_dianmian, null);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head_circleItem);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name_circleItem);
            holder.depart = (TextView) convertView.findViewById(R.id.tv_depart_circleItem);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time_circleItem);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content_circleItem);
            holder.images = (GridViewForScrollView) convertView.findViewById(R.id.gv_images_circleItem);
            holder.voice = (TextView) convertView.findViewById(R.id.tv_voice_circleItem);
            holder.delete = (TextView) convertView.findViewById(R.id.tv_delete_circleItem);
            holder.favort = (TextView) convertView.findViewById(R.id.tv_favort_circleItem);
            holder.comment = (TextView) convertView.findViewById(R.id.tv_comment_circleItem);
            holder.favortAdapter = new FavortListAdapter();
            holder.favortAdapter.bindTextView((TextView) convertView.findViewById(R.id.tv_favortList_circleItem));
            holder.commentList = (CommentListView) convertView.findViewById(R.id.commentList);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CircleListResponseParam circle = mDatas.get(position);
        final String circleId = circle.getCircleId();
        ImageUtils.getInstance().display(holder.head, circle.getImgUrl());
        holder.name.setText(circle.getMemberName());
        holder.depart.setText(circle.getDepartName());
        holder.time.setText(circle.getCreateDate());
        holder.content.setText(circle.getContent());

        circle.createAudioAndPicture();
        if (circle.getPictureList().size() > 0) {
            holder.images.setVisibility(View.VISIBLE);
            // A new GridAdapter is made on each bind, so a recycled row never shows the previous
            // circle's pictures.
            holder.images.setAdapter(new GridAdapter(mContext, circle.getPictureList()));
        } else {
            holder.images.setVisibility(View.GONE);
        }
        if (circle.getAudio() != null) {
            holder.voice.setVisibility(View.VISIBLE);
            // The clip length is shown followed by a double quote, so a length of 12 reads 12".
            holder.voice.setText(circle.getAudio().getLength() + "\"");
            holder.voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The audio is read from the captured circle when the click happens, not when
                    // the row is bound.
                    AudioUtils.getInstance().play(circle.getAudio().getFileUrl(), circle.getAudio().getFileId());
                }
            });
        } else {
            holder.voice.setVisibility(View.GONE);
        }

        // 点赞人列表保存的是名字
        final boolean favorted = circle.getCurUserFavortId(PreferencesConfig.name.get());
        // FavortListAdapter.setDatas only stores the list; the notify call redraws it, and hides
        // the likers line when the list is empty.
        holder.favortAdapter.setDatas(circle.getZanMembers());
        holder.favortAdapter.notifyDataSetChanged();
        holder.commentList.setDatas(circle.getCommentList());

        // In the user's own feed, only delete is shown, and comment taps are switched off by
        // clearing the listener; CommentListView checks for null before calling it.
        if (mType == CircleType.mine) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.favort.setVisibility(View.GONE);
            holder.comment.setVisibility(View.GONE);
            holder.commentList.setOnItemClickListener(null);
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.favort.setVisibility(View.VISIBLE);
            holder.comment.setVisibility(View.VISIBLE);
            // The label follows the same snapshot, showing the "liked" text when the current user
            // is already a liker.
            holder.favort.setText(favorted ? R.string.circle_favorted_dianmian : R.string.circle_favort_dianmian);
            holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    // 回复这条评论
                    CommentConfig config = new CommentConfig();
                    // The captured position is the index in mDatas, and commentPosition is the
                    // index inside this circle's comment list reported by CommentListView.
                    config.circlePosition = position;
                    config.commentPosition = commentPosition;
                    config.commentType = CommentConfig.Type.REPLY;
                    if (mListener != null) {
                        mListener.publishComment(circleId, config);
                    }
                }
            });
        }
        // Delete, like and comment listeners are set in both modes, but the hidden buttons cannot
        // be tapped, so only the visible ones act. Delete passes the whole circle object, not just
        // its id.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.deleteComment(circle);
                }
            }
        });
        holder.favort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                // Liked means unlike by circle id. Not liked means addFavort, which also receives
                // this row's FavortListAdapter and position.
                if (favorted) {
                    mListener.deleteFavort(circleId);
                } else {
                    mListener.addFavort(holder.favortAdapter, circleId, position);
                }
            }
        });
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentConfig config = new CommentConfig();
                config.circlePosition = position;
                // commentPosition keeps its default of 0 here; for PUBLIC it is not used.
                config.commentType = CommentConfig.Type.PUBLIC;
                if (mListener != null) {
                    mListener.publishComment(circleId, config);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView head;
        private TextView name, depart, time, content, voice, delete, favort, comment;
        private GridViewForScrollView images;
        private FavortListAdapter favortAdapter;
        private CommentListView commentList;
    }

    public interface OnCircleListener {
        /** 删除自己的动态 */
        void deleteComment(CircleListResponseParam circleItem);

        /** 取消赞 */
        void deleteFavort(String circleId);

        /** 点赞, position 为动态在数据中的位置 */
        void addFavort(FavortListAdapter favort, String circleId, int position);

        /** 评论或回复评论 */
        void publishComment(String circleId, CommentConfig commentConfig);
    }
}
