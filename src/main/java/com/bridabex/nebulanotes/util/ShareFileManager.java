/*
 * Renders the text of a WMEditText into a PNG, saves it to the shared Pictures collection through
 * MediaStore, and opens a share chooser for it. checkPermissionAndShare is the public entry point.
 * On Android 10 and above it goes straight to rendering; below that, WRITE_EXTERNAL_STORAGE must
 * already be granted. Rendering copies the editor's text and style into an off-screen TextView,
 * measures it to full height and draws it into a bitmap. saveBitmapToGallery stores that bitmap
 * and returns a content URI, which shareImage sends.
 */
package com.bridabex.nebulanotes.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beldarex.library.wmview.WMEditText;

import java.io.IOException;
import java.io.OutputStream;

public class ShareFileManager {
    /**
     * Request code for the storage permission dialog; the user's answer is delivered to the
     * activity's onRequestPermissionsResult with this value.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1001;
    private static final String FOLDER_NAME = "xyDiary";

    // 暴露检查权限和分享的方法
    public void checkPermissionAndShare(WMEditText mEditText, int requiredLayoutWidth, Activity context) {
        // 适配 Android 10+：无需申请权限，直接执行分享
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // From Android 10, inserting into MediaStore's shared image collection needs no
            // storage permission, so the check is skipped.
            convertEditTextToImageAndShare(mEditText, requiredLayoutWidth, context);
            return;
        }
        // 适配 Android 10 以下：检查并申请权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            convertEditTextToImageAndShare(mEditText, requiredLayoutWidth, context);
        } else {
            // Only requests the permission. Nothing in this method resumes the share once the user
            // grants it, so checkPermissionAndShare has to be called again.
            ActivityCompat.requestPermissions(
                    context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION
            );
        }
    }

    /**
     * 将 EditText 内容转换为图片并分享
     */
    private void convertEditTextToImageAndShare(WMEditText mEditText, int mEditText_width, Activity mContext) {
        Editable editableText = mEditText.getText();
        // An empty editor holds one zero-width space.
        if (TextUtils.isEmpty(editableText) || "\u200B".contentEquals(editableText)) {
            Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // The width comes from the caller, and 0 means the editor has not been laid out yet.
        // Bitmap.createBitmap rejects a width of 0, so this case must stop here.
        if ( mEditText_width == 0) {
            Toast.makeText(mContext, "布局未准备好，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        // 1. 创建一个与 EditText 相同样式的临时 TextView（用于生成图片）
        TextView tempTextView = new TextView(mContext);
        // The editor's spans are carried into the copy, so styled runs render as they appear in
        // the editor.
        tempTextView.setText(editableText, TextView.BufferType.EDITABLE); // 同步内容
        tempTextView.setBackgroundColor(Color.WHITE); // 白色背景（避免透明）
        tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEditText.getTextSize()); // 同步字号（px 单位）
        tempTextView.setTextColor(mEditText.getCurrentTextColor()); // 同步文字颜色

        // applyDimension converts dp to px for the current density, and the int cast truncates. At
        // density 2.0, 16dp is 32px and 10dp is 20px.
        int paddingHorizontal = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, mContext.getResources().getDisplayMetrics());
        int paddingVertical = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        // Extra padding is added only on the left and top; the right and bottom take the editor's
        // padding as is.
        tempTextView.setPadding(paddingHorizontal+ mEditText.getPaddingLeft(), paddingVertical+mEditText.getPaddingTop(),
                mEditText.getPaddingRight(), mEditText.getPaddingBottom());
        // This replaces the white background set above with the editor's drawable. The canvas is
        // filled white before drawing, so transparent areas still come out white.
        tempTextView.setBackground(mEditText.getBackground());

        // Widening by the extra left padding keeps the text area as wide as the editor's. With
        // width 1000, 32px extra and editor padding 20 on each side, targetWidth is 1032 and the
        // text area is 1032-52-20 = 960, the same as 1000-20-20.
        int targetWidth = mEditText_width+paddingHorizontal;
        tempTextView.setWidth(targetWidth);
        tempTextView.setSingleLine(false); // 取消单行模式（允许换行）
        tempTextView.setMaxLines(Integer.MAX_VALUE); // 最大行数设为无限（关键：不截断文本）

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets the TextView report the height of all its lines, so long
        // notes are not cut off.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED); // 高度自适应内容
        tempTextView.measure(widthMeasureSpec, heightMeasureSpec);

        // 布局后：高度按最终内容计算（无截断）
        int measuredHeight = tempTextView.getMeasuredHeight();
        // draw uses the bounds set by layout, so this call must come before drawing.
        tempTextView.layout(0, 0, targetWidth, measuredHeight);

        // 2. 创建位图，绘制 TextView 内容
        // 位图尺寸与 TextView 尺寸一致
        Bitmap bitmap = Bitmap.createBitmap(
                targetWidth,
                measuredHeight,
                Bitmap.Config.ARGB_8888
        );
        // ARGB_8888 takes 4 bytes per pixel, so a 1032×3000 image holds about 12.4 MB.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE); // 填充白色背景
        tempTextView.draw(canvas); // 绘制 TextView 内容到位图

        // 3. 保存位图到手机相册
        Uri imageUri = saveBitmapToGallery(bitmap, mContext);

        // 4. 分享图片
        if (imageUri != null) {
            // Sharing passes the content URI, not the bitmap, so the bitmap can be recycled
            // afterwards.
            shareImage(imageUri,mContext);
        } else {
            Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_SHORT).show();
        }

        // 5. 回收位图（释放内存）
        if (!bitmap.isRecycled()) {
            // Recycling runs whether or not the save succeeded; the bitmap is not used after this
            // point.
            bitmap.recycle();
        }
    }

    /**
     * 使用MediaStore保存图片到相册
     * @return 图片的Uri（null表示失败）
     */
    private Uri saveBitmapToGallery(Bitmap bitmap, Activity mContext) {
        // 1. 定义图片信息
        String fileName = "share_" + System.currentTimeMillis() + ".png";
        // Names take the form share_<current millis>.png, so each save gets a distinct name.
        ContentValues contentValues = new ContentValues();
        // 设置文件名
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // 设置文件类型
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

        // 2. 适配不同版本的存储路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10+
            // 标记为待处理（避免其他应用读取不完整文件），该列仅 Android 10+ 存在
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
            // 相对路径：Pictures/{FOLDER_NAME}
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/xyDiary/");

        }else{
            // Android 10以下：直接指定文件路径
            String picturesPath = Environment.getExternalStoragePublicDirectory(
                   Environment.DIRECTORY_PICTURES
            ).getAbsolutePath();
            // Below Android 10 the file lands directly in Pictures rather than a subfolder, with
            // DATA giving its absolute path. Writing there relies on the permission checked in
            // checkPermissionAndShare.
            contentValues.put(MediaStore.Images.Media.DATA, picturesPath + "/" + fileName);
        }

        // 3. 插入到媒体库，获取Uri
        ContentResolver resolver = mContext.getContentResolver();
        // insert only creates the media row; the image bytes are written next through
        // openOutputStream.
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        if (imageUri == null) {
            return null;
        }

        // 4. 写入图片数据
        try (OutputStream outputStream = resolver.openOutputStream(imageUri)) {
            if (outputStream == null) {
                return null;
            }

            // The quality value is ignored for PNG, which is lossless.
            boolean compressResult = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            if (!compressResult) {
                // 压缩失败，删除之前插入的Uri
                resolver.delete(imageUri, null, null);
                return null;
            }

            // Closing before clearing IS_PENDING ensures every byte is written before the image
            // becomes visible; try-with-resources closes it again afterwards.
            outputStream.close();

            // 5. 标记为已完成（关键步骤）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear();
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                // Setting IS_PENDING back to 0 makes the image visible to the gallery and other
                // apps; without this update it stays hidden.
                resolver.update(imageUri, contentValues, null, null);
            }

            return imageUri;

        } catch (IOException e) {
            // After an IOException, the inserted row is deleted so no empty entry is left in the
            // media store.
            Log.e("TAG","saveImageToGalleryWithMediaStore: "+e.getMessage());
            // 写入失败，删除插入的Uri
            resolver.delete(imageUri, null, null);
            return null;
        }
    }

    /**
     * 分享图片到其他应用
     */
    private void shareImage(Uri imageUri, Activity mContext) {
        // ACTION_SEND with EXTRA_STREAM shares a single file. The read-grant flag below lets the
        // receiving app open the content URI without any storage permission of its own.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*"); // 图片类型
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri); // 传递图片 URI
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 授予其他应用读取权限

        // 启动分享选择框
        Intent chooser = Intent.createChooser(shareIntent, "分享EditText内容图片");
        // createChooser shows the app picker every time, even if the user has set a default app
        // for image shares.
        mContext.startActivity(chooser);
    }

}
