/*
 * Returns the 129 characters after the first '?' in a built-in string as bytes, with the last byte
 * zeroed, or null when a space follows the '?'.
 */
package teltetix;

public class EmbeddedDataReader {
  public static byte[] readEmbeddedBytes() {
    String separator = "?";
    String embeddedData = "poegjeteketedhesidomospomundetalexoshnadergodygjishtljeterseekehaktepaktennjekopjefalaskerkoandinosegentinok?31504A3556414E3631303035323600000000000000000000000000000000000000000000000000004D5633364E57485A00004E505048594D3039353746370000                       ";

    int index = embeddedData.indexOf(separator);
    int start = index + separator.length();
    if (embeddedData.charAt(start) == ' ') {
      // No data
      return null;
    }

    // Fixed width: 128 data characters plus one slot that becomes the terminator.
    String data = embeddedData.substring(start, start + 129);
    // getBytes uses the platform default charset, so characters outside ASCII could change the
    // byte count.
    byte[] signature = data.getBytes();
    signature[128] = 0;

    return signature;
  }
}
