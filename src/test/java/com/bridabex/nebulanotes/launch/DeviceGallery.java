package com.bridabex.nebulanotes.launch;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store (MediaStore's provider) as the photo picker and the camera use it: a
 * new image entry gets a file, the camera app writes the photo into it, and queries list the
 * photos with the columns asked for. Its files live in the app's files folder.
 */
public class DeviceGallery extends ContentProvider {
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private final List<ContentValues> photos = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = photos.size() + 1;
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File file = new File(getContext().getFilesDir(), "DCIM/" + (name == null ? id + ".jpg" : name));
        file.getParentFile().mkdirs();
        ContentValues photo = new ContentValues(values);
        photo.put(MediaStore.MediaColumns._ID, id);
        photo.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        photo.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        photo.put(MediaStore.MediaColumns.BUCKET_ID, 1L);
        photo.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
        photo.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (!photo.containsKey(MediaStore.MediaColumns.MIME_TYPE)) {
            photo.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        }
        photos.add(photo);
        return ContentUris.withAppendedId(IMAGES, id);
    }

    /** Sets a photo's pixel size and byte size once its file is written. */
    synchronized void written(Uri uri, int width, int height) {
        ContentValues photo = photo(uri);
        photo.put(MediaStore.MediaColumns.WIDTH, width);
        photo.put(MediaStore.MediaColumns.HEIGHT, height);
        photo.put(MediaStore.MediaColumns.SIZE, new File(photo.getAsString(MediaStore.MediaColumns.DATA)).length());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        // The picker pages with "android:query-arg-sql-limit" = "<limit> offset <offset>".
        String[] page = (args == null ? "" : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, "")).split(" offset ");
        return query(uri, projection, page.length > 1 ? Integer.parseInt(page[1].trim()) : 0,
                page[0].trim().isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(page[0].trim()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return query(uri, projection, 0, Integer.MAX_VALUE);
    }

    /** The photos (or the one the uri names) from offset on, at most limit of them. */
    private synchronized Cursor query(Uri uri, String[] projection, int offset, int limit) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.ORIENTATION};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues photo : photos.subList(Math.min(offset, photos.size()), photos.size())) {
            if (uri.getLastPathSegment().matches("\\d+") && photo != photo(uri) || cursor.getCount() >= limit) {
                continue;
            }
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = columns[i].equalsIgnoreCase("count") ? photos.size() : photo.get(columns[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public synchronized String getType(Uri uri) {
        ContentValues photo = photo(uri);
        return photo == null ? null : photo.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues photo;
        synchronized (this) {
            photo = photo(uri);
        }
        if (photo == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(photo.getAsString(MediaStore.MediaColumns.DATA)),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        ContentValues photo = photo(uri);
        if (photo != null) {
            photo.putAll(values);
        }
        return photo == null ? 0 : 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    private ContentValues photo(Uri uri) {
        String last = uri.getLastPathSegment();
        int id = last != null && last.matches("\\d+") ? Integer.parseInt(last) : 0;
        return id >= 1 && id <= photos.size() ? photos.get(id - 1) : null;
    }
}
