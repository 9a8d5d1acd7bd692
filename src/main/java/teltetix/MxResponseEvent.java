package teltetix;

import java.util.EventObject;

/**
 * One response reported by Mx.fireResponse, which sets every field below. requestId links it to
 * the request that produced it.
 */
public class MxResponseEvent extends EventObject {

  /** DNS Query RequestId. */
  public int requestId = 0;

  /** Domain part of the queried E-mail address. */
  public String domain = null;

  /** A mail server that can receive messages for the queried domain. */
  public String mailServer = null;

  /** The precedence value of the mail server. */
  public int precedence = 0;

  /** Time to live for the record. */
  public int timeToLive = 0;

  /** The status code contained in the response. */
  public int statusCode = 0;

  /** The response as a string. */
  public String description = null;

  public MxResponseEvent(Object source) {
    super(source);
  }

}
