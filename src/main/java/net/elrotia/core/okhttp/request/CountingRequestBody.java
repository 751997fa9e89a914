/*
 * Passes a request body through unchanged while counting the bytes written to the network sink.
 * After each write the listener gets the running total and the body's length.
 */
package net.elrotia.core.okhttp.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports how many of its bytes have been written.
 */
public class CountingRequestBody extends RequestBody {

    public final RequestBody delegate;

    private final Listener listener;

    public CountingRequestBody(RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            // -1 is OkHttp's value for an unknown length, and the listener then receives it.
            return -1;
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink countingSink = Okio.buffer(new CountingSink(sink));
        delegate.writeTo(countingSink);
        // The buffer holds bytes until it is flushed; without the flush, the last bytes would
        // reach neither the counting sink nor the network before writeTo returns.
        countingSink.flush();
    }

    public interface Listener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }

    private final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The total is cumulative and counted after the write succeeds, so for a body of known
            // length the last call reports bytesWritten equal to contentLength.
            bytesWritten += byteCount;
            if (listener != null) {
                listener.onRequestProgress(bytesWritten, contentLength());
            }
        }
    }
}
