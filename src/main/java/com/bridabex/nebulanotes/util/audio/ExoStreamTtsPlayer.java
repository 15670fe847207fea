/*
 * Streams synthesized speech from an HTTP endpoint and plays it while it downloads. play builds an
 * OkHttp client whose interceptor turns ExoPlayer's request into a POST carrying the caller's JSON
 * body and Basic credentials, wraps that client in a progressive media source, and starts a new
 * ExoPlayer. pausePlay, resumePlay and stopPlayer then act on that single player. Playback state
 * flows back through TtsPlayCallback, and the player is released when playback ends, on an error,
 * or when play is called again.
 */
package com.bridabex.nebulanotes.util.audio;

import android.content.Context;
import android.util.Log;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.bridabex.nebulanotes.util.network.HostSetting;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 基于 OkHttp 与 Media3 的流式 TTS 播放器
 */
public class ExoStreamTtsPlayer {

    // 常量配置（账号密码由构造函数传入）
    public static final String STREAM_TTS_URL = "https://tts.service.example/api/v1/tts/createStream";
    /**
     * Static, so the constructor's values are shared by every instance; the interceptor reads them
     * each time a request is made, not when the client is built.
     */
    public static String TTS_USERNAME = "";
    public static String TTS_PASSWORD = "";
    private static final String TAG = "ExoStreamTTS";
    // 请求体JSON媒体类型
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    // 播放器实例
    public ExoPlayer exoPlayer;

    // 播放状态标识
    public boolean isPlayerPrepared = false;

    /**
     * @param tts_username TTS服务账号
     * @param tts_password TTS服务密码
     */
    public ExoStreamTtsPlayer(String tts_username, String tts_password) {
        this.TTS_USERNAME = tts_username;
        this.TTS_PASSWORD = tts_password;
    }
    /**
     * 开始播放TTS流
     */
    public void play(Context context, String requestBody, TtsPlayCallback callback) {
        if (exoPlayer != null && exoPlayer.isPlaying()) {
            return;
        }
        stopPlayer();

        try {
            // 初始化OkHttp
            OkHttpClient okHttpClient = createPostClient(requestBody);
            OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(okHttpClient);

            // 初始化播放器
            exoPlayer = new ExoPlayer.Builder(context.getApplicationContext())
                    .setMediaSourceFactory(new ProgressiveMediaSource.Factory(dataSourceFactory))
                    .build();

            // 监听器
            exoPlayer.addListener(new Player.Listener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    Player.Listener.super.onIsPlayingChanged(isPlaying);
                    if(isPlaying){
                        Log.d(TAG, "TTS流式播放真正开始");
                        callback.onPlayStart();
                    }
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    Player.Listener.super.onPlaybackStateChanged(playbackState);
                    // The end of the stream is reported through onPlayPause, not a separate
                    // completion callback, and the player is then released, so resumePlay
                    // afterwards does nothing and a new play is needed.
                    if (playbackState == Player.STATE_ENDED) {
                        Log.d(TAG, "TTS流式播放完成");
                        callback.onPlayPause();
                        stopPlayer();
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    String errorMsg;
                    // Maps the common IO and HTTP failure codes to readable messages; any other
                    // code keeps its number in the message.
                    switch (error.errorCode) {
                        case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
                            errorMsg = "播放失败：TTS服务IO异常";
                            break;
                        case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                            errorMsg = "播放失败：网络连接失败";
                            break;
                        case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                            errorMsg = "播放失败：网络请求超时";
                            break;
                        case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
                            errorMsg = "播放失败：TTS音频流格式错误";
                            break;
                        case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
                            errorMsg = "播放失败：服务器请求失败（401/500）";
                            break;
                        default:
                            errorMsg = "播放失败：未知错误（" + error.errorCode + "）";
                    }
                    Log.e(TAG, errorMsg, error);
                    callback.onPlayError(errorMsg);
                    // Releasing after an error lets the next play build a new player.
                    stopPlayer();
                }
            });

            // 播放
            MediaItem mediaItem = MediaItem.fromUri(HostSetting.url(STREAM_TTS_URL));
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.play();
            // Set right after play() is requested, before any audio arrives; onPlayStart comes
            // later from onIsPlayingChanged.
            isPlayerPrepared = true;

        } catch (Exception e) {
            // Setup failures go to onPlayError, and any partly built player is released.
            String errorMsg = "TTS请求初始化失败：" + e.getMessage();
            Log.e(TAG, errorMsg, e);
            callback.onPlayError(errorMsg);
            stopPlayer();
        }
    }

    /**
     * 继续播放
     */
    public void resumePlay(TtsPlayCallback callback) {
        // Acts only on a paused player that is still prepared; after stopPlayer or the end of
        // playback exoPlayer is null and this does nothing.
        if (exoPlayer != null && !exoPlayer.isPlaying() && isPlayerPrepared) {
            exoPlayer.play();
            Log.d(TAG, "继续播放");
            callback.onPlayStart();
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlay(TtsPlayCallback callback) {
        if (exoPlayer != null && exoPlayer.isPlaying()) {
            exoPlayer.pause();
            Log.d(TAG, "暂停播放");
            callback.onPlayPause();
        }
    }

    /**
     * 停止并释放播放器
     */
    public void stopPlayer() {
        // Repeated calls do nothing once exoPlayer is null.
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
            isPlayerPrepared = false;
            Log.d(TAG, "播放器已释放");
        }
    }

    /**
     * 创建带认证的OkHttpClient
     */
    private static OkHttpClient createPostClient(String requestBody) {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request originalRequest = chain.request();
                    RequestBody body = RequestBody.create(requestBody, JSON_TYPE);
                    // Credentials.basic builds the "Basic" header value from the current static
                    // username and password.
                    String credentials = Credentials.basic(TTS_USERNAME, TTS_PASSWORD);

                    Request newRequest = originalRequest.newBuilder()
                            .post(body)
                            .addHeader("Authorization", credentials)
                            .build();

                    return chain.proceed(newRequest);
                })
                .build();
    }

    /**
     * 播放回调接口
     */
    public interface TtsPlayCallback {
        void onPlayError(String errorMsg);
        void onPlayStart();
        void onPlayPause();
    }
}
