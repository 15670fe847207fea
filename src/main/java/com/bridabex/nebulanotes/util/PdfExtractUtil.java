/*
 * Extracts text from a page range of a PDF with PdfBox, and prepares text for speech by removing
 * single line breaks. Failures come back as the returned string, prefixed 提取失败 or 无法提取, rather
 * than as exceptions. Callers therefore receive extracted text and error messages through the same
 * value.
 */
package com.bridabex.nebulanotes.util;

import android.util.Log;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.IOException;

public class PdfExtractUtil {

    /**
     * 提取PDF文件中的文本（PdfBox方案，适合印刷体/电子版PDF）
     * @param pdfFile PDF文件对象
     * @return 提取的文本内容（指定页范围），失败返回错误信息
     */
    public static String extractTextFromPdf(File pdfFile, int startPage, int endPage) {
        StringBuilder textBuilder = new StringBuilder();

        // 基础校验：文件为空/不存在/不是文件/无读取权限/空文件
        if (pdfFile == null) {
            return "提取失败：文件对象为空";
        }
        if (!pdfFile.exists()) {
            return "提取失败：文件不存在";
        }
        if (!pdfFile.isFile()) {
            return "提取失败：不是有效的PDF文件（是文件夹）";
        }
        if (!pdfFile.canRead()) {
            return "提取失败：文件无读取权限";
        }
        if (pdfFile.length() == 0) {
            return "提取失败：文件内容为空";
        }

        // A start page below 1 is raised to 1; endPage is passed through unchanged.
        startPage = startPage<1 ? 1:startPage;
        // try-with-resources closes the document on every path, including the early return for
        // encrypted files.
        try (PDDocument document = PDDocument.load(pdfFile)) {
            // 检查PDF是否加密
            if (document.isEncrypted()) {
                return "无法提取：该PDF文件已加密";
            }

            // 配置文本提取器（可选：按布局排序，适合复杂排版）
            PDFTextStripper stripper = new PDFTextStripper();
            // Together with the empty word separator set below, adjacent text runs are joined with
            // no space inserted between them.
            stripper.setSortByPosition(true); // 按页面位置排序文本（解决乱序问题）

            // 1. 设置“字符间距容差”
            stripper.setSpacingTolerance(0.1f);
            // 2. 设置“平均字符宽度容差”
            stripper.setAverageCharTolerance(0.2f);
            // 3. 单词分隔符设为空：相邻文本之间不插入空格
            stripper.setWordSeparator("");
            // 不按文章线程（bead）分隔文本
            stripper.setShouldSeparateByBeads(false);

            // 只提取指定页范围的文本
            stripper.setStartPage(startPage);
            // Pages are 1-based and both ends are inclusive, so a start of 1 and an end of 3
            // extract the first three pages.
            stripper.setEndPage(endPage);

            // 生成文本
            String pageText = stripper.getText(document);
            textBuilder.append(pageText);

        } catch (IOException e) {
            Log.e("PdfExtractUtil", "提取PDF文本失败：", e);
            return "提取失败：" + e.getMessage();
        }

        return textBuilder.toString();
    }

    /**
     * 清理TTS文本中的换行（仅保留段落间的双换行）
     * @param rawText 原始TTS文本（含输入框换行、段落换行）
     * @return 清理后的文本（输入框换行→无空格，段落换行→保留）
     */
    public static String cleanTextForTTS(String rawText) {
        // Null and empty input both give an empty string.
        if (rawText == null || rawText.isEmpty()) {
            return "";
        }
        // 合并输入框换行（单换行→无空格），连续换行保留
        String lineMergedText = rawText.replaceAll("(?<!\\n)\\n(?!\\n)", "");
        // The regex above removes a newline only when neither neighbour is a newline. For example,
        // "a\nb\n\nc" becomes "ab\n\nc", and runs of two or more newlines are kept as they are.
        // trim then strips leading and trailing whitespace.
        return lineMergedText.trim();
    }
}
