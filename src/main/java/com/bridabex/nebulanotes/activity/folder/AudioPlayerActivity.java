/*
 * Plays one audio file whose URL comes from the launching Intent and runs a speech-to-text
 * transcription flow for it. onCreate wires the views, reads the Intent, asks the presenter for
 * the transcription config, builds an ExoPlayer that reads through a disk cache, then prepares the
 * media item. Player listener callbacks drive the loading spinner, the play/pause icon, a partial
 * wake lock and a 500 ms progress loop on the main-thread Handler. Presenter callbacks set the
 * quota and the recognizing/hasRecord flags that startRecognition checks, and timeout callbacks
 * schedule delayed result queries up to a fixed retry limit.
 */
package com.bridabex.nebulanotes.activity.folder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.activity.base.OcrResultActivity;
import com.bridabex.nebulanotes.entitys.folder.VoiceTranscriptionResponse;
import com.bridabex.nebulanotes.presenter.folder.AudioPlayerContract;
import com.bridabex.nebulanotes.presenter.folder.AudioPlayerPresenter;
import com.bridabex.nebulanotes.presenter.folder.VoiceTranscriptionRequest;
import com.bridabex.nebulanotes.util.folder.audio.AudioCacheManager;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.dialog.folder.VoiceRecongizeDialog;

import java.util.Locale;

/**
 * 音频播放页面
 */
public class AudioPlayerActivity extends BaseActivity implements AudioPlayerContract.View {

    private ImageView btnForward;
    private ImageView btnPlayPause;
    private ImageView btnReplay;
    private TextView tvAudioTitle;
    private TextView tvCurrentTime;
    private TextView tvTotalTime;
    private SeekBar seekBarAudio;
    private ProgressBar progressLoading;
    private ExoPlayer exoPlayer;

    // 进度更新Runnable
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 500 ms only while the player reports playing; once playback stops it
     * simply does not repost, so the loop ends even if removeCallbacks is not reached.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (exoPlayer != null && exoPlayer.isPlaying()) {
                long currentPosition = exoPlayer.getCurrentPosition();
                long totalDuration = exoPlayer.getDuration();
                updateProgressUI(currentPosition, totalDuration);
                progressHandler.postDelayed(this, 500);
            }
        }
    };

    /**
     * Raw value of the "url" extra: loadAudio passes it through HostSetting.url before playing,
     * while startRecognition sends it unchanged in the transcription request.
     */
    private String AUDIO_URL;

    private PowerManager.WakeLock wakeLock;

    /**
     * Comes from the "id" extra and defaults to 0 when the extra is absent; it is the key for
     * getConfig, the request's office id and the retry query.
     */
    private long id;

    private AudioPlayerContract.Presenter presenter;

    private boolean isVip;

    /**
     * Set when the config reports status 2 or a transcription succeeds; from then on the recognize
     * button opens the result page instead of starting a new job.
     */
    private boolean hasRecord;

    private String transcriptionContent;

    /**
     * Remaining transcription quota in milliseconds, compared against the full audio duration
     * before a job is started.
     */
    private long remainMs;

    private VoiceRecongizeDialog dialog;

    /**
     * Set only by the config error callback and not cleared anywhere in this class, so after one
     * failed config load every recognize tap shows the error toast.
     */
    private boolean initConfigFail;

    private TextView tv_voice_remain_minute;

    private TextView tv_voice_start;

    /**
     * Guards against starting a second transcription while one is running; set on start or config
     * status 1, cleared on failure status or error.
     */
    private boolean recognizing;

    private static final int MAX_RETRY_COUNT = 5; // 重试上限：5次
    private int retryCount = 0; // 当前重试次数
    /**
     * While true, further timeout callbacks are ignored so only one delayed query is pending at a
     * time.
     */
    private boolean isRetryInProgress = false; // 重试标志：避免重复调度
    private Runnable retryRunnable; // 延迟执行的重试任务
    private final Handler retryHandler = new Handler(Looper.getMainLooper()); // 重试专用Handler

    private static final long RETRY_DELAY_MS = 3000; // 延迟时间（毫秒）

    /**
     * The order matters: initView must run before receiveData because receiveData writes the title
     * view, the wake lock must exist before the player listener can use it, and the player must be
     * built before loadAudio, which returns early while exoPlayer is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_audio_player);
        initWakeLock();
        initView();
        receiveData();
        initCacheAndPlayer();
        setClickListener();
        loadAudio(AUDIO_URL);
    }

    private void receiveData() {
        Intent intent = getIntent();
        AUDIO_URL = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        id = intent.getLongExtra("id", 0);

        // A missing or empty title leaves the layout's default text.
        if (title != null && !title.isEmpty()) {
            tvAudioTitle.setText(title);
        }
        presenter = new AudioPlayerPresenter(this);
        presenter.getConfig(id);
    }

    private void initView() {
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        autoSetStatusBarHeight();
        tvAudioTitle = findViewById(R.id.tv_audio_title);
        tvCurrentTime = findViewById(R.id.tv_current_time);
        tvTotalTime = findViewById(R.id.tv_total_time);
        seekBarAudio = findViewById(R.id.seekbar_audio);
        btnPlayPause = findViewById(R.id.btn_play_pause);
        btnReplay = findViewById(R.id.btn_replay);
        btnForward = findViewById(R.id.btn_forward);
        progressLoading = findViewById(R.id.progress_loading);
        findViewById(R.id.iv_exit).setOnClickListener(v -> finish());
        findViewById(R.id.cl_start_voice_recognize).setOnClickListener(v -> {
            startRecognition(AUDIO_URL);
        });
        tv_voice_remain_minute = findViewById(R.id.tv_voice_remain_minute);
        tv_voice_start = findViewById(R.id.tv_voice_start);

        // Insets are read from the content view so the bottom spacer view can be sized to the real
        // navigation bar height.
        View navBar = findViewById(R.id.nav_bar);
        View decorView = findViewById(android.R.id.content);
        //手动处理底部导航栏适配
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // 动态设置你自定义View的高度（撑起高度）
            if (navBar != null) {
                ViewGroup.LayoutParams params = navBar.getLayoutParams();
                // 在系统真实高度基础上 +1px
                params.height = systemBars.bottom + 1;
                navBar.setLayoutParams(params);
            }
            return insets;
        });
    }

    private void initCacheAndPlayer() {
        // Network layer used on cache misses: 5 s connect and read timeouts, and redirects between
        // http and https are followed.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent("AndroidAudioPlayer")
                .setConnectTimeoutMs(5000)
                .setReadTimeoutMs(5000)
                .setAllowCrossProtocolRedirects(true);

        // FLAG_IGNORE_CACHE_ON_ERROR falls back to the network when reading the cache fails;
        // FLAG_BLOCK_ON_CACHE makes a read wait while another reader or writer holds the cached
        // span instead of bypassing the cache.
        CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory()
                .setCache(AudioCacheManager.getInstance(this).getAudioCache())
                .setUpstreamDataSourceFactory(httpFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR |
                        CacheDataSource.FLAG_BLOCK_ON_CACHE);

        // Passing true with the audio attributes lets ExoPlayer manage audio focus, and
        // handleAudioBecomingNoisy pauses playback when output switches away from headphones.
        exoPlayer = new ExoPlayer.Builder(this)
                .setAudioAttributes(AudioAttributes.DEFAULT, true)
                .setHandleAudioBecomingNoisy(true)
                .setMediaSourceFactory(new ProgressiveMediaSource.Factory(cacheFactory))
                .build();

        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        progressLoading.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_READY:
                        progressLoading.setVisibility(View.INVISIBLE);
                        // Duration becomes reliable at READY, so the total time label is filled
                        // here rather than at load.
                        long totalDuration = exoPlayer.getDuration();
                        tvTotalTime.setText(formatTime(totalDuration));
                        break;
                    case Player.STATE_ENDED:
                        // On ENDED the UI is reset and the player is seeked back to 0, so the next
                        // play tap starts from the beginning.
                        resetPlayUI();
                        break;
                    case Player.STATE_IDLE:
                        progressLoading.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                updatePlayPauseUI(isPlaying);
                if (isPlaying) {
                    if (!wakeLock.isHeld()) {
                        // Timeout is the duration plus ten minutes, or three hours when the
                        // duration is not yet known (not positive); e.g. a 5-minute file gives
                        // 300000 + 600000 = 900000 ms. Because the lock is not reference counted,
                        // one release always frees it.
                        long wakeLockTimeout = exoPlayer.getDuration() > 0 ? exoPlayer.getDuration() + 10 * 60 * 1000 : 3 * 60 * 60 * 1000;
                        wakeLock.acquire(wakeLockTimeout);
                    }
                    progressHandler.post(progressRunnable);
                } else {
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    progressHandler.removeCallbacks(progressRunnable);
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                progressLoading.setVisibility(View.INVISIBLE);
                Toast.makeText(AudioPlayerActivity.this, "播放失败：" + error.getMessage(), Toast.LENGTH_SHORT).show();
                resetPlayUI();
            }
        });
    }

    private void setClickListener() {

        btnPlayPause.setOnClickListener(v -> {
            if (exoPlayer == null) return;
            if (exoPlayer.isPlaying()) {
                exoPlayer.pause();
            } else {
                // After an error the player sits in IDLE and must be prepared again before play
                // has any effect.
                if (exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
                    exoPlayer.prepare();
                }
                exoPlayer.play();
            }
        });

        btnReplay.setOnClickListener(v -> {
            if (exoPlayer == null) return;
            // Steps back 10 s, clamped at 0: at 7000 ms the target becomes max(-3000, 0) = 0.
            long replayPosition = Math.max(exoPlayer.getCurrentPosition() - 10000, 0);
            exoPlayer.seekTo(replayPosition);
            updateProgressUI(replayPosition, exoPlayer.getDuration());
        });

        btnForward.setOnClickListener(v -> {
            if (exoPlayer == null) return;
            long duration = exoPlayer.getDuration();
            // Steps forward 10 s, clamped to the duration: at 95000 ms in a 100000 ms file the
            // target is 100000.
            long forwardPosition = Math.min(exoPlayer.getCurrentPosition() + 10000, duration);
            exoPlayer.seekTo(forwardPosition);
            updateProgressUI(forwardPosition, duration);
        });

        seekBarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && exoPlayer != null) {
                    long totalDuration = exoPlayer.getDuration();
                    // The seek bar uses a 0–1000 scale; progress 250 on a 200000 ms file maps to
                    // 50000 ms and shows "00:50". Only the label moves while dragging; the actual
                    // seek waits for release.
                    long targetPosition = (long) (totalDuration * progress / 1000.0f);
                    tvCurrentTime.setText(formatTime(targetPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the progress loop during a drag so its updates do not pull the thumb away
                // from the user's finger.
                progressHandler.removeCallbacks(progressRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (exoPlayer != null) {
                    int seekBarProgress = seekBar.getProgress();
                    long totalDuration = exoPlayer.getDuration();
                    long targetPosition = (long) (totalDuration * seekBarProgress / 1000.0f);
                    exoPlayer.seekTo(targetPosition);
                    // The loop is restarted only if still playing; when paused, the next
                    // onIsPlayingChanged restarts it.
                    if (exoPlayer.isPlaying()) {
                        progressHandler.post(progressRunnable);
                    }
                }
            }
        });
    }

    private void loadAudio(String audioUrl) {
        if (exoPlayer == null) return;
        MediaItem mediaItem = MediaItem.fromUri(HostSetting.url(audioUrl));
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.prepare();
    }

    private void updatePlayPauseUI(boolean isPlaying) {
        btnPlayPause.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play_arrow);
    }

    private void updateProgressUI(long currentPosition, long totalDuration) {
        // Skips updates while the duration is unknown or zero, which also avoids dividing by zero.
        if (totalDuration <= 0) return;
        // Maps position to the 0–1000 scale: 30000 ms of 120000 ms gives 250; the buffered
        // position is mapped the same way onto the secondary progress.
        int progress = (int) (currentPosition * 1000.0f / totalDuration);
        seekBarAudio.setProgress(progress);
        int buffered = (int) (exoPlayer.getBufferedPosition() * 1000.0f / totalDuration);
        seekBarAudio.setSecondaryProgress(buffered);
        tvCurrentTime.setText(formatTime(currentPosition));
    }

    private void resetPlayUI() {
        progressHandler.removeCallbacks(progressRunnable);
        updatePlayPauseUI(false);
        seekBarAudio.setProgress(0);
        tvCurrentTime.setText(getString(R.string.audio_player_initial_time));
        // Seeking to 0 here affects both the ENDED and error paths, so playback restarts from the
        // top.
        exoPlayer.seekTo(0);
    }

    private String formatTime(long timeMs) {
        // Whole seconds are truncated and minutes are not split into hours: 125000 ms gives
        // "02:05" and 3725000 ms gives "62:05".
        int totalSeconds = (int) (timeMs / 1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    private void initWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "NebulaNotes::AudioPlayerWakeLock"
        );
        // Non-reference-counted, so repeated acquire calls re-arm the timeout and a single release
        // frees the lock.
        wakeLock.setReferenceCounted(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The checks run in a fixed order: config failure, running job, existing result (opens the
     * result page), unknown duration, then quota; only when all pass is a request sent.
     */
    public void startRecognition(String audioUrl) {
        if (initConfigFail) {
            CustomToast.show(this, "获取配置信息失败，请稍后再试");
            return;
        }
        if (recognizing) {
            CustomToast.show(this, "正在识别中，请稍等");
            return;
        }
        if (hasRecord) {
            OcrResultActivity.startOcrResultActivity(AudioPlayerActivity.this, transcriptionContent);
        } else {
            if (exoPlayer.getDuration() <= 0) {
                CustomToast.show(this, "音频加载中，请稍后再试");
                return;
            }
            // The whole file must fit the remaining quota: 120000 ms remaining against a 180000 ms
            // file is refused, with the message chosen by VIP status.
            if (remainMs < exoPlayer.getDuration()) {
                if (isVip) {
                    CustomToast.show(this,  "本月可用额度已用完");
                } else {
                    CustomToast.show(this, "免费额度已用完，请开通会员");
                }
            } else {
                VoiceTranscriptionRequest request = new VoiceTranscriptionRequest();
                request.setOfficeId(id);
                // Duration is sent in milliseconds, matching the unit of remainMs.
                request.setDuration(exoPlayer.getDuration()); // 毫秒数
                request.setAudioUrl(audioUrl);
                presenter.start(request);
                // The dialog is created once and reused for later attempts.
                if (dialog == null) {
                    dialog = new VoiceRecongizeDialog(this);
                }
                dialog.show();
                recognizing = true;
                tv_voice_start.setText(getString(R.string.audio_player_recognize_ing));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the progress callback and releasing the wake lock before releasing the player
        // keeps a pending tick or a held lock from outliving the activity.
        progressHandler.removeCallbacks(progressRunnable);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    public void showVoiceTranscriptionConfig(VoiceTranscriptionResponse response) {
        isVip = response.isVip();
        remainMs = response.getRemainingDuration();//remainMs余额是否够这一次
        long oneSecond = 60 * 1000;
        double multip = 10.0;
        // Example: 95000 ms is 1.583 min, times 10 is 15.83, rounded to 16, divided by 10 gives
        // 1.6 and prints "1.6"; 120000 ms gives 2.0 and prints "2".
        double roundedValue = Math.round(response.getRemainingDuration() / (double)oneSecond * multip) / multip;
        if(roundedValue < 0) {
            roundedValue = 0;
        }
        String minutesStr;
        if (roundedValue == Math.floor(roundedValue)) {
            minutesStr = String.format(Locale.getDefault(), "%.0f", roundedValue);
        } else {
            minutesStr = String.format(Locale.getDefault(), "%.1f", roundedValue);
        }
        tv_voice_remain_minute.setText(getString(R.string.audio_player_remaining_minutes, minutesStr));
        // Status 1 marks a job in progress, 2 an existing result, 3 a failure; any other value
        // leaves the flags and label unchanged.
        if (response.getStatus() == 1) {//识别中
            recognizing = true;
            tv_voice_start.setText(getString(R.string.audio_player_recognize_ing));
        } else if (response.getStatus() == 2){//已经识别过有结果
            hasRecord = true;
            recognizing = false;
            transcriptionContent = response.getTranscriptionContent();
            tv_voice_start.setText(getString(R.string.audio_player_recognize_result));
        } else if (response.getStatus() == 3){//识别失败
            recognizing = false;
            tv_voice_start.setText(getString(R.string.audio_player_recognize_fail));
        }
    }

    @Override
    public void showVoiceTranscriptionConfigError() {
        // Also shows " -- " in place of the remaining minutes.
        initConfigFail = true;
        tv_voice_remain_minute.setText(getString(R.string.audio_player_remaining_minutes, " -- "));
        CustomToast.show(this, "获取配置信息失败，请稍后再试");
    }

    @Override
    public void showVoiceTranscriptionResponse(VoiceTranscriptionResponse response) {
        // Stores the result so later recognize taps open it directly, then refreshes the config so
        // the remaining minutes reflect the quota just used.
        hasRecord = true;
        transcriptionContent = response.getTranscriptionContent();
        dialog.recognizeSuccess(true, transcriptionContent);
        tv_voice_start.setText(getString(R.string.audio_player_recognize_result));
        // 重置重试状态
        onSuccessGotResult();
        //识别成功了刷新数据
        presenter.getConfig(id);
    }

    @Override
    public void showVoiceTranscriptionResponseError(String errorMessage) {
        // Failure dismisses the dialog, re-enables recognition and cancels any pending retry
        // query.
        CustomToast.show(this, errorMessage);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        recognizing = false;
        resetRetryState();
        tv_voice_start.setText(getString(R.string.audio_player_recognize_fail));
    }

    /**
     * 识别轮询超时回调，延迟后重新查询，达到上限后停止
     */
    @Override
    public void voiceTranscriptionTimeout() {
        // At the limit the activity stops polling, tells the user to come back later and resets
        // the counter; e.g. after five scheduled retries the sixth timeout ends polling. The
        // recognizing flag stays set, so a new start is refused until a config load reports
        // another status.
        if (retryCount >= MAX_RETRY_COUNT) {
            Log.w("AudioPlayerActivity", "达到最大重试次数(" + MAX_RETRY_COUNT + ")，停止重试");
            CustomToast.showLong(this, "音频较大，您可关闭页面，稍后查看");
            // 隐藏识别弹窗
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // 重置重试状态
            resetRetryState();
            return;
        }
        if (isRetryInProgress) {
            Log.d("AudioPlayerActivity", "重试正在进行中，忽略本次超时回调");
            return;
        }
        // 计数+1，标记重试中，调度延迟3秒的重试任务
        retryCount++;
        isRetryInProgress = true;
        Log.d("AudioPlayerActivity", "第" + retryCount + "次重试，等待" + RETRY_DELAY_MS + "ms后发送请求");

        retryRunnable = () -> {
            // If the activity is closing when the delay elapses, no query is sent and the retry
            // state is cleared.
            if (!isFinishing() && !isDestroyed()) {
                // 任务已执行，允许下一次超时再调度重试
                isRetryInProgress = false;
                Log.d("AudioPlayerActivity", "执行第" + retryCount + "次查询请求");
                presenter.query(id);
            } else {
                Log.d("AudioPlayerActivity", "Activity已关闭，取消重试");
                resetRetryState();
            }
        };
        // 延迟调度重试任务（3000ms后执行）
        retryHandler.postDelayed(retryRunnable, RETRY_DELAY_MS);
    }

    // 重置重试状态（封装复用，避免重复代码）
    private void resetRetryState() {
        // Clears the counter and flag and cancels a pending query, so a later transcription starts
        // with a full retry budget.
        retryCount = 0;
        isRetryInProgress = false;
        if (retryRunnable != null) {
            retryHandler.removeCallbacks(retryRunnable);
            retryRunnable = null;
        }
    }


    // 成功获取结果时重置重试状态
    private void onSuccessGotResult() {
        resetRetryState();
    }

    /**
     * The contract's generic loading and error views are not used by this screen and are left
     * empty.
     */
    @Override
    public void showErrorView() {

    }

    @Override
    public void hideErrorView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
