/*
 * Downloads an audio clip to a file under Configs.AUDIO_PATH and plays it through one shared
 * MediaPlayer, reporting start and end to a PlayStopListener. play(String, String, listener)
 * fetches the file, then hands it to play(File, listener), which reuses the player or recreates
 * it. When the clip completes or fails to load, the player is released and playStopListener is
 * called. Because the player is shared, a new play call resets whatever is playing.
 */
package com.evlavik.pharmacy.common;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.evlavik.pharmacy.Configs;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;

public class AudioPlayUtils {



    /**
     * Shared by all calls and set to null after release, so play(File, listener) builds a new one
     * when needed.
     */
    private MediaPlayer player;

    public static AudioPlayUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final AudioPlayUtils INSTANCE = new AudioPlayUtils();
    }

    private AudioPlayUtils() {
        player = new MediaPlayer();
    }

    public void play(String audioUrl, String newName, final PlayStopListener listener) {
        final HttpUtils httpUtils = new HttpUtils();
        final File file = new File(Configs.AUDIO_PATH + newName);
        file.getParentFile().mkdirs();
        try {
            // Creates an empty target if it is absent; an IOException is only printed, and the
            // download still runs.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The true flag asks xUtils to resume into the existing file of the same name rather than
        // start over.
        httpUtils.download(audioUrl, Configs.AUDIO_PATH + newName, true, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                File result = responseInfo.result;
                listener.playStartListener();
                play(result, listener);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // 416: the file is already fully downloaded, play the local copy
                if (e.getExceptionCode() == 416) {
                    listener.playStartListener();
                    play(file, listener);
                } else {
                    Toast.makeText(GlobalConfig.getAppContext(), "播放失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void play(File result, final PlayStopListener listener) {
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                if (player == null){
                    player = new MediaPlayer();
                }
                try {
                    // reset clears the previous source, so setDataSource is accepted on a reused
                    // player.
                    player.reset();
                    player.setDataSource(result.getAbsolutePath());
                    player.prepare();
                    player.start();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            stopPlay(listener);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a load error the listener still gets its stop callback. The player is
                    // dropped so the next call builds a fresh one.
                    listener.playStopListener();
                    player.release();
                    player = null;
                }
            }
        });
    }

    private void stopPlay(PlayStopListener listener) {
        if (player != null) {
            listener.playStopListener();
            player.stop();
            player.release();
            player = null;
        }
    }

    public interface PlayStopListener {
        void playStartListener();
        void playStopListener();
    }


}
