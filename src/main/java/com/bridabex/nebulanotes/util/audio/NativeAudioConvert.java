/*
 * Converts any audio that media3 can parse into a 16 kHz, 16-bit mono WAV file in the external
 * cache, off the calling thread. decodeToWav first reserves a 44-byte header and then runs
 * extract, which picks a container extractor and feeds Decoder. Decoder gathers each sample,
 * passes PCM straight on or sends it through a MediaCodec, mixes the channels down to one and
 * hands the mono shorts to Resampler. Resampler interpolates to the target rate and writes the
 * bytes. Only after the stream is closed and bytesWritten is known does writeWavHeader fill in the
 * header. On any exception the partial file is deleted and the listener gets a failure message.
 */
package com.bridabex.nebulanotes.util.audio;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.MediaFormatUtil;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.DiscardingTrackOutput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

/**
 * 把音频转成阿里语音识别推荐的格式：WAV，16000Hz，16bit，单声道。media3's extractors read the
 * container (WAV, MP3, MP4/M4A, OGG, FLAC, AMR ...); PCM is taken as it is, other codings go
 * through the system's decoders (MediaCodec). The result is a file:// Uri in the external cache,
 * which the caller deletes later with AudioConvertUtil.deleteFileByUri. Runs on its own thread and
 * calls the listener from there.
 */
public class NativeAudioConvert {
    /**
     * Output rate. It is also used for the header's byte rate: 16000 × 2 = 32000 bytes per second
     * for 16-bit mono.
     */
    private static final int TARGET_SAMPLE_RATE = 16000;
    /**
     * Size of a canonical PCM WAV header: a 12-byte RIFF chunk, a 24-byte fmt chunk and an 8-byte
     * data chunk header.
     */
    private static final int WAV_HEADER_SIZE = 44;
    /**
     * Wait per MediaCodec dequeue call, 10 ms expressed in microseconds.
     */
    private static final long TIMEOUT_US = 10000;

    public static void convertToAliStandardNative(Context context, Uri sourceUri, AudioConvertUtil.OnConvertListener listener) {
        // The work runs on a new thread, so the listener is invoked on that thread and not on the
        // caller's.
        new Thread(() -> {
            // Random UUID names keep concurrent conversions from writing to the same file.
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
        Decoder decoder;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
            out.write(new byte[WAV_HEADER_SIZE]); // 头部最后回填
            decoder = new Decoder(out);
            try {
                extract(context, sourceUri, decoder);
                // finish sends end-of-stream to the codec so its last decoded frames reach the
                // file. release sits in finally so the codec is freed even when extraction throws.
                decoder.finish();
            } finally {
                decoder.release();
            }
        }
        // Checked after the output stream is closed, so every buffered byte is in the file before
        // a separate RandomAccessFile patches the header.
        if (decoder.resampler.bytesWritten == 0) {
            throw new IOException("没有音频数据");
        }
        writeWavHeader(target, decoder.resampler.bytesWritten);
    }

    /** Reads the file with the first of media3's extractors that recognises it, handing its audio to the decoder. */
    private static void extract(Context context, Uri uri, Decoder decoder) throws IOException {
        // A single DataSource is reused. open() closes and reopens it for each seek, and the
        // finally block closes it at the end.
        DataSource source = new DefaultDataSource(context, false);
        try {
            ExtractorInput input = open(source, uri, 0);
            Extractor extractor = null;
            // Each candidate's sniff peeks at the start of the input. Resetting the peek position
            // afterwards lets the next candidate see the same bytes, and a sniff that throws
            // counts as no match.
            for (Extractor candidate : new DefaultExtractorsFactory().createExtractors(uri, new HashMap<>())) {
                boolean sniffed;
                try {
                    sniffed = candidate.sniff(input);
                } catch (IOException e) {
                    sniffed = false;
                } finally {
                    input.resetPeekPosition();
                }
                if (sniffed) {
                    extractor = candidate;
                    break;
                }
            }
            if (extractor == null) {
                throw new IOException("无法识别的音频格式");
            }
            // Decoder is the ExtractorOutput, so the extractor registers its tracks and formats on
            // it.
            extractor.init(decoder);
            PositionHolder position = new PositionHolder();
            int result = Extractor.RESULT_CONTINUE;
            // RESULT_SEEK asks for input from position.position, so the source is reopened there
            // and reading goes on. Any other result simply loops again until end of input.
            while (result != Extractor.RESULT_END_OF_INPUT) {
                result = extractor.read(input, position);
                if (result == Extractor.RESULT_SEEK) {
                    input = open(source, uri, position.position);
                }
            }
            extractor.release();
            // Without an audio track the Decoder never receives a format, so this reports that
            // there is no track.
            if (decoder.format == null) {
                throw new IOException("没有音轨");
            }
        } finally {
            source.close();
        }
    }

    /**
     * Closes whatever the source had open, then opens it again from position. The input's length
     * is absolute, meaning position plus the remaining bytes, or unset when the source cannot
     * tell.
     */
    private static ExtractorInput open(DataSource source, Uri uri, long position) throws IOException {
        source.close();
        long length = source.open(new DataSpec.Builder().setUri(uri).setPosition(position).build());
        return new DefaultExtractorInput(source, position, length == C.LENGTH_UNSET ? C.LENGTH_UNSET : position + length);
    }

    /**
     * Header fields: RIFF size 36 + dataSize (file length minus 8), fmt size 16, format 1 (PCM), 1
     * channel, 16000 Hz, byte rate 32000, block align 2, 16 bits per sample, then the data size.
     * For example, one second of output gives dataSize 32000 and a RIFF size of 32036.
     */
    private static void writeWavHeader(File file, long dataSize) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(WAV_HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataSize)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(TARGET_SAMPLE_RATE).putInt(TARGET_SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt((int) dataSize);
        // Overwrites in place the zero bytes written at the start of the file.
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            raf.write(header.array());
        }
    }

    /**
     * The first audio track's samples as the extractor cuts them: PCM goes straight to the
     * resampler, anything else through a MediaCodec decoder whose PCM output goes there.
     */
    private static class Decoder implements ExtractorOutput, TrackOutput {
        /**
         * Shared sink. decodeToWav reads its bytesWritten after finish.
         */
        final Resampler resampler;
        /**
         * Set from the first audio format that arrives, and stays null if no audio track was
         * found.
         */
        Format format;
        /**
         * Channel count used for downmixing. It comes from the extractor's format and is later
         * replaced by the codec's output format.
         */
        private int channels;
        /**
         * Encoding of raw PCM input. It stays 16-bit unless the extractor's format says otherwise.
         */
        private int pcmEncoding = C.ENCODING_PCM_16BIT;
        /**
         * Stays null when the track is already PCM, in which case samples skip decoding.
         */
        private MediaCodec codec;
        private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        /** Bytes the extractor gave that belong to samples not yet complete. */
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        /**
         * Reusable read buffer, grown when a single request is longer than it.
         */
        private byte[] chunk = new byte[64 * 1024];

        Decoder(OutputStream out) {
            resampler = new Resampler(TARGET_SAMPLE_RATE, out);
        }

        @Override
        public TrackOutput track(int id, int type) {
            // Audio tracks registered while no format is known are routed here. Other track types,
            // and audio tracks registered after a format is set, go to a discarding output.
            return type == C.TRACK_TYPE_AUDIO && format == null ? this : new DiscardingTrackOutput();
        }

        @Override
        public void endTracks() {
        }

        @Override
        public void seekMap(SeekMap seekMap) {
        }

        @Override
        public void format(Format format) {
            // Later formats are ignored, so a second audio track cannot reconfigure the pipeline.
            if (this.format != null) {
                return;
            }
            this.format = format;
            // Kept at least 1, so an unset channel count cannot make the downmix divide by zero.
            channels = Math.max(1, format.channelCount);
            resampler.setSourceRate(format.sampleRate);
            // For raw PCM, codec stays null and only the encoding is recorded.
            if (MimeTypes.AUDIO_RAW.equals(format.sampleMimeType)) {
                pcmEncoding = format.pcmEncoding;
                return;
            }
            try {
                codec = MediaCodec.createDecoderByType(format.sampleMimeType);
                // Configures the codec from the extractor's format, with no surface and no crypto.
                codec.configure(MediaFormatUtil.createMediaFormatFromFormat(format), null, null, 0);
                codec.start();
            } catch (IOException | RuntimeException e) {
                // Wrapped as an unchecked exception because format() cannot throw IOException. The
                // conversion thread's catch turns it into a failure message.
                throw new IllegalStateException("不支持的音频编码 " + format.sampleMimeType, e);
            }
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
            if (chunk.length < length) {
                chunk = new byte[length];
            }
            int read = input.read(chunk, 0, length);
            if (read == C.RESULT_END_OF_INPUT) {
                if (allowEndOfInput) {
                    return read;
                }
                throw new EOFException();
            }
            pending.write(chunk, 0, read);
            return read;
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
            // Copies length bytes from the array's current position and then advances the array
            // past them.
            pending.write(data.getData(), data.getPosition(), length);
            data.skipBytes(length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            byte[] bytes = pending.toByteArray();
            int end = bytes.length - offset;
            pending.reset();
            pending.write(bytes, end, offset);
            try {
                sample(Arrays.copyOfRange(bytes, end - size, end), timeUs);
            } catch (IOException e) {
                // Wrapped as an unchecked exception because this callback cannot throw
                // IOException.
                throw new IllegalStateException(e);
            }
        }

        private void sample(byte[] sample, long timeUs) throws IOException {
            // Raw PCM samples are downmixed directly, read as little-endian.
            if (codec == null) {
                pcm(ByteBuffer.wrap(sample).order(ByteOrder.LITTLE_ENDIAN), pcmEncoding);
                return;
            }
            int in;
            // While no input buffer frees up within the timeout, the codec's output is drained to
            // make room.
            while ((in = codec.dequeueInputBuffer(TIMEOUT_US)) < 0) {
                drain(false);
            }
            codec.getInputBuffer(in).put(sample);
            // Queues the sample with its timestamp and no flags.
            codec.queueInputBuffer(in, 0, sample.length, timeUs, 0);
            // Collects only the output that is ready now, without waiting for end of stream.
            drain(false);
        }

        /**
         * Queues an empty end-of-stream buffer, then drains until the codec reports end of stream
         * so the last frames are written. Does nothing for raw PCM.
         */
        void finish() throws IOException {
            if (codec == null) {
                return;
            }
            int in;
            while ((in = codec.dequeueInputBuffer(TIMEOUT_US)) < 0) {
                drain(false);
            }
            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            drain(true);
        }

        /** Takes the decoder's output: what it has now, or (untilEnd) all of it to the end of the stream. */
        private void drain(boolean untilEnd) throws IOException {
            while (true) {
                int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                // Output-format changes update the channel count and source rate, because the
                // decoded output may differ from what the container described.
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    resampler.setSourceRate(outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE));
                } else if (out >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(out);
                    // Only the valid region of the buffer is read. Codec output is treated as
                    // 16-bit little-endian PCM.
                    buffer.position(info.offset).limit(info.offset + info.size);
                    pcm(buffer.order(ByteOrder.LITTLE_ENDIAN), C.ENCODING_PCM_16BIT);
                    codec.releaseOutputBuffer(out, false);
                    // The end-of-stream flag ends draining in either mode.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return;
                    }
                } else if (!untilEnd) {
                    return;
                }
            }
        }

        /** 各声道取平均，合成单声道 */
        private void pcm(ByteBuffer buffer, int encoding) throws IOException {
            // Bytes per sample for each encoding. Any encoding not listed is read as 16-bit.
            int bytes = encoding == C.ENCODING_PCM_8BIT ? 1 : encoding == C.ENCODING_PCM_24BIT ? 3
                    : encoding == C.ENCODING_PCM_32BIT || encoding == C.ENCODING_PCM_FLOAT ? 4 : 2;
            // Only whole frames, one sample per channel, are read. Any trailing partial frame is
            // left unread in the buffer.
            while (buffer.remaining() >= bytes * channels) {
                int sum = 0;
                for (int c = 0; c < channels; c++) {
                    if (encoding == C.ENCODING_PCM_8BIT) {
                        // 8-bit PCM is unsigned, so 128 is subtracted and the result is shifted
                        // into 16-bit range. For example, 255 gives 127 << 8 = 32512.
                        sum += ((buffer.get() & 0xff) - 128) << 8;
                    } else if (encoding == C.ENCODING_PCM_24BIT) {
                        // The 24-bit value is assembled little-endian with its top byte
                        // sign-extended, then shifted right 8 to keep the high 16 bits.
                        sum += ((buffer.get() & 0xff) | (buffer.get() & 0xff) << 8 | buffer.get() << 16) >> 8;
                    } else if (encoding == C.ENCODING_PCM_32BIT) {
                        // Keeps the top 16 bits of a 32-bit sample.
                        sum += buffer.getInt() >> 16;
                    } else if (encoding == C.ENCODING_PCM_FLOAT) {
                        // Floats are clamped to [-1, 1] and then scaled. For example, 0.5 gives
                        // 16383.
                        sum += (int) (Math.max(-1f, Math.min(1f, buffer.getFloat())) * Short.MAX_VALUE);
                    } else {
                        sum += buffer.getShort();
                    }
                }
                // Integer average across channels, truncated toward zero. For example, a left
                // value of 1001 and a right value of -3000 give -999.
                resampler.push((short) (sum / channels));
            }
        }

        /**
         * Frees the codec if one was created.
         */
        void release() {
            if (codec != null) {
                codec.release();
            }
        }
    }

    /**
     * Linear-interpolation resampler to 16000 Hz that writes 16-bit little-endian samples.
     */
    private static class Resampler {
        private final OutputStream out;
        /**
         * Source samples per output sample. For example, 44100 Hz input gives 2.75625.
         */
        private double step;
        private double position;  // 下一个输出样本在源样本序列中的位置
        private long index;       // 下一个输入样本的序号
        /**
         * Last pushed source sample, the left end of each interpolation.
         */
        private short previous;
        /**
         * Total output bytes, two per sample. decodeToWav uses it as the WAV data size.
         */
        long bytesWritten;

        Resampler(int sourceRate, OutputStream out) {
            this.out = out;
            // Decoder passes the target rate here, so step starts at 1 until a format sets the
            // real source rate.
            setSourceRate(sourceRate);
        }

        /**
         * Changing the rate mid-stream only changes the spacing of later outputs. position and
         * index keep counting in source samples.
         */
        void setSourceRate(int sourceRate) {
            step = (double) sourceRate / TARGET_SAMPLE_RATE;
        }

        void push(short sample) throws IOException {
            // The very first sample has no predecessor, so it also serves as previous, and the
            // first output equals it.
            if (index == 0) {
                previous = sample;
            }
            // 输出位置落在 (index - 1, index] 之间时，在前后两个源样本间插值
            while (position <= index) {
                // t is how far the output lies from previous toward sample, in (0, 1]. With a step
                // of 2.75625, the output at position 2.75625 is produced when index 3 arrives,
                // with t = 0.75625.
                double t = position - (index - 1);
                int value = (int) Math.round(previous + (sample - previous) * t);
                // Written little-endian, low byte first. The rounded value lies between two
                // shorts, so it fits in 16 bits.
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
