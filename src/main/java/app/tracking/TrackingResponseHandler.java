/*
 * Records response details into RequestMetrics and then hands the response to a wrapped
 * ResponseHandler, whose result is returned to the caller.
 */
package app.tracking;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import app.util.counts.RequestMetrics;
import timing.Clock;

public class TrackingResponseHandler<T> implements ResponseHandler<T> {
    private final ResponseHandler<? extends T> delegate;
    private final Clock clock;
    private final RequestMetrics metrics;

    public TrackingResponseHandler(ResponseHandler<? extends T> delegate, Clock clock, RequestMetrics metrics) {
        this.delegate = delegate;
        this.clock = clock;
        this.metrics = metrics;
    }

    @Override
    public T handleResponse(HttpResponse response) throws IOException {
        // End time, status, length and type are recorded and the metrics completed before the
        // delegate runs. Time spent in the delegate is therefore not measured, and an exception it
        // throws reaches the caller without a failure record.
        metrics.setEndTime(clock.now());
        metrics.setStatusCode(response.getStatusLine().getStatusCode());

        Long contentLength = RequestMetricsUtil.getContentLength(response);
        // A null length or type leaves that field of the metrics as it was.
        if (contentLength != null) {
            metrics.setBytesRead(contentLength);
        }

        String contentType = RequestMetricsUtil.getContentType(response);
        if (contentType != null) {
            metrics.setContentType(contentType);
        }

        metrics.complete();
        return delegate.handleResponse(response);
    }
}
