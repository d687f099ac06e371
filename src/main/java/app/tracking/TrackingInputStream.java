/*
 * Wraps an InputStream and records how long reading takes and how many bytes pass through, storing
 * both in a shared RequestMetrics object. Each read or skip sets a start time on first use when
 * the metrics supplied none. It also adds the returned count to a running total that is pushed to
 * the metrics. The first end-of-stream result from a read sets the end time and completes the
 * metrics. close sets an end time if none was set, writes the totals and completes the metrics. An
 * IOException from the wrapped stream sets the current time as end time, goes to
 * RequestMetricsUtil.recordFailure and is rethrown unchanged.
 */
package app.tracking;

import java.io.IOException;
import java.io.InputStream;

import app.util.counts.RequestMetrics;
import timing.Clock;

public final class TrackingInputStream extends InputStream {
    private final Clock clock;
    private final InputStream in;
    private final RequestMetrics metrics;

    // -1 marks a value that has not been recorded yet
    private long bytesRead = -1;
    private long endTime = -1;
    /**
     * Seeded from the metrics in the constructor; if they report -1, the first read or skip sets
     * it instead.
     */
    private long startTime;

    public TrackingInputStream(InputStream in, RequestMetrics metrics, Clock clock) {
        this.clock = clock;
        this.in = in;
        this.metrics = metrics;
        this.startTime = metrics.getStartTime();
    }

    @Override
    public int available() throws IOException {
        try {
            return this.in.available();
        } catch (IOException e) {
            metrics.setEndTime(clock.now());
            RequestMetricsUtil.recordFailure(metrics);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        long now = clock.now();
        // An end time already set at end of stream is kept, so closing later does not stretch the
        // recorded duration.
        if (endTime == -1) {
            endTime = now;
        }

        try {
            in.close();
            // A count still at -1 means no read or skip was seen, so the metrics keep whatever
            // byte count they already had.
            if (bytesRead != -1) {
                metrics.setBytesRead(bytesRead);
            }
            if (startTime != -1) {
                metrics.setStartTime(startTime);
            }
            metrics.setEndTime(endTime);
            metrics.complete();
        } catch(IOException e) {
            // The failure path takes a fresh timestamp rather than endTime, so the moment of
            // failure is recorded as the end.
            metrics.setEndTime(clock.now());
            RequestMetricsUtil.recordFailure(metrics);
            throw e;
        }
    }

    @Override
    public void mark(int readlimit) {
        this.in.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return this.in.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            int result = this.in.read();
            // The timestamp is taken after the wrapped read returns, so time spent blocked in that
            // read falls before it.
            long now = clock.now();

            if (startTime == -1) {
                startTime = now;
            }

            // The endTime guard lets only the first end-of-stream result complete the metrics from
            // a read.
            if (result == -1 && endTime == -1) {
                endTime = now;

                metrics.setEndTime(now);
                metrics.complete();
            } else {
                // A single-byte read adds one: after three bytes the total goes from 3 to 4, and
                // the first byte turns -1 into 1.
                long bytesReadLong = (this.bytesRead == -1 ? 0 : this.bytesRead) + 1;
                bytesRead = bytesReadLong;
                metrics.setBytesRead(bytesReadLong);
            }

            return result;
        } catch(IOException e) {
            metrics.setEndTime(clock.now());
            RequestMetricsUtil.recordFailure(metrics);
            throw e;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        try {
            int result = this.in.read(b);
            long now = clock.now();

            if (startTime == -1) {
                startTime = now;
            }

            if (result == -1 && endTime == -1) {
                endTime = now;

                metrics.setEndTime(now);
                metrics.complete();
            } else {
                // The total grows by the count the wrapped stream returned, not by b.length: a
                // first read that returns 300 into a 1024-byte array records 300.
                bytesRead = (bytesRead == -1 ? 0 : bytesRead) + result;
                metrics.setBytesRead(bytesRead);
            }

            return result;
        } catch(IOException e) {
            metrics.setEndTime(clock.now());
            RequestMetricsUtil.recordFailure(metrics);
            throw e;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            int result = this.in.read(b, off, len);
            long now = clock.now();

            if (startTime == -1) {
                startTime = now;
            }

            if (result == -1 && endTime == -1) {
                endTime = now;

                metrics.setEndTime(now);
                metrics.complete();
            } else {
                bytesRead = (bytesRead == -1 ? 0 : bytesRead) + result;
                metrics.setBytesRead(bytesRead);
            }

            return result;
        } catch(IOException e) {
            metrics.setEndTime(clock.now());
            RequestMetricsUtil.recordFailure(metrics);
            throw e;
        }
    }

    @Override
    public void reset() throws IOException {
        try {
            // The running total is not rolled back here, so bytes read again after a reset are
            // counted again.
            this.in.reset();
        } catch(IOException e) {
            metrics.setEndTime(clock.now());
            RequestMetricsUtil.recordFailure(metrics);
            throw e;
        }
    }

    @Override
    public long skip(long n) throws IOException {
        try {
            // Skipped bytes count toward the same total as bytes read; the -1 branch below only
            // sets the end time and, unlike read, does not complete the metrics.
            long result = this.in.skip(n);
            long now = clock.now();

            if (startTime == -1) {
                startTime = now;
            }

            if (result == -1 && endTime == -1) {
                endTime = now;
                metrics.setEndTime(now);
            } else {
                bytesRead = (bytesRead == -1 ? 0 : bytesRead) + result;
                metrics.setBytesRead(bytesRead);
            }

            return result;
        } catch(IOException e) {
            metrics.setEndTime(clock.now());
            RequestMetricsUtil.recordFailure(metrics);
            throw e;
        }
    }
}
