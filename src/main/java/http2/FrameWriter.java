package http2;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.Header;
import io.grpc.okhttp.internal.framed.Settings;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/** Writes HTTP/2 transport frames. */
public interface FrameWriter extends Closeable {
  /**
   * Maximum size of a {@link #data(boolean, int, okio.Buffer, int) data} frame.
   */
  int maxDataLength();

  /** Writes the connection preface, if necessary. */
  void connectionPreface() throws IOException;

  /** Applies the peer's {@link Settings} to this writer. */
  void applyAndAckSettings(Settings peerSettings) throws IOException;

  /**
   * Sends data frames.
   *
   * <p>Frames sent by this method will be no longer than {@link #maxDataLength()} bytes.
   */
  void data(boolean outFinished, int streamId, okio.Buffer source, int byteCount)
      throws IOException;

  /** Sends a settings frame. */
  void settings(Settings settings) throws IOException;

  /** Sends a ping frame. */
  void ping(boolean ack, int payload1, int payload2) throws IOException;

  void flush() throws IOException;

  /** Sends a window update of {@code windowSizeIncrement}. */
  void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

  /** Sends a rst_stream frame. */
  void rstStream(int streamId, ErrorCode errorCode) throws IOException;

  /** Writes headers frames. */
  void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
      List<Header> headerBlock) throws IOException;

  /**
   * Sends a GOAWAY frame indicating the peer should not initiate new streams on this
   * connection.
   *
   * @param lastGoodStreamId the highest peer-initiated streamId that was processed
   */
  void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;
}
