/*
 * Holds a stderr text chunk and its EOL flag, both set by Rexec.fireStderr before dispatch.
 */
package teltetix;

import java.util.EventObject;

public class RexecStderrEvent extends EventObject
{
  public RexecStderrEvent(Object source)
  {
    super(source);
  }

  public byte[] text = null;

  public boolean EOL = false;

}
