/*
 * Downloads an audio clip to Configs.AUDIO_PATH and plays it once, without any callbacks. Unlike
 * AudioPlayUtils, each play(File) builds its own MediaPlayer, so clips started in quick succession
 * can sound together. Each player is stopped and released when its clip completes. A download
 * failure other than HTTP 416 shows a short toast saying playback failed.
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

public class AudioUtils {

    public static AudioUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final AudioUtils INSTANCE = new AudioUtils();
    }

    private AudioUtils() {
    }

    public void play(String audioUrl, String newName) {
        final HttpUtils httpUtils = new HttpUtils();
        final File file = new File(Configs.AUDIO_PATH + newName);
        file.getParentFile().mkdirs();
        try {
            // Makes sure the target exists before the resumable download; a failure here is only
            // logged.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The true flag lets xUtils resume into the existing file of the same name.
        httpUtils.download(audioUrl, Configs.AUDIO_PATH + newName, true, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                File result = responseInfo.result;
                play(result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // 416: the file is already fully downloaded, play the local copy
                if (e.getExceptionCode() == 416) {
                    play(file);
                } else {
                    Toast.makeText(GlobalConfig.getAppContext(), "播放失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void play(File result) {
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                // A local player for each call; after run returns, only the completion listener
                // below still refers to it.
                final MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(result.getAbsolutePath());
                    player.prepare();
                    player.start();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Each player releases itself here, so there is no shared state to
                            // clean up.
                            player.stop();
                            player.release();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
