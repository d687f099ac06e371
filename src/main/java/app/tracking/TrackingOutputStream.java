/*
 * Wraps an OutputStream and keeps a running count of bytes written, pushing each new total into a
 * RequestMetrics object. close writes the final count and a close time before closing the wrapped
 * stream. Any IOException sets an end time, goes to RequestMetricsUtil.recordFailure and is
 * rethrown.
 */
package app.tracking;

import java.io.IOException;
import java.io.OutputStream;

import app.util.counts.RequestMetrics;
import timing.Clock;

public final class TrackingOutputStream extends OutputStream {
    private final Clock clock;
    private final OutputStream out;

    RequestMetrics metrics;
    /**
     * -1 means nothing has been written yet; close only copies the count to the metrics once it
     * has moved off -1.
     */
    long bytesWritten = -1;

    public TrackingOutputStream(OutputStream out, RequestMetrics metrics, Clock clock) {
        this.out = out;
        this.metrics = metrics;
        this.clock = clock;
    }

    @Override
    public void close() throws IOException {
        if (bytesWritten != -1) {
            metrics.setBytesWritten(bytesWritten);
        }
        // The close time is set before the wrapped close, so it is recorded even when that close
        // fails.
        metrics.setCloseTime(clock.now());

        try {
            out.close();
        } catch(IOException e) {
            metrics.setEndTime(clock.now());
            RequestMetricsUtil.recordFailure(metrics);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            out.flush();
        } catch (IOException e) {
            metrics.setEndTime(clock.now());
            RequestMetricsUtil.recordFailure(metrics);
            throw e;
        }
    }

    @Override
    public void write(int b) throws IOException {
        try {
            this.out.write(b);

            // The count is updated only after the wrapped write returns, so a write that throws
            // adds nothing.
            long bytesWrittenLong = (bytesWritten == -1 ? 0 : bytesWritten) + 1;
            bytesWritten = bytesWrittenLong;
            metrics.setBytesWritten(bytesWrittenLong);
        } catch(IOException e) {
            metrics.setEndTime(clock.now());
            RequestMetricsUtil.recordFailure(metrics);
            throw e;
        }
    }

    @Override
    public void write(byte[] b) throws IOException {
        try {
            this.out.write(b);

            // Adds the whole array length: 100 bytes already written plus a 256-byte array gives
            // 356.
            bytesWritten = (bytesWritten == -1 ? 0 : bytesWritten) + b.length;
            metrics.setBytesWritten(bytesWritten);
        } catch(IOException e) {
            metrics.setEndTime(clock.now());
            RequestMetricsUtil.recordFailure(metrics);
            throw e;
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        try {
            this.out.write(b, off, len);

            bytesWritten = (bytesWritten == -1 ? 0 : bytesWritten) + len;
            metrics.setBytesWritten(bytesWritten);
        } catch(IOException e) {
            metrics.setEndTime(clock.now());
            RequestMetricsUtil.recordFailure(metrics);
            throw e;
        }
    }
}
