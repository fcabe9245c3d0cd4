// Stand-in of the Niagara Framework host class javax.baja.naming.SlotPath: only the members this module calls.
// Body "/a/b" is absolute, "a/b" relative; names are escaped with '$' and two hex digits.
package javax.baja.naming;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SlotPath implements OrdQuery
{
  private final String body;
  private final String[] names;

  public SlotPath(String body)
  {
    if (body.startsWith("slot:")) body = body.substring(5);
    this.body = body;
    List<String> list = new ArrayList<>();
    for (String n : body.split("/")) if (!n.isEmpty()) list.add(n);
    this.names = list.toArray(new String[0]);
  }

  @Override public String getScheme() { return "slot"; }
  @Override public String getBody() { return body; }
  public boolean isAbsolute() { return body.startsWith("/"); }
  public int depth() { return names.length; }
  public String nameAt(int i) { return names[i]; }
  public String[] getNames() { return names.clone(); }
  @Override public String toString() { return "slot:" + body; }

  public static String escape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (byte b : s.getBytes(StandardCharsets.UTF_8))
    {
      char c = (char)(b & 0xff);
      boolean ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '_' || (c >= '0' && c <= '9' && sb.length() > 0);
      if (ok) sb.append(c);
      else sb.append('$').append(String.format("%02x", b & 0xff));
    }
    return sb.toString();
  }

  public static String unescape(String s)
  {
    if (s == null || s.indexOf('$') < 0) return s;
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '$' && isHex(s, i + 1))
      {
        out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
        i += 2;
      }
      else
      {
        byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
        out.write(b, 0, b.length);
      }
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }

  private static boolean isHex(String s, int i)
  {
    return i + 1 < s.length() && Character.digit(s.charAt(i), 16) >= 0 && Character.digit(s.charAt(i + 1), 16) >= 0;
  }

  public static boolean isValidName(String name)
  {
    return name != null && !name.isEmpty() && escape(unescape(name)).equals(name);
  }

  public static void verifyValidName(String name)
  {
    if (!isValidName(name)) throw new IllegalArgumentException("Invalid slot name: " + name);
  }
}
