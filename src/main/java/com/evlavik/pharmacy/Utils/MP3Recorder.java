/*
 * Records microphone audio to an MP3 file on one background thread, encoding each block as soon as
 * it is read. start sets the volatile flag and launches record. record prepares the encoder and
 * AudioRecord, then loops reading, converting and encoding until the flag is cleared; after that
 * it flushes the encoder and releases everything. stop clears the flag and waits up to five
 * seconds for that thread. Failure to create or start AudioRecord, or a negative read, reaches the
 * listener on the main thread as a numeric code.
 */
package com.evlavik.pharmacy.Utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音：在子线程里用 AudioRecord 从麦克风读取 PCM（单声道 16 位），边录边用 jump3r（纯Java的LAME）编码写成MP3文件。
 * AudioRecord 无法开始录音（多半是没有录音权限）时，在主线程通知 SetonAudioPermissionListener。
 */
public class MP3Recorder {

    private static final String TAG = "MP3Recorder";
    /** 44100Hz 是所有设备都支持的采样率 */
    private static final int SAMPLE_RATE = 44100;
    /** MP3 码率（kbps），语音足够 */
    private static final int BIT_RATE = 32;
    /** stop() 等待编码线程写完文件的最长时间 */
    private static final long STOP_WAIT_MS = 5000;

    private final File mFile;
    /**
     * Volatile because start and stop write it on the caller's thread while the recording loop
     * reads it on another thread. The recording thread also clears it when it ends or fails.
     */
    private volatile boolean mIsRecording;
    private Thread mThread;
    private SetonAudioPermissionListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public MP3Recorder(File file) {
        this.mFile = file;
    }

    public void setListener(SetonAudioPermissionListener listener) {
        this.mListener = listener;
    }

    /**
     * 开始录音（子线程）
     */
    public void start() {
        // A second start while recording is ignored. Once the thread has ended on its own the flag
        // is already false, so start can run again.
        if (mIsRecording) {
            return;
        }
        mIsRecording = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, "MP3Recorder");
        mThread.start();
    }

    /**
     * 停止录音，等编码线程把MP3文件写完再返回，返回后文件即可播放、上传
     */
    public void stop() {
        mIsRecording = false;
        Thread thread = mThread;
        // Joining the current thread would only wait out the full timeout, so that case is
        // skipped; null means start never ran or stop already ran.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                // If finishing takes longer than five seconds, stop returns while the thread is
                // still writing. An interrupt also ends the wait early, and the interrupt flag is
                // restored for the caller.
                thread.join(STOP_WAIT_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        mThread = null;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    private void record() {
        // The fallback size 44100 / 10 * 2 = 8820 bytes is 4410 sixteen-bit mono samples, or 0.1
        // s. A negative error code from getMinBufferSize loses to it in Math.max.
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // 至少 0.1 秒的数据
        int bufferSize = Math.max(minBufferSize, SAMPLE_RATE / 10 * 2);
        // 编码器先建好，开始录音后立即读取，AudioRecord 的缓冲不会溢出
        LameEncoder encoder = new LameEncoder(new javax.sound.sampled.AudioFormat(SAMPLE_RATE, 16, 1, true, false),
                BIT_RATE, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        // The mono, 16-bit, 44100 Hz format matches the encoder's input format, so the converted
        // bytes can be fed in directly.
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            // 没有权限时部分系统直接抛出 SecurityException / IllegalArgumentException
            Log.e(TAG, "AudioRecord", e);
            // The encoder already exists, so every early return closes it. The codes sent are
            // ERROR, STATE_UNINITIALIZED or RECORDSTATE_STOPPED from these branches, or a failed
            // read's negative result.
            encoder.close();
            noPermission(AudioRecord.ERROR);
            return;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            encoder.close();
            noPermission(AudioRecord.STATE_UNINITIALIZED);
            return;
        }
        // A throw here is only logged; the recording-state check below decides whether recording
        // really began.
        try {
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            Log.e(TAG, "startRecording", e);
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            encoder.close();
            noPermission(AudioRecord.RECORDSTATE_STOPPED);
            return;
        }

        // bufferSize counts bytes and each sample is two bytes. So 8820 bytes gives 4410 shorts
        // per read and an 8820-byte conversion buffer.
        short[] pcm = new short[bufferSize / 2];
        byte[] pcmBytes = new byte[pcm.length * 2];
        byte[] mp3 = new byte[encoder.getMP3BufferSize()];
        // Each encodeBuffer call below gets at most this many input bytes, matching the encoder's
        // own buffer sizes.
        int pcmChunk = encoder.getPCMBufferSize();
        FileOutputStream out = null;
        try {
            // The file is opened only after recording has started, and an existing file at that
            // path is truncated.
            out = new FileOutputStream(mFile);
            while (mIsRecording) {
                // This read blocks until samples arrive, so the loop notices a cleared flag about
                // one buffer (0.1 s) later at most.
                int read = audioRecord.read(pcm, 0, pcm.length);
                if (read < 0) {
                    // 录音被系统拒绝（ERROR_INVALID_OPERATION 等）
                    noPermission(read);
                    break;
                }
                // 小端 16 位 PCM
                for (int i = 0; i < read; i++) {
                    // Low byte first, then high byte: the little-endian layout the encoder was
                    // configured for. For example, sample 0x1234 becomes bytes 0x34 and 0x12.
                    pcmBytes[2 * i] = (byte) pcm[i];
                    pcmBytes[2 * i + 1] = (byte) (pcm[i] >> 8);
                }
                int length = read * 2;
                // Slices the bytes into pieces of at most pcmChunk. For example, with pcmChunk
                // 4096 and length 8820 the slices are 4096, 4096 and 628 bytes.
                for (int offset = 0; offset < length; offset += pcmChunk) {
                    int encoded = encoder.encodeBuffer(pcmBytes, offset, Math.min(pcmChunk, length - offset), mp3);
                    // The encoder may hold input back and return 0, so only positive counts are
                    // written.
                    if (encoded > 0) {
                        out.write(mp3, 0, encoded);
                    }
                }
            }
            // Flushes frames still held in the encoder. It also runs after a read error, because
            // break leaves the loop normally.
            int encoded = encoder.encodeFinish(mp3);
            if (encoded > 0) {
                out.write(mp3, 0, encoded);
            }
        } catch (IOException e) {
            Log.e(TAG, "write " + mFile, e);
        } finally {
            // Cleared here so isRecording turns false whenever the thread ends, including on a
            // write error.
            mIsRecording = false;
            encoder.close();
            try {
                // stop is wrapped so that release and closing the file still happen if the
                // recorder refuses to stop.
                audioRecord.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop", e);
            }
            audioRecord.release();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "close " + mFile, e);
                }
            }
        }
    }

    /**
     * 在主线程通知：无法录音（没有录音权限），code 为 AudioRecord 给出的状态或错误码
     */
    private void noPermission(final int code) {
        // Cleared at once, so isRecording is already false before the callback arrives and the
        // read loop ends after its break.
        mIsRecording = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.hasNotPerListner(code);
                }
            }
        });
    }

    /**
     * 没有录音权限（AudioRecord 无法开始录音）时的回调
     */
    public interface SetonAudioPermissionListener {
        void hasNotPerListner(int position);
    }
}
