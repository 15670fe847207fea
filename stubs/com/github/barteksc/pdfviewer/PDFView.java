// Stand-in for AndroidPdfViewer's PDFView, whose pages are drawn by the native Pdfium library, which
// does not load on a host JVM. It opens the file with PDFBox-Android and shows the pages one below
// the other at the view's width, each drawn by PDFBox's renderer (on the view's own thread) when
// it comes near the screen and let go when it is far; scrolling tells the page in the middle of
// the view. Swipe, double-tap zoom and annotation settings are taken and not used.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PDFView extends FrameLayout {
    private final ScrollView scroll;
    private final LinearLayout pages;
    /** One thread for the document, which PDFBox reads from one thread at a time. */
    private final ThreadPoolExecutor worker = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> new Thread(r, "pdf-view"));
    private final Handler main = new Handler(Looper.getMainLooper());
    private PDDocument document;
    private PDFRenderer renderer;
    private int pageCount;
    private int currentPage = -1;
    /** The page to show first, once the pages are laid out. */
    private int firstPage = -1;
    private OnPageChangeListener onPageChange;
    private ScrollHandle scrollHandle;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        scroll = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A plain vertical ScrollView, so pages cannot be pinch-zoomed as they can in
        // AndroidPdfViewer.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onScrolled());
        pages.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> scroll.post(this::onLaidOut));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The settings of one load, ended by load(). */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private ScrollHandle scrollHandle;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        /**
         * Ignored: every page is drawn at the full view width, whereas AndroidPdfViewer with
         * fitEachPage(false) scales smaller pages relative to the largest page.
         */
        public Configurator fitEachPage(boolean fit) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        /** Opens the document on the view's thread; the listeners are told on the main thread. */
        public void load() {
            PDFBoxResourceLoader.init(getContext().getApplicationContext());
            worker.execute(() -> {
                close();
                try {
                    PDDocument opened = PDDocument.load(file);
                    float[] heights = new float[opened.getNumberOfPages()];
                    for (int i = 0; i < heights.length; i++) {
                        PDRectangle box = opened.getPage(i).getCropBox();
                        heights[i] = box.getHeight() / box.getWidth();
                    }
                    main.post(() -> opened(this, opened, heights));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> {
                        if (onError != null) {
                            onError.onError(e);
                        }
                    });
                }
            });
        }
    }

    private void opened(Configurator settings, PDDocument opened, float[] heights) {
        document = opened;
        renderer = new PDFRenderer(opened);
        pageCount = heights.length;
        currentPage = -1;
        onPageChange = settings.onPageChange;
        scrollHandle = settings.scrollHandle;
        pages.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 8;
            pages.addView(new Page(getContext(), i, heights[i]), params);
        }
        if (scrollHandle != null) {
            scrollHandle.setupLayout(this);
        }
        if (settings.onLoad != null) {
            settings.onLoad.loadComplete(pageCount);
        }
        firstPage = Math.max(0, Math.min(settings.defaultPage, pageCount - 1));
    }

    private void onLaidOut() {
        if (firstPage >= 0 && firstPage < pages.getChildCount()) {
            scroll.scrollTo(0, pages.getChildAt(firstPage).getTop());
            firstPage = -1;
        }
        onScrolled();
    }

    /** Tells the page in the middle of the view, draws the pages near the screen and lets the others go. */
    private void onScrolled() {
        int top = scroll.getScrollY();
        int height = scroll.getHeight();
        int page = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            Page each = (Page) pages.getChildAt(i);
            if (each.getTop() <= top + height / 2) {
                page = i;
            }
            each.show(each.getBottom() >= top - height && each.getTop() <= top + 2 * height);
        }
        if (pageCount > 0 && page != currentPage) {
            currentPage = page;
            if (scrollHandle != null) {
                // The handle gets setScroll only when the middle page changes, and never
                // setPageNum, show or hide, unlike AndroidPdfViewer, which also gives the handle
                // the page number.
                scrollHandle.setScroll(pages.getHeight() <= height ? 0 : (float) top / (pages.getHeight() - height));
            }
            if (onPageChange != null) {
                onPageChange.onPageChanged(page, pageCount);
            }
        }
    }

    private void close() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
            document = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        worker.execute(this::close);
    }

    /** One page: as tall as the width makes it, drawn at that width while it is near the screen. */
    private class Page extends ImageView {
        private final int index;
        private final float heightPerWidth;
        private boolean drawn;

        Page(Context context, int index, float heightPerWidth) {
            super(context);
            this.index = index;
            this.heightPerWidth = heightPerWidth;
            setBackgroundColor(Color.WHITE);
            setScaleType(ScaleType.FIT_XY);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int width = MeasureSpec.getSize(widthSpec);
            setMeasuredDimension(width, Math.round(width * heightPerWidth));
        }

        void show(boolean near) {
            if (near && !drawn && getWidth() > 0) {
                drawn = true;
                PDFRenderer pageRenderer = renderer;
                int width = getWidth();
                worker.execute(() -> {
                    try {
                        float scale = width / document.getPage(index).getCropBox().getWidth();
                        Bitmap bitmap = pageRenderer.renderImage(index, scale);
                        main.post(() -> {
                            if (drawn) {
                                setImageBitmap(bitmap);
                            }
                        });
                    } catch (IOException | RuntimeException e) {
                        main.post(() -> drawn = false);
                    }
                });
            } else if (!near && drawn) {
                drawn = false;
                setImageBitmap(null);
            }
        }
    }
}
