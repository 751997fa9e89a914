/*
 * Shrinks an over-limit video on a single background thread and reports back through a main-thread
 * Handler. compress decides whether work is needed, names a fresh output file in the media cache
 * and hands the job to transcode. transcode decodes the first video track, copies each YUV frame
 * into an H.264 encoder whose bit rate comes from the limit, and muxes the encoded samples. It
 * then copies the first audio track unchanged. Jobs queue on the executor and run one after
 * another, and each item's fields are changed on the main thread once its result is known.
 */
package com.elrotia.widgets.compressor

import android.content.Context
import android.media.Image
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.matisse.internal.entity.Item
import com.elrotia.widgets.matisse.internal.entity.SelectionSpec
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Brings a picked video under the pick's size limit (SelectionSpec.maxMediaSize, in MB): the
 * picture is encoded again as H.264 at the bit rate that fits the limit, the sound is kept as it
 * is. A video already small enough, or a pick without a limit, is left alone. On success the item
 * points at the new file; on failure it keeps its own. The listener hears on the main thread.
 */
object VideoCompressor {

    /**
     * The sound is not encoded again; this value is only taken off the budget when the video bit
     * rate is worked out.
     */
    private const val AUDIO_BIT_RATE = 128_000
    /**
     * This is the floor for the video bit rate, so a long video can still come out above the
     * limit. Success is then judged only against the original size.
     */
    private const val MIN_VIDEO_BIT_RATE = 300_000
    /**
     * Each dequeue waits at most 10 ms, so the loops poll rather than block.
     */
    private const val TIMEOUT_US = 10_000L

    /**
     * A single worker thread runs the compressions one at a time, in the order they were called.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    interface CompressListener {
        fun onStart(item: Item, outputFilePath: String)
        fun onSuccess(item: Item, outputFilePath: String)
        fun onFail(item: Item, outputFilePath: String)
        fun onProgress(item: Item, outputFilePath: String, percent: Float)
    }

    @JvmStatic
    fun compress(context: Context, item: Item, listener: CompressListener) {
        // maxMediaSize is in MB. For example, 20 gives 20 × 1024 × 1024 = 20,971,520 bytes.
        val limit = SelectionSpec.getInstance().maxMediaSize * 1024L * 1024L
        // An item size of 0 or less is not in the range, so it goes on to compression instead of
        // passing through.
        if (limit <= 0 || item.size in 1..limit) {
            listener.onSuccess(item, item.path ?: "")
            return
        }
        val dir = File(WidgetsUtils.getCacheMediaPath(context)).apply { mkdirs() }
        // A random name keeps queued jobs from writing to the same file.
        val output = File(dir, "video_" + UUID.randomUUID() + ".mp4")
        listener.onStart(item, output.path)
        // Only the application context reaches the worker thread, so the queued job holds no
        // activity.
        val appContext = context.applicationContext
        executor.execute {
            val done = try {
                transcode(appContext, item.uri, output, limit) { percent ->
                    main.post { listener.onProgress(item, output.path, percent) }
                }
                // Success means an output that is not empty and is strictly smaller than the
                // original; a bigger result counts as failure.
                output.length() in 1 until item.size
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // The item's fields change in the same main-thread post as the listener call, so
            // listeners see them already updated.
            main.post {
                if (done) {
                    item.uri = Uri.fromFile(output)
                    item.path = output.absolutePath
                    item.size = output.length()
                    listener.onSuccess(item, output.path)
                } else {
                    // A failed or unhelpful output is deleted, and the item keeps its original
                    // uri, path and size.
                    output.delete()
                    listener.onFail(item, output.path)
                }
            }
        }
    }

    /**
     * Everything created here is released in finally whichever step throws. The muxer is stopped
     * only on the normal path, after both tracks are written.
     */
    private fun transcode(context: Context, source: Uri, output: File, limit: Long, progress: (Float) -> Unit) {
        val extractor = MediaExtractor()
        val muxer = MediaMuxer(output.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        var decoder: MediaCodec? = null
        var encoder: MediaCodec? = null
        try {
            extractor.setDataSource(context, source, null)
            var videoTrack = -1
            var audioTrack = -1
            for (i in 0 until extractor.trackCount) {
                // Tracks without a MIME type are skipped, and only the first video track and first
                // audio track are kept.
                val mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME) ?: continue
                if (videoTrack < 0 && mime.startsWith("video/")) videoTrack = i
                if (audioTrack < 0 && mime.startsWith("audio/")) audioTrack = i
            }
            // A source without video throws here, and compress turns that into onFail.
            require(videoTrack >= 0) { "no video track" }
            val inFormat = extractor.getTrackFormat(videoTrack)
            val width = inFormat.getInteger(MediaFormat.KEY_WIDTH)
            val height = inFormat.getInteger(MediaFormat.KEY_HEIGHT)
            val durationUs = if (inFormat.containsKey(MediaFormat.KEY_DURATION)) inFormat.getLong(MediaFormat.KEY_DURATION) else 0L
            // The rotation is carried as a hint in the MP4 instead of being applied to the pixels,
            // so the stored width and height are kept.
            if (inFormat.containsKey(MediaFormat.KEY_ROTATION)) muxer.setOrientationHint(inFormat.getInteger(MediaFormat.KEY_ROTATION))
            // Nine tenths of the limit over the length, less the sound, is left for the picture.
            val seconds = (durationUs / 1_000_000.0).coerceAtLeast(1.0)
            // A length that is unknown or under a second counts as one second. For example, a 20
            // MB limit over 60 s gives 20,971,520 × 8 × 0.9 / 60 − 128,000 ≈ 2,388,582 bps.
            val bitRate = ((limit * 8 * 0.9 / seconds) - AUDIO_BIT_RATE).toInt().coerceAtLeast(MIN_VIDEO_BIT_RATE)

            val outFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
                // Flexible YUV lets the codec hand out frames as Image objects, which copy reads
                // and writes.
                setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
                setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
                setInteger(MediaFormat.KEY_FRAME_RATE, if (inFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) inFormat.getInteger(MediaFormat.KEY_FRAME_RATE) else 30)
                // Asks the encoder for a key frame every 2 seconds.
                setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2)
            }
            val enc = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC).apply {
                configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                start()
            }
            encoder = enc
            // The decoder is asked for the same flexible layout, so that getOutputImage returns
            // planes copy can read.
            inFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
            decoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME)!!).apply {
                configure(inFormat, null, null, 0)
                start()
            }
            // The audio track is added before the muxer starts, because MediaMuxer takes no tracks
            // after start. The video track follows once the encoder reports its output format.
            val muxAudio = if (audioTrack >= 0) muxer.addTrack(extractor.getTrackFormat(audioTrack)) else -1
            var muxVideo = -1
            var muxerStarted = false

            // The picture: extractor → decoder → (YUV copy) → encoder → muxer.
            extractor.selectTrack(videoTrack)
            val info = MediaCodec.BufferInfo()
            val encoded = MediaCodec.BufferInfo()
            var inputDone = false
            var decodeDone = false
            var encodeDone = false
            // Takes what the encoder has made so far into the file; it needs that room for more input.
            fun drainEncoder() {
                // With the 10 ms timeout, INFO_TRY_AGAIN_LATER and the other negative codes simply
                // fall through.
                val outIndex = enc.dequeueOutputBuffer(encoded, TIMEOUT_US)
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxVideo = muxer.addTrack(enc.outputFormat)
                    // The muxer starts only once the encoder's real format is known, and by then
                    // both tracks have been added.
                    muxer.start()
                    muxerStarted = true
                } else if (outIndex >= 0) {
                    val data = enc.getOutputBuffer(outIndex)!!
                    // The codec config is already carried by the format given to addTrack, so only
                    // real samples are written, and none before the muxer has started.
                    if (encoded.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0 && encoded.size > 0 && muxerStarted) {
                        muxer.writeSampleData(muxVideo, data, encoded)
                    }
                    enc.releaseOutputBuffer(outIndex, false)
                    // The end-of-stream flag on the encoder's output is what ends the main loop.
                    encodeDone = encoded.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                }
            }
            while (!encodeDone) {
                if (!inputDone) {
                    // Feeds compressed samples until the extractor runs dry, then queues an empty
                    // end-of-stream buffer.
                    val index = decoder.dequeueInputBuffer(TIMEOUT_US)
                    if (index >= 0) {
                        val size = extractor.readSampleData(decoder.getInputBuffer(index)!!, 0)
                        if (size < 0) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            decoder.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                if (!decodeDone) {
                    val index = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
                    if (index >= 0) {
                        val eos = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                        // Waits for room in the encoder and drains its output meanwhile, because a
                        // full encoder takes no input until its output is taken.
                        var inIndex = enc.dequeueInputBuffer(TIMEOUT_US)
                        while (inIndex < 0) {
                            drainEncoder()
                            inIndex = enc.dequeueInputBuffer(TIMEOUT_US)
                        }
                        // Empty decoder buffers and end of stream pass on as empty input, and only
                        // the last one carries the end flag.
                        if (eos || info.size == 0) {
                            enc.queueInputBuffer(inIndex, 0, 0, info.presentationTimeUs, if (eos) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
                        } else {
                            copy(decoder.getOutputImage(index)!!, enc.getInputImage(inIndex)!!)
                            // The length is that of a YUV 4:2:0 frame, width × height × 3/2. For
                            // example, 1280×720 gives 1,382,400 bytes.
                            enc.queueInputBuffer(inIndex, 0, width * height * 3 / 2, info.presentationTimeUs, 0)
                            // Progress stops at 99 during the picture pass, and 100 is reported
                            // only after the sound has been copied.
                            if (durationUs > 0) progress((info.presentationTimeUs * 100f / durationUs).coerceAtMost(99f))
                        }
                        // The decoder buffer is released without rendering, once its image has
                        // been copied.
                        decoder.releaseOutputBuffer(index, false)
                        decodeDone = eos
                    }
                }
                drainEncoder()
            }

            // The sound, copied sample by sample.
            if (audioTrack >= 0) {
                // The video track is unselected and the extractor rewound, so the audio pass reads
                // from the start.
                extractor.unselectTrack(videoTrack)
                extractor.selectTrack(audioTrack)
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                // Each audio sample has to fit in this 1 MiB buffer.
                val buffer = java.nio.ByteBuffer.allocate(1 shl 20)
                while (true) {
                    val size = extractor.readSampleData(buffer, 0)
                    if (size < 0) break
                    // Only the key-frame flag is kept from the extractor's sample flags, and info
                    // is reused from the picture pass.
                    info.set(0, size, extractor.sampleTime, extractor.sampleFlags and MediaCodec.BUFFER_FLAG_KEY_FRAME)
                    muxer.writeSampleData(muxAudio, buffer, info)
                    extractor.advance()
                }
            }
            progress(100f)
            muxer.stop()
        } finally {
            decoder?.release()
            encoder?.release()
            extractor.release()
            muxer.release()
        }
    }

    /** Copies a decoded YUV 4:2:0 frame into the encoder's input, plane by plane. */
    private fun copy(src: Image, dst: Image) {
        // Planes come in the order Y, U, V, and the two chroma planes are half width and half
        // height.
        for (p in 0 until 3) {
            val from = src.planes[p]
            val to = dst.planes[p]
            // Sizes come from the encoder's image. For example, 1280×720 copies 1280 bytes per Y
            // row and 640 bytes per chroma row over 360 rows.
            val w = if (p == 0) dst.width else dst.width / 2
            val h = if (p == 0) dst.height else dst.height / 2
            val inBuf = from.buffer
            val outBuf = to.buffer
            for (row in 0 until h) {
                // When both sides are packed per pixel, a whole row goes in one bulk put. The row
                // stride can be wider than the row, so each row is placed at its own offset.
                if (from.pixelStride == 1 && to.pixelStride == 1) {
                    val line = inBuf.duplicate()
                    line.position(row * from.rowStride)
                    line.limit(row * from.rowStride + w)
                    outBuf.position(row * to.rowStride)
                    outBuf.put(line)
                } else {
                    for (col in 0 until w) {
                        // Otherwise each byte is placed by absolute index, using both sides' row
                        // and pixel strides, as interleaved chroma with pixelStride 2 needs.
                        outBuf.put(row * to.rowStride + col * to.pixelStride, inBuf.get(row * from.rowStride + col * from.pixelStride))
                    }
                }
            }
        }
    }
}
