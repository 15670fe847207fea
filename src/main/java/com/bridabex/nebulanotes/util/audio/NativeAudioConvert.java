package com.bridabex.nebulanotes.util.audio;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.UUID;

/**
 * 用系统解码器（MediaExtractor + MediaCodec）把音频转成阿里语音识别推荐的格式：
 * WAV，16000Hz，16bit，单声道。The result is a file:// Uri in the external cache, which the
 * caller deletes later with AudioConvertUtil.deleteFileByUri. Runs on its own thread and calls the
 * listener from there.
 */
public class NativeAudioConvert {
    private static final int TARGET_SAMPLE_RATE = 16000;
    private static final int WAV_HEADER_SIZE = 44;
    private static final long TIMEOUT_US = 10000;

    public static void convertToAliStandardNative(Context context, Uri sourceUri, AudioConvertUtil.OnConvertListener listener) {
        new Thread(() -> {
            File target = new File(context.getExternalCacheDir(), UUID.randomUUID() + ".wav");
            try {
                decodeToWav(context, sourceUri, target);
                listener.onSuccess(Uri.fromFile(target));
            } catch (Exception e) {
                target.delete();
                listener.onFailed("音频转码失败：" + e.getMessage());
            }
        }, "NativeAudioConvert").start();
    }

    private static void decodeToWav(Context context, Uri sourceUri, File target) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
            extractor.setDataSource(context, sourceUri, null);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                    break;
                }
            }
            if (format == null) {
                throw new IOException("没有音轨");
            }
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();

            out.write(new byte[WAV_HEADER_SIZE]); // 头部最后回填
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            Resampler resampler = new Resampler(format.getInteger(MediaFormat.KEY_SAMPLE_RATE), out);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(inIndex), 0);
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    resampler.setSourceRate(outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE));
                } else if (outIndex >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(outIndex);
                    buffer.position(info.offset).limit(info.offset + info.size);
                    ShortBuffer pcm = buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                    // 各声道取平均，合成单声道
                    while (pcm.remaining() >= channels) {
                        int sum = 0;
                        for (int c = 0; c < channels; c++) {
                            sum += pcm.get();
                        }
                        resampler.push((short) (sum / channels));
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            out.flush();
            writeWavHeader(target, resampler.bytesWritten);
        } finally {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
    }

    private static void writeWavHeader(File file, long dataSize) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(WAV_HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataSize)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(TARGET_SAMPLE_RATE).putInt(TARGET_SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt((int) dataSize);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            raf.write(header.array());
        }
    }

    /**
     * Linear-interpolation resampler to 16000 Hz that writes 16-bit little-endian samples.
     */
    private static class Resampler {
        private final OutputStream out;
        private double step;
        private double position;  // 下一个输出样本在源样本序列中的位置
        private long index;       // 下一个输入样本的序号
        private short previous;
        long bytesWritten;

        Resampler(int sourceRate, OutputStream out) {
            this.out = out;
            setSourceRate(sourceRate);
        }

        void setSourceRate(int sourceRate) {
            step = (double) sourceRate / TARGET_SAMPLE_RATE;
        }

        void push(short sample) throws IOException {
            if (index == 0) {
                previous = sample;
            }
            // 输出位置落在 (index - 1, index] 之间时，在前后两个源样本间插值
            while (position <= index) {
                double t = position - (index - 1);
                int value = (int) Math.round(previous + (sample - previous) * t);
                out.write(value & 0xff);
                out.write((value >> 8) & 0xff);
                bytesWritten += 2;
                position += step;
            }
            previous = sample;
            index++;
        }
    }
}
