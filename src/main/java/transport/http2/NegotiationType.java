/*
 * Enumerates two negotiation modes, TLS and plaintext; the whole type is marked deprecated.
 */
package transport.http2;

@Deprecated
public enum NegotiationType {
  TLS,

  PLAINTEXT,
}
