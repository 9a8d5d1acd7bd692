/*
 * Holds a stdout text chunk and its EOL flag, both set by Rexec.fireStdout before dispatch.
 */
package teltetix;

import java.util.EventObject;

public class RexecStdoutEvent extends EventObject
{
  public RexecStdoutEvent(Object source)
  {
    super(source);
  }

  public byte[] text = null;

  public boolean EOL = false;

}
