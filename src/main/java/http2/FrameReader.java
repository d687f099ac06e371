package http2;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.Header;
import io.grpc.okhttp.internal.framed.HeadersMode;
import io.grpc.okhttp.internal.framed.Settings;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.util.List;

/** Reads HTTP/2 transport frames. */
public interface FrameReader extends Closeable {
  /**
   * Reads a single frame and passes it to {@code handler}.
   */
  boolean readFrame(FrameHandler handler) throws IOException;

  /** Receives the frames read by a {@link FrameReader}. */
  interface FrameHandler {
    void data(boolean inFinished, int streamId, okio.BufferedSource source, int length) throws EOFException;

    /**
     * Creates or updates incoming headers for a stream.
     */
    void headers(boolean inFinished, boolean outFinished, int streamId, int associatedStreamId,
                 List<Header> headerBlock, HeadersMode headersMode);

    void rstStream(int streamId, ErrorCode errorCode);

    void settings(boolean clearPrevious, Settings settings);

    void ping(boolean ack, int payload1, int payload2);

    /**
     * Notifies that the peer has started a graceful shutdown.
     */
    void goAway(int lastGoodStreamId, ErrorCode errorCode, okio.ByteString debugData);

    /**
     * Called when the peer adds {@code windowSizeIncrement} bytes of payload capacity.
     */
    void windowUpdate(int streamId, long windowSizeIncrement);

    /**
     * An ACK for previously-transmitted settings.
     */
    void settingsAck();

    /**
     * Called when a PUSH_PROMISE frame is received from the peer.
     *
     * @param streamId originating stream ID
     * @param promisedStreamId promised stream ID
     * @param requestHeaders request headers of the promised push
     */
    void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders);

    /**
     * Receives a priority change for the stream {@code streamId}.
     */
    void priority(int streamId, int streamDependency, int weight, boolean exclusive);
  }
}
