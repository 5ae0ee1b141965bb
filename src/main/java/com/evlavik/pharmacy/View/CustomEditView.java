/*
 * Bottom input bar whose emoji, voice and picture entries each open a full-width popup at the
 * bottom of the root view, with results reaching the host only through an OnEditListener. Setup
 * runs during inflation: onFinishInflate wires the entry clicks and builds all three popups. The
 * voice popup records an MP3 while its button is held, then swaps to a play button and a reset
 * link. The touch handler, playback, reset, clearFile and popup dismissal all share player,
 * audioFile and the tip state on custv_voice. The picture popup shows a horizontal CamreaAdapter
 * whose add and delete taps are passed on to the listener.
 */
package com.evlavik.pharmacy.View;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.pharmacy.Edit.pic.CamreaAdapter;
import com.evlavik.pharmacy.Edit.pic.Emoji.EmojiAdapter;
import com.evlavik.pharmacy.Edit.pic.Emoji.EmojiData;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.MP3Recorder;
import com.evlavik.pharmacy.Utils.RedTipTextView;
import com.evlavik.pharmacy.common.ViewUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomEditView extends LinearLayout implements View.OnClickListener {
	
	private PopupWindow pop_voice,pop_emoji,pop_pic;
	private RedTipTextView custv_voice,custv_picture;
	private TextView reset;
	private OnEditListener mListener;
	/**
	 * Non-null only between a play tap and stopMediaPlayer; the next tap can start playback only
	 * after it is back to null.
	 */
	private MediaPlayer player;
	private ImageView voice, voice_copy;
	private MP3Recorder mRecorder;
	/**
	 * Recording currently offered to the listener; replaced on every press of the record button,
	 * and deleted by reset, clearFile, a cancelled gesture or a too-short recording.
	 */
	private File audioFile;
	/**
	 * Time in milliseconds at which the last successful recording started.
	 */
	private long startTime;
	private int readSize = 0;
	/**
	 * Whole seconds of the last recording, computed on release.
	 */
	private int length = 0;
	/**
	 * When false, taps on the entries open no popup; the handlers inside the popups are not
	 * affected.
	 */
	private boolean isTouch = true;
	
	public boolean isTouch() {
		return isTouch;
	}

	public void setTouch(boolean touch) {
		isTouch = touch;
	}

	/**
	 * Each factory inflates custom_edit_layout through ViewUtils and casts the result, so the
	 * layout's root must be this class; inflation then runs onFinishInflate.
	 */
	public static CustomEditView newInstance(ViewGroup parent){
		return (CustomEditView) ViewUtils.newInstance(parent, R.layout.custom_edit_layout);
	}

	public static CustomEditView newInstance(Context context){
		return (CustomEditView)ViewUtils.newInstance(context, R.layout.custom_edit_layout);
	}
	
	public static CustomEditView newInstance(BaseTitleActivity activity){
		return (CustomEditView)ViewUtils.newInstance(activity, R.layout.custom_edit_layout);
	}
	
	public CustomEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CustomEditView(Context context) {
		super(context);
	}
	
	/**
	 * clearFile and setPicTextRed use fields assigned here, so they must not be called before
	 * inflation has finished.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		RedTipTextView emoji = (RedTipTextView) findViewById(R.id.emoji_customEdit);
		custv_voice = (RedTipTextView) findViewById(R.id.voice_customEdit);
		custv_picture = (RedTipTextView) findViewById(R.id.pic_customEdit);
		RedTipTextView file = (RedTipTextView) findViewById(R.id.file_customEdit);
		emoji.setOnClickListener(this);
		custv_voice.setOnClickListener(this);
		custv_picture.setOnClickListener(this);
		file.setOnClickListener(this);
		initEmoji();
		initVoice();
		initPicture();
	}
	 /**
	  * initPicture assigns a new instance during inflation, so a value set before then is
	  * overwritten.
	  */
	 private CamreaAdapter  camreaAdapter;
	public CamreaAdapter getCamreaAdapter() {
		return camreaAdapter;
	}

	public void setCamreaAdapter(CamreaAdapter camreaAdapter) {
		this.camreaAdapter = camreaAdapter;
	}
	/**
	 * Builds a focusable popup around a horizontal gallery that starts with an empty list; the
	 * adapter gets its listener before its data.
	 */
	private void initPicture(){
		View picView = ViewUtils.newInstance(getContext(), R.layout.pop_pic);
		pop_pic = new PopupWindow(picView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		List<String> list_pic = new ArrayList<>();
		camreaAdapter = new CamreaAdapter(getContext());
		RecyclerView pic_gallery=(RecyclerView)picView.findViewById(R.id.pic_gallery);
		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		pic_gallery.setLayoutManager(linearLayoutManager);
		camreaAdapter.setListener(new CamreaAdapter.OnclickRecycleListener() {
			@Override
			public void addPicListener(int position) {
				// the last item is the "add picture" entry
				if(camreaAdapter.getmDatas().size()-1 ==position){
					if(mListener != null){
						mListener.onAddPicture(camreaAdapter,position);
					}
				}
			}

			@Override
			public void deletePicListener(int position) {
				// The size is read as the callback sees it: with exactly two entries, the picture
				// tip gets state 2 before the listener is told.
				if(camreaAdapter.getmDatas().size()-2 ==0){
					custv_picture.setVisibility1(2);
				}
				if(mListener != null){
					mListener.onDeletePicture(camreaAdapter,position);
				}
			}
		});
		camreaAdapter.setmDatas(list_pic);
		pic_gallery.setAdapter(camreaAdapter);
		pop_pic.setBackgroundDrawable(getResources().getDrawable(R.color.bg_blank));
		
	}
	/**
	 * Does nothing unless a recording file exists; otherwise it deletes the file, stops playback
	 * and returns the voice popup to its record state, the same steps the reset link takes.
	 */
	public void clearFile() {
		if (audioFile != null && audioFile.exists()) {
			audioFile.delete();
			stopMediaPlayer();
			reset.setVisibility(INVISIBLE);
			voice.setVisibility(VISIBLE);
			voice_copy.setVisibility(GONE);
			custv_voice.setVisibility1(2);
		}
	}
	private void initVoice(){
		
		View voiceView = ViewUtils.newInstance(getContext(), R.layout.pop_voice);
		pop_voice = new PopupWindow(voiceView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		pop_voice.setBackgroundDrawable(getResources().getDrawable(R.color.bg_blank));
		// Dismissing the popup always stops playback, so audio does not continue once it is
		// closed.
		pop_voice.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				stopMediaPlayer();
			}
		});
		voice = (ImageView) voiceView.findViewById(R.id.voice);
		reset = (TextView) voiceView.findViewById(R.id.reset);
		voice_copy = (ImageView) voiceView.findViewById(R.id.voice_copy);
		voice.setVisibility(VISIBLE);
		voice_copy.setVisibility(GONE);
		voice.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Each press starts a new file named by the current millisecond time under the
					// application's audio folder; the folder and the file are created first if
					// missing.
					audioFile = new File(PharmacyApplication.sdcardpath + "audio/", System.currentTimeMillis() + ".mp3");
					try {
						if (!audioFile.getParentFile().exists()) {
							audioFile.getParentFile().mkdirs();
						}
						if (!audioFile.exists()) {
							audioFile.createNewFile();
						}
						mRecorder = new MP3Recorder(audioFile);
						mRecorder.start();
						mRecorder.setListener(new MP3Recorder.SetonAudioPermissionListener() {

							@Override
							public void hasNotPerListner(int position) {
							}
						});

						startTime = new Date().getTime();
					} catch (IOException e) {
						// With mRecorder null, the matching release or cancel for this press does
						// nothing.
						mRecorder = null;
						Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
					}
					break;

				case MotionEvent.ACTION_UP:
					if (mRecorder == null) {
						break;
					}
					// The cast applies to the millisecond difference before the division, so the
					// result truncates to whole seconds: 1999 ms gives 1 and is rejected below,
					// while 2000 ms gives 2 and is kept.
					length = (int) (new Date().getTime() - startTime) / 1000;
					mRecorder.stop();
					if (readSize < 0) {

					} else {
						// Recordings under two whole seconds are deleted and never reach the
						// listener.
						if (length < 2) {
							Toast.makeText(getContext(), "录音时间不能小于2秒",Toast.LENGTH_SHORT).show();
							if (audioFile != null) {
								audioFile.delete();
							}
						} else {
							// A kept recording swaps the record button for the play button, shows
							// reset and sets the voice tip to state 1 before the listener gets the
							// file and its length.
							voice.setVisibility(GONE);
							voice_copy.setVisibility(VISIBLE);
							reset.setVisibility(VISIBLE);
							custv_voice.setVisibility1(1);
							voice_copy.setBackgroundDrawable(getResources().getDrawable(R.mipmap.voice_play));
							
							if (mListener != null) {
								mListener.onRecordFile(audioFile, length);
							}
						}
					}
					break;

				// A cancelled gesture stops recording and discards the file without telling the
				// listener.
				case MotionEvent.ACTION_CANCEL:
					if (mRecorder == null) {
						break;
					}
					mRecorder.stop();
					if (audioFile != null) {
						audioFile.delete();
					}
					break;

				default:
					break;
				}
				// Consuming every event, including the down event, keeps the later up and cancel
				// events coming to this handler.
				return true;
			}
		});
		voice_copy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Playback starts only when no player exists, so taps during playback are ignored;
				// completion and dismissal both go through stopMediaPlayer, which clears the
				// player for the next tap.
				if (player == null) {
					voice_copy.setBackgroundDrawable(getResources().getDrawable(R.mipmap.voice_listen));
					player = new MediaPlayer();
					try {
						player.setDataSource(audioFile.getAbsolutePath());
						player.prepare();
						player.start();
						player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								stopMediaPlayer();
							}
						});
					} catch (IOException e) {
					}
				} 
			}
		});
		reset.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				stopMediaPlayer();
				reset.setVisibility(INVISIBLE);
				voice.setVisibility(VISIBLE);
				// audioFile is set by a record press, and reset only becomes visible after a kept
				// recording.
				audioFile.delete();
				voice_copy.setVisibility(GONE);
				custv_voice.setVisibility1(2);
				
			}
		});
	}
	
	/**
	 * Does nothing when nothing is playing; otherwise it restores the play icon, stops and
	 * releases the player and nulls it.
	 */
	public void stopMediaPlayer() {
		if (player != null) {
			voice_copy.setBackgroundDrawable(getResources().getDrawable(R.mipmap.voice_play));
			player.stop();
			player.release();
			player = null;
		}
	}
	private void initEmoji(){
		final View emojiView = ViewUtils.newInstance(getContext(), R.layout.pop_emoji);
		GridView gridView_emoji = (GridView) emojiView.findViewById(R.id.grid_emoji);
		pop_emoji = new PopupWindow(emojiView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		pop_emoji.setBackgroundDrawable(getResources().getDrawable(R.color.bg_blank));
		
		final EmojiAdapter adapter = new EmojiAdapter(getContext());
		ArrayList<String> list = EmojiData.initEmojiString();
		adapter.setData(list);
		gridView_emoji.setAdapter(adapter);
		gridView_emoji.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (mListener != null) {
					// The clicked position indexes the adapter's own list, and the listener
					// receives that item's string form.
					mListener.onEmojiSelect(adapter.getData().get(position).toString());
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// Each entry id opens its popup only while isTouch is true; any other id does nothing.
		switch (v.getId()) {
		case R.id.emoji_customEdit:
				if(isTouch){
					pop_emoji.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
				}
			break;
		case R.id.voice_customEdit:
				if(isTouch){
					pop_voice.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
				}
			break;
		case R.id.pic_customEdit:
				if(isTouch){
					pop_pic.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
				}
			break;

		
		default:
			break;
		}
	}
	
	/**
	 * Sets the picture tip to state 1, the counterpart of the state 2 that deletion can set.
	 */
	public void setPicTextRed(){
		custv_picture.setVisibility1(1);
	}

	public void setOnEditListener(OnEditListener l){
		mListener = l;
	}
	/**
	 * Callbacks for the host, none of which is called while no listener is set; onRecordFile's
	 * second argument is the length in whole seconds, and onAddPicture fires only for the last
	 * gallery position.
	 */
	public interface OnEditListener {
		
		public void onEmojiSelect(String groupPosition);
		
		public void onRecordFile(File file, int size);
		
		public void onAddPicture(CamreaAdapter camreaAdapter,int position);

		public void onDeletePicture(CamreaAdapter camreaAdapter,int position);
	}
	
}
