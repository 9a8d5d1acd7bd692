/*
 * Lets bean builders show and edit the firewallType integer as one of four names, mapping by index
 * between the parallel tags and tagValues arrays. The two arrays must keep the same length and
 * order, and their values match Rexec's constants fwNone to fwSOCKS5.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class RexecFirewallTypePropertyEditor extends PropertyEditorSupport
{
  private static String[] tags =
    new String[]
    {
      "fwNone", "fwTunnel", "fwSOCKS4", "fwSOCKS5"
    };
  private static int[] tagValues =
    new int[]
    {
      0, 1, 2, 3
    };

  public String[] getTags()
  {
    return tags;
  }
  public String getJavaInitializationString()
  {
    return getValue().toString();
  }
  public String getAsText()
  {
    int current = ((Integer)getValue()).intValue();
    for (int i = 0; i < tagValues.length; i++)
    {
      if (current == tagValues[i])
        return tags[i];
    }
    return "";
  }
  /**
   * The match is exact and case-sensitive: for example, "fwSOCKS4" is found at index 2 and stores
   * 2, while any other text throws.
   */
  public void setAsText(String currentAsString) throws IllegalArgumentException
  {
    for (int i = 0; i < tags.length; i++)
    {
      if (currentAsString.equals(tags[i]))
      {
        setValue(new Integer(tagValues[i]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }
}
