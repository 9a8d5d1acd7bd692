/*
 * Event object describing a message part: id, size, content type, filename, encoding, parameters
 * and multipart mode, unset until assigned.
 */
package teltetix;

public class ImapMessagePartEvent extends java.util.EventObject
{
  public String partId = null;
  public int size = 0;
  public String contentType = null;
  public String filename = null;
  public String contentEncoding = null;
  public String parameters = null;
  public String multipartMode = null;

  public ImapMessagePartEvent(Object source) { 
    super(source); 
  }

  }
