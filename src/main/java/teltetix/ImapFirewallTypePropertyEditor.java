/*
 * Bean property editor that shows an int firewall type as one of four names and parses it back,
 * using two parallel arrays matched by index. For example, code 2 pairs with fwSOCKS4.
 */
package teltetix;

public class ImapFirewallTypePropertyEditor extends java.beans.PropertyEditorSupport
{
	private static String[] firewallTypeNames = { "fwNone", "fwTunnel", "fwSOCKS4", "fwSOCKS5" };
	private static int[] firewallTypeCodes = { 0, 1, 2, 3 };

	public String[] getTags() { return firewallTypeNames; }

	public String getJavaInitializationString()
	{
		// Returns the bare number as Java source, for example 3 for fwSOCKS5.
		return getValue().toString();
	}

	public String getAsText()
	{
		int value = ((Integer) this.getValue()).intValue();
		for (int i = 0; i < firewallTypeCodes.length; i++)
		{
			if (value == firewallTypeCodes[i]) return firewallTypeNames[i];
		}
		return "";
	}

	public void setAsText(String name) throws IllegalArgumentException
	{
		for (int i = 0; i < firewallTypeNames.length; i++)
		{
			if (name.equals(firewallTypeNames[i]))
			{
				this.setValue(new Integer(firewallTypeCodes[i]));
				return;
			}
		}
		// Matching is exact and case-sensitive, so fwsocks4 is rejected here.
		throw new IllegalArgumentException("bad property value");
	}
}
