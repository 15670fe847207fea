/*
 * Shows a remote PDF and reads selected pages aloud through a streaming text-to-speech player. On
 * create it opens a cached copy from the app's pdf_cache directory, or downloads one with OkHttp.
 * It then renders the file with PDFView and remembers the last page per URL; a failed render
 * deletes the cached file and retries once. The presenter fetches TTS settings that supply quota,
 * membership and player credentials, and the play button checks those settings, the load state and
 * the page count. Extracted text is built into a request JSON once and reused for later play/pause
 * toggles, and on destroy the accumulated play time is posted as an event before the timer and
 * player are released.
 */
package com.bridabex.nebulanotes.activity.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.common.widget.popwindow.DownloadPopupWindow;
import com.common.widget.popwindow.listener.DownloadPopupClickListener;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.folder.TtsCallRecordRequest;
import com.bridabex.nebulanotes.entitys.folder.TtsConvertConfigDTO;
import com.bridabex.nebulanotes.presenter.diary.PdfPreviewContract;
import com.bridabex.nebulanotes.presenter.diary.PdfPreviewPresenter;
import com.bridabex.nebulanotes.util.PdfExtractUtil;
import com.bridabex.nebulanotes.util.audio.ExoStreamTtsPlayer;
import com.bridabex.nebulanotes.util.audio.TextToSpeechRequest;
import com.bridabex.nebulanotes.util.folder.TtsPlayTimerManager;
import com.bridabex.nebulanotes.util.folder.doc.PdfScrollHandle;
import com.bridabex.nebulanotes.util.network.DownloadCallback;
import com.bridabex.nebulanotes.util.network.DownloadUtil;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.bridabex.nebulanotes.util.security.AESUtil;
import com.bridabex.nebulanotes.util.ui.AnimationUtil;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.ExtractTextDialog;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PdfPreviewActivity extends BaseActivity implements PdfPreviewContract.View{
    private final String TAG = PdfPreviewActivity.class.getSimpleName();
    /**
     * Replaced in onCreate by the "pdf_url" intent extra; that value then names the cache file,
     * keys the remembered page and is the source for the storage download.
     */
    private String PDF_URL = "https://cdn.example/web/more/sample.pdf";

    private PDFView pdfView;
    private ProgressBar progressBar;
    private TextView tvError;
    private File pdfCacheDir;
    /**
     * Used only for the preview download, with 30 s connect and 60 s read timeouts; the static
     * OK_HTTP_CLIENT below serves getCloudPdfTotalPage instead.
     */
    private OkHttpClient okHttpClient;
    private LoadingDialog progressDialog;
    private static final int PERMISSION_CODE = 1001;
    private String fileName = "";
    /**
     * Stays 0 until onLoad succeeds. The TTS button treats 0 as still loading, and both page-range
     * dialogs use this value as their upper bound.
     */
    private int mPdfTotalPage; // PDF文档总页数
    private static final String HEADER_TOTAL_PAGE = "x-total-page"; // 总页数响应头字段名
    /**
     * The file last handed to PDFView. It is assigned right after load() is queued, so the onError
     * callback can delete it.
     */
    private File mPdfFile;
    private ExoStreamTtsPlayer exoStreamTtsPlayer;
    private ImageView iv_tts;

    /**
     * Set by showTtsConfigs, while ttsInitFailed is set by showTtsConfigsError; both stay false
     * until the presenter answers.
     */
    private boolean ttsInitSuccess;
    private boolean ttsInitFailed;
    private boolean isVip;
    /**
     * Remaining duration copied from the TTS config. The play button refuses to start at zero or
     * below.
     */
    private long remainMs;
    /** TTS 加载弹窗 */
    private LoadingDialog ttsLoadingDialog;
    /** 提取到的文本是否已成功获取（true 后不再显示提取弹窗，直接播放 extractedText） */
    private boolean hasReadText;
    /** 已提取并构建好的 TTS 请求 JSON，供播放使用 */
    private String extractedText = "";
    /** PDF 是否加载失败（展示错误时为 true，播放时拦截） */
    private boolean isPdfLoadError;
    // 复用的OkHttpClient（只创建一次）
    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient();

    // 记录错误次数
    private int errorCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both loading dialogs are created up front, so their show/dismiss helpers normally find
        // an existing instance.
        setContentView(R.layout.activity_pdf_preview);
        // PDFBox reads its fonts and glyph lists from the app's assets (text extraction)
        PDFBoxResourceLoader.init(getApplicationContext());
        DeviceUtil.changeStatusBarColor(this,ContextCompat.getColor(this,R.color.lighter_gray));
        autoSetStatusBarHeight();
        progressDialog = new LoadingDialog(this,"正在下载");
        ttsLoadingDialog = new LoadingDialog(this, "正在合成语音");
        PdfPreviewContract.Presenter presenter = new PdfPreviewPresenter(this);
        // PDF_URL must be set before loadPdfWithCache, because the cache file name and the
        // saved-page key both derive from it; a missing extra gives null, which getFileNameFromUrl
        // maps to default.pdf.
        PDF_URL = getIntent().getStringExtra("pdf_url");
        fileName = getIntent().getStringExtra("fileName");
        AnimationUtil animationUtil = new AnimationUtil();

        ImageView iv_more_icon = findViewById(R.id.iv_more_icon);
        iv_more_icon.setOnClickListener(v -> {
            animationUtil.addAnimToView(iv_more_icon);
            initPopupWindow(iv_more_icon);
        });

        ImageView iv_exit = findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(v -> finish());

        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.progressBar);
        tvError = findViewById(R.id.tvError);
        // 初始化OkHttpClient，设置连接超时、读取超时等参数
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)// 连接超时时间
                .readTimeout(60, TimeUnit.SECONDS)    // 读取超时时间
                .build();
        // 初始化缓存目录（APP私有缓存目录）
        pdfCacheDir = new File(getCacheDir(), "pdf_cache");
        // The directory has to exist before downloadPdf opens a FileOutputStream inside it.
        if (!pdfCacheDir.exists()) {
            pdfCacheDir.mkdirs();
        }

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setOnClickListener(v -> {

        });

        // 开始加载PDF（先检查缓存，再下载）
        loadPdfWithCache();
        // 获取TTS系列配置
        presenter.getTtsConfigs();
        // 语音合成按钮
        iv_tts = findViewById(R.id.iv_tts);
        // Checks run in a fixed order: config loaded, PDF not failed, pages known, config not
        // failed, quota left. Only after all pass does the first click open the page-range dialog,
        // and later clicks reuse extractedText.
        iv_tts.setOnClickListener(v -> {
            if (!ttsInitSuccess){
                CustomToast.show(this,"资源加载中，请稍后");
                return;
            }
            // PDF 加载失败时拦截播放
            if (isPdfLoadError){
                CustomToast.show(this,"PDF文件加载失败");
                return;
            }
            // PDF 正在加载中或未加载完成时拦截播放
            if (mPdfTotalPage == 0){
                CustomToast.show(this,"PDF文件加载中，请稍后");
                return;
            }
            if (ttsInitFailed){
                CustomToast.show(this,"资源加载失败，请稍后重试");
                return;
            }
            // With remainMs at 0, a VIP user is told the monthly quota is used up, while a non-VIP
            // user is prompted to become a member.
            if (remainMs <= 0){
                if (isVip){
                    CustomToast.showLong(PdfPreviewActivity.this,"本月可用额度已用完");
                }else {
                    CustomToast.showLong(PdfPreviewActivity.this,"暂无免费可用额度，请开通会员");
                }
                return;
            }
            if (!hasReadText){
                // 首次播放：显示选择页码弹窗，选完后提取文本
                new ExtractTextDialog(PdfPreviewActivity.this, 1, mPdfTotalPage, mPdfTotalPage,
                        true,
                        (startPage, endPage) -> {
                            // The loading dialog shown here is dismissed in
                            // mTtsCallback.onPlayStart or onPlayError, or below when the text is
                            // not played.
                            showTtsLoadingDialog();
                            // A worker thread keeps PDF parsing off the main thread. The result
                            // comes back through runOnUiThread, because toasts, dialogs and the
                            // player all need the UI thread.
                            new Thread(() -> {
                                String text = PdfExtractUtil.extractTextFromPdf(mPdfFile, startPage, endPage);
                                runOnUiThread(() -> {
                                    CustomToast.show(PdfPreviewActivity.this, "加载完成，共" + text.length() + " 字");
                                    // Ranges yielding 30,001 characters are rejected, while 30,000
                                    // are accepted. Both this branch and the empty case dismiss
                                    // the loading dialog themselves, because no player callback
                                    // will fire.
                                    if (text.length() > 30000){
                                        dismissTtsLoadingDialog();
                                        CustomToast.showLong(PdfPreviewActivity.this, "提取到的文本超过3万字，暂不支持播放，建议缩小提取范围");
                                    }else {
                                        if (text.isEmpty()) {
                                            dismissTtsLoadingDialog();
                                            CustomToast.showLong(this, "提取到的文本为空，暂不支持播放");
                                            return;
                                        }
                                        TextToSpeechRequest request = new TextToSpeechRequest();
                                        // The text is cleaned before it is wrapped, and the JSON
                                        // rather than the raw text is cached. hasReadText becomes
                                        // true only here, so a rejected range reopens the dialog
                                        // on the next click.
                                        request.setText(PdfExtractUtil.cleanTextForTTS(text));
                                        extractedText = request.toJson();
                                        hasReadText = true;
                                        togglePlayPause(extractedText);
                                    }
                                });
                            }).start();
                        }
                ).show();
            } else {
                // 后续点击：直接操作播放，不再显示提取文本弹窗
                togglePlayPause(extractedText);
            }
        });
    }

    /**
     * Opens a popup with two actions. Download goes through the permission check. Extract text
     * needs a loaded config and VIP status but no quota, and it sends the extracted range to
     * OcrResultActivity instead of the player.
     */
    private void initPopupWindow(View anchorView) {
        DownloadPopupWindow popupWindow = new DownloadPopupWindow(this);
        popupWindow.showPopupWindow(anchorView);
        popupWindow.setOnItemClickListener(new DownloadPopupClickListener() {
            @Override
            public void download() {
                checkPermissionAndDownLoad();
            }

            @Override
            public void extractText() {
                if (!ttsInitSuccess){
                    CustomToast.show(PdfPreviewActivity.this,"资源加载中，请稍后");
                    return;
                }
                if (!isVip){
                    CustomToast.showLong(PdfPreviewActivity.this,"该功能为会员专属，暂无免费使用额度哦");
                    return;
                }
                new ExtractTextDialog(PdfPreviewActivity.this, 1, mPdfTotalPage, mPdfTotalPage,
                        false,
                        (startPage, endPage) -> {
                            // Same worker-thread pattern as the play path; here the text is
                            // neither length-checked nor cleaned before it is handed over.
                            new Thread(() -> {
                                String text = PdfExtractUtil.extractTextFromPdf(mPdfFile, startPage, endPage);
                                runOnUiThread(() -> {
                                    CustomToast.show(PdfPreviewActivity.this, "加载完成，共" + text.length() + " 字");
                                    OcrResultActivity.startOcrResultActivity(PdfPreviewActivity.this,text);
                                });
                            }).start();
                        }
                ).show();
            }
        });

    }

    /**
     * A cache hit needs an existing, non-empty file; a zero-length file counts as a miss and is
     * downloaded again. onError also calls this after deleting the file, so the retry always
     * downloads.
     */
    private void loadPdfWithCache() {
        // 生成PDF缓存文件名（取URL中最后一个"/"之后的部分）
        String fileUrl = PDF_URL;
        // For example, ".../docs/report" becomes "report.pdf"; two URLs ending in the same segment
        // share one cache file.
        String cacheFileName = getFileNameFromUrl(fileUrl);
        File pdfFile = new File(pdfCacheDir, cacheFileName);

        // 检查缓存是否存在
        if (pdfFile.exists() && pdfFile.length() > 0) {
            // 缓存存在，直接加载
            loadPdfFromLocal(pdfFile);
        } else {
            // 缓存不存在，下载文件
            downloadPdf(fileUrl, pdfFile);
        }
    }

    /**
     * 加载本地缓存的PDF文件
     */
    private void loadPdfFromLocal(File pdfFile) {
        // Hides any spinner or error left from a download or an earlier failed render.
        progressBar.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);

        PdfScrollHandle scrollHandle = new PdfScrollHandle(this);
        // defaultPage restores the page saved for this URL, and onPageChange keeps it current so
        // the document reopens where the user left off.
        pdfView.fromFile(pdfFile)
                .defaultPage(GlobalSettingSafety.getInstance(this).getPdfPage(PDF_URL))
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .fitEachPage(true)
                .pageFitPolicy(FitPolicy.WIDTH)
                .scrollHandle(scrollHandle)
                .enableAnnotationRendering(false)
                .onPageChange((page, pageCount) -> {
                    GlobalSettingSafety.getInstance(this).setPdfPage(PDF_URL, page);
                    scrollHandle.setPageNum(page);
                })
                .onLoad(nbPages -> {
                    // Setting the page count here unlocks the TTS button and bounds the extraction
                    // dialogs.
                    mPdfTotalPage = nbPages;
                    isPdfLoadError = false;
                    // 延迟显示滚动条
                    pdfView.postDelayed(() -> {
                        scrollHandle.show();
                    }, 300);
                })
                .onError(t -> {
                    // errorCount is never reset during the activity's life. On the first error it
                    // becomes 1, so the cached file is deleted and loadPdfWithCache runs after 500
                    // ms; on the second it becomes 2 and only the final message is shown.
                    errorCount++;
                    isPdfLoadError = true;
                    tvError.setVisibility(View.VISIBLE);
                    // 第一次错误时，尝试删除缓存重试
                    if (errorCount < 2) {
                        tvError.setText("PDF加载失败，正在重试...");
                        // 删除当前的缓存文件（清理损坏文件）
                        if (mPdfFile != null && mPdfFile.exists()) {
                            boolean deleteSuccess = mPdfFile.delete();
                            if (deleteSuccess) {
                                Log.d(TAG, "删除损坏缓存文件：" + mPdfFile.getAbsolutePath());
                            }
                        }
                        // 重新下载并缓存（后续复用）
                        pdfView.postDelayed(this::loadPdfWithCache, 500);
                    } else {
                        tvError.setText("PDF加载失败，清理缓存或卸载重装应用后重试");
                    }
                })
                .load();
        // 保存当前加载的文件（用于删除缓存）
        mPdfFile = pdfFile;
    }

    /**
     * 下载PDF文件到指定缓存目录
     */
    private void downloadPdf(String fileUrl, File saveFile) {
        // The spinner stays visible until a callback hides it or loadPdfFromLocal replaces the
        // view state.
        progressBar.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);

        // The request goes to whatever address HostSetting.url returns for the stored URL.
        Request request = new Request.Builder()
                .url(HostSetting.url(fileUrl))
                .build();

        // enqueue runs the callbacks on an OkHttp background thread, which is why every view
        // change below is posted with runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // 下载失败，清理残留文件
                if (saveFile.exists()) {
                    // A partial file would be non-empty and would pass the cache check on the next
                    // open, so it must be removed.
                    boolean deleteSuccess = saveFile.delete();
                    if (deleteSuccess) {
                        Log.d(TAG, "下载失败，清理残留文件：" + saveFile.getAbsolutePath());
                    }
                }
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("下载失败：" + e.getMessage());
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Non-2xx responses are closed at once and any leftover file is removed, so the
                // error text only carries the status code.
                if (!response.isSuccessful()) {
                    response.close();
                    // 下载失败，清理空文件
                    if (saveFile.exists()) {
                        boolean deleteSuccess = saveFile.delete();
                        if (deleteSuccess) {
                            Log.d(TAG, "下载失败，清理空文件：" + saveFile.getAbsolutePath());
                        }
                    }
                    runOnUiThread(() -> {
                        progressBar.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("下载失败：服务器返回" + response.code());
                    });
                    return;
                }

                // 保存文件（带缓存）
                InputStream is = response.body().byteStream();
                // The FileOutputStream truncates any existing file, and the body is copied in 8 KB
                // chunks.
                FileOutputStream fos = new FileOutputStream(saveFile);
                byte[] buffer = new byte[8192];
                int len;
                try {
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    // 下载中断：关闭文件后按下载失败处理（清理残留文件、显示错误）
                    fos.close();
                    response.close();
                    // Delegating to onFailure keeps cleanup identical: the partial file is deleted
                    // and the error message is shown.
                    onFailure(call, e);
                    return;
                }
                fos.flush();
                fos.close();
                is.close();

                // 下载完成，加载本地文件（页面已关闭、视图已置空时不再加载）
                runOnUiThread(() -> {
                    // onDestroy nulls pdfView, so a download finishing after the page closes does
                    // nothing.
                    if (pdfView != null) {
                        loadPdfFromLocal(saveFile);
                    }
                });
            }
        });
    }


    /**
     * Query strings are kept as part of the name. For example, "a/b.pdf?x=1" becomes
     * "b.pdf?x=1.pdf", "a/b.pdf" stays "b.pdf", and a URL ending in "/" yields ".pdf".
     */
    private String getFileNameFromUrl(String url) {
        // 1. 空值/空字符串容错
        if (url == null || url.isEmpty()) {
            return"default.pdf";
        }
        // 2. 找到URL中最后一个"/"的位置
        int lastSlashIndex = url.lastIndexOf("/");
        // 3. 处理异常情况（比如URL中没有"/"）
        if (lastSlashIndex == -1) {
            return"default.pdf";
        }
        // 4. 截取"/"之后的文件名（加1是跳过/本身）
        String fileName = url.substring(lastSlashIndex + 1);
        // 对PDF的容错
        if (!fileName.endsWith(".pdf")) {
            fileName += ".pdf";  // 强制加.pdf后缀
        }
        return fileName;

    }

    /**
     * 获取PDF总页数
     * @param previewUrl PDF预览地址
     * @return 总页数（失败返回-1）
     */
    public static int getCloudPdfTotalPage(String previewUrl) {
        // 拼接预览请求地址
        String requestUrl = previewUrl + "?ci-process=doc-preview&page=1";
        // 构建HEAD请求（仅请求响应头，不下载内容）
        Request request = new Request.Builder()
                .url(requestUrl)
                .head()
                .build();

        // execute() blocks, so this must run off the main thread. It returns -1 for a non-success
        // status, a missing or empty header, an I/O error or a non-numeric value, and
        // try-with-resources closes the response on every path.
        try (Response response = OK_HTTP_CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return -1; // 请求失败
            }
            // 从响应头获取总页数
            String totalPageStr = response.headers().get(HEADER_TOTAL_PAGE);
            if (totalPageStr == null || totalPageStr.isEmpty()) {
                return -1;
            }
            Log.d("","总页数：" + totalPageStr);
            return Integer.parseInt(totalPageStr); // 转换为整数
        } catch (IOException | NumberFormatException e) {
            Log.e("", "获取总页数失败：", e);
            return -1;
        }
    }

    /**
     * From Android 10 no storage permission is requested. Below that, a missing grant triggers a
     * request, and onRequestPermissionsResult resumes the download.
     */
    private void checkPermissionAndDownLoad(){
        // 步骤1：判断权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10及以上：无需存储权限，直接下载
            startDownload();
        } else {
            // Android 9及以下：先检查权限，再下载
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 无权限，权限请求
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CODE);
            } else {
                // 有权限，直接下载
                startDownload();
            }
        }
    }

    /**
     * DownloadUtil's callbacks may arrive off the UI thread, so each dialog and toast update is
     * posted with runOnUiThread.
     */
    private void startDownload() {
        // UI线程中显示Loading
        runOnUiThread(() -> showLoadingDialog());
        // 开始下载
        DownloadUtil.startDownload(PDF_URL, fileName, new DownloadCallback() {
            @Override
            public void onProgress(int progress, long current, long total) {
                runOnUiThread(() -> {
                    progressDialog.updateMessage("下载中：" + progress + "%");
                });
            }

            @Override
            public void onSuccess(String savePath) {
                // UI线程中显示成功提示并隐藏Loading
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    Toast.makeText(PdfPreviewActivity.this, "已保存到:Documents/nebulanotes/", Toast.LENGTH_LONG).show();
                });
                Log.d("PdfPreviewActivity", "下载完成,文件保存路径：" + savePath);
            }

            @Override
            public void onFailed(String errorMsg) {
                // UI线程中显示失败提示并隐藏Loading
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    Toast.makeText(PdfPreviewActivity.this, "下载失败", Toast.LENGTH_LONG).show();
                });
                Log.e("TAG", "pdf DownLoad Failed: "+errorMsg);
            }
        });


    }

    // 权限请求回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this activity's request code is handled; an empty grantResults, as from a cancelled
        // request, is treated as a denial.
        if (requestCode == PERMISSION_CODE) {
            // 判断权限是否授予
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限授予成功，开始下载
                startDownload();
            } else {
                // 权限拒绝，提示用户
                Toast.makeText(this, "存储权限被拒绝，无法下载", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The message is reset because onProgress leaves the last percentage in the reused dialog.
     */
    private void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this,"正在下载");
        }else {
            progressDialog.updateMessage("正在下载");
        }
        progressDialog.show();
    }

    private void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showTtsLoadingDialog() {
        // Recreated lazily in case the instance from onCreate is gone.
        if (ttsLoadingDialog == null) {
            ttsLoadingDialog = new LoadingDialog(this, "正在合成语音");
        }
        ttsLoadingDialog.show();
    }

    private void dismissTtsLoadingDialog() {
        // Guarding on isShowing lets the extraction paths and the player callbacks dismiss the
        // dialog without tracking who showed it.
        if (ttsLoadingDialog != null && ttsLoadingDialog.isShowing()) {
            ttsLoadingDialog.dismiss();
        }
    }

    /**
     * Sets the flags the play button checks, then builds the player with the decrypted
     * credentials. togglePlayPause dereferences exoStreamTtsPlayer, and the button reaches it only
     * after ttsInitSuccess is true.
     */
    @Override
    public void showTtsConfigs(TtsConvertConfigDTO ttsConvertConfig) {
        ttsInitSuccess = true;
        isVip = ttsConvertConfig.isVip();
        remainMs = ttsConvertConfig.getRemainDuration();
        exoStreamTtsPlayer  = new ExoStreamTtsPlayer(
                AESUtil.decrypt(ttsConvertConfig.getUsername()),
                AESUtil.decrypt(ttsConvertConfig.getPassword())
        );

    }

    @Override
    public void showTtsConfigsError(String error) {
        // ttsInitSuccess stays false, so the button keeps showing the still-loading message.
        ttsInitFailed = true;
    }


    // 播放状态回调
    private final ExoStreamTtsPlayer.TtsPlayCallback mTtsCallback = new ExoStreamTtsPlayer.TtsPlayCallback() {
        // This is the point where synthesis has produced audio, so the loading dialog closes, the
        // icon switches to stop and the play timer starts.
        @Override
        public void onPlayStart() {
            Log.d(TAG, "onPlayStart");
            dismissTtsLoadingDialog();
            iv_tts.setImageResource(R.drawable.ic_stop_reading);
            TtsPlayTimerManager.getInstance().startPlayTimer();

        }

        @Override
        public void onPlayPause() {
            Log.d(TAG, "onPlayPause");
            // Pausing the timer here and in onPlayError means only time spent actually playing is
            // counted.
            iv_tts.setImageResource(R.drawable.ic_read);
            // 暂停：暂停计时
            TtsPlayTimerManager.getInstance().pausePlayTimer();

        }


        @Override
        public void onPlayError(String error) {
            Log.d(TAG, "onPlayError: " + error);
            dismissTtsLoadingDialog();
            CustomToast.show(PdfPreviewActivity.this, error);
            iv_tts.setImageResource(R.drawable.ic_read);
            TtsPlayTimerManager.getInstance().pausePlayTimer();

        }

    };
    /**
     * 外部调用：切换播放/暂停
     */
    public void togglePlayPause(String rawJson) {
        // With no player or an unprepared one, rawJson starts a new synthesis; a prepared player
        // is instead paused if playing or resumed if not, and rawJson is then ignored.
        if (exoStreamTtsPlayer.exoPlayer == null || !exoStreamTtsPlayer.isPlayerPrepared) {
            exoStreamTtsPlayer.play(this, rawJson, mTtsCallback);
        } else {
            if (exoStreamTtsPlayer.exoPlayer.isPlaying()) {
                exoStreamTtsPlayer.pausePlay(mTtsCallback);
            } else {
                exoStreamTtsPlayer.resumePlay(mTtsCallback);
            }
        }
    }

    // ---------------------- 对外暴露时间方法 ----------------------
    /** 获取当前页面总播放时长 */
    public long getTotalPlayDurationMs() {
        // Reads the accumulated time from the shared timer singleton, not from this activity.
        return TtsPlayTimerManager.getInstance().getTotalPlayDurationMs();
    }

    /** 重置计时（需要时可单独调用） */
    public void resetPlayTimer() {
        TtsPlayTimerManager.getInstance().resetTimer();
    }

    public void destroyPlayTimer() {
        TtsPlayTimerManager.getInstance().onDestroy();
    }

    /**
     * 停止播放（释放资源）
     */
    public void stopPlayer() {
        if (null != exoStreamTtsPlayer) {
            exoStreamTtsPlayer.stopPlayer();
        }
    }


    /**
     * The total is read and posted to the default EventBus before the timer is destroyed and
     * reset, since doing it after would lose the accumulated time. The player then stops, and
     * pdfView is detached and nulled so late download callbacks skip loading.
     */
    @Override
    protected void onDestroy() {
        // 关闭页面，获取总时长
        long totalPlayMs = getTotalPlayDurationMs();
        // 发送播放时长事件
        TtsCallRecordRequest event = new TtsCallRecordRequest();
        event.setDuration(totalPlayMs);
        EventBus.getDefault().post(event);

        // 离开页面：彻底释放计时器
        destroyPlayTimer();
        resetPlayTimer();
        Log.d(TAG, "总播放时间: " + totalPlayMs);

        //销毁播放器，避免内存泄漏
        stopPlayer();
        //手动解绑依赖，防止内存泄漏
        if (pdfView != null) {
            // 先从父布局移除，再置空
            if (pdfView.getParent() instanceof ViewGroup) {
                ((ViewGroup) pdfView.getParent()).removeView(pdfView);
                // Only nulled when the view still has a ViewGroup parent.
                pdfView = null;
            }
        }
        super.onDestroy();
    }
}
