/*
 * Builds the ordered HTTP/2 header list for a gRPC request from caller-supplied Metadata.
 * Pseudo-headers, the user agent and the gRPC-required headers come first. Then the user metadata
 * follows, converted to raw key/value byte pairs and filtered so it cannot duplicate or override
 * the reserved entries. The passed Metadata is changed in place, because its content-type, te and
 * user-agent entries are removed.
 */
package transport.http2;

import com.google.common.base.Preconditions;

import io.grpc.InternalMetadata;
import io.grpc.Metadata;
import io.grpc.internal.GrpcUtil;
import io.grpc.internal.TransportFrameUtil;
import io.grpc.okhttp.internal.framed.Header;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

class Http2Headers {

  public static final Header HTTPS_SCHEME = new Header(Header.TARGET_SCHEME, "https");
  public static final Header HTTP_SCHEME = new Header(Header.TARGET_SCHEME, "http");
  public static final Header POST_METHOD = new Header(Header.TARGET_METHOD, "POST");
  public static final Header GET_METHOD = new Header(Header.TARGET_METHOD, "GET");
  public static final Header GRPC_CONTENT_TYPE = new Header(GrpcUtil.CONTENT_TYPE_KEY.name(), "application/grpc");
  public static final Header TE_TRAILERS = new Header("te", "trailers");

  public static List<Header> createRequestHeaders(
      Metadata headers,
      String defaultPath,
      String authority,
      String userAgent,
      boolean useGet,
      boolean usePlaintext) {
    Preconditions.checkNotNull(headers, "headers");
    Preconditions.checkNotNull(defaultPath, "defaultPath");
    Preconditions.checkNotNull(authority, "authority");

    // Room for the 7 headers added below besides the user-defined ones.
    int http2HeadersSize = 7;

    // Remove reserved headers; they are set below.
    headers.discardAll(GrpcUtil.CONTENT_TYPE_KEY);
    // These removals also affect the caller's Metadata object, not just the built list.
    headers.discardAll(GrpcUtil.TE_HEADER);
    headers.discardAll(GrpcUtil.USER_AGENT_KEY);

    // Capacity is the seven fixed entries plus the metadata count after the discards, so the list
    // is sized ahead of time.
    List<Header> http2Headers = new ArrayList<>(http2HeadersSize + InternalMetadata.headerCount(headers));

    // Scheme, method, authority and path are pseudo-headers, and HTTP/2 requires them before any
    // regular header.
    http2Headers.add(usePlaintext ? HTTP_SCHEME : HTTPS_SCHEME);
    http2Headers.add(useGet ? GET_METHOD : POST_METHOD);

    // Set the authority header.
    http2Headers.add(new Header(Header.TARGET_AUTHORITY, authority));

    // Set the request path.
    http2Headers.add(new Header(Header.TARGET_PATH, defaultPath));

    // Set the user agent.
    http2Headers.add(new Header(GrpcUtil.USER_AGENT_KEY.name(), userAgent));

    // Set the headers required by GRPC.
    http2Headers.add(GRPC_CONTENT_TYPE);
    http2Headers.add(TE_TRAILERS);

    // Add the user-defined headers.
    byte[][] http2HeadersAry = TransportFrameUtil.toHttp2Headers(headers);
    // The array alternates keys and values, so the loop steps by two and index i + 1 holds the
    // value for key i.
    for (int i = 0; i < http2HeadersAry.length; i += 2) {
      ByteString key = ByteString.of(http2HeadersAry[i]);
      // The value bytes are wrapped only when the key passes the filter.
      if (isAllowedHeader(key.utf8())) {
        ByteString value = ByteString.of(http2HeadersAry[i + 1]);
        http2Headers.add(new Header(key, value));
      }
    }
    return http2Headers;
  }

  /** Implements the user-defined metadata filter. */
  private static boolean isAllowedHeader(String key) {
    // Rejects names starting with ':' and, case-insensitively, content-type and user-agent; te
    // entries were already discarded above, so they never reach this check.
    return !(key.startsWith(":")
        || GrpcUtil.CONTENT_TYPE_KEY.name().equalsIgnoreCase(key)
        || GrpcUtil.USER_AGENT_KEY.name().equalsIgnoreCase(key));
  }
}
