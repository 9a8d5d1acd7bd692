/*
 * Event carrying one header as a field name and a value, both null until set.
 */
package teltetix;

import java.util.EventObject;

public class SoapHeaderEvent extends EventObject {

  public String field = null;
  public String value = null;

  public SoapHeaderEvent(Object value) {
    super(value);
  }

}
