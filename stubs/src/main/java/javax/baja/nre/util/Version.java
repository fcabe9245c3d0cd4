// Stand-in of the Niagara Framework host class javax.baja.nre.util.Version: only the members this module calls.
package javax.baja.nre.util;

public final class Version implements Comparable<Version>
{
  private final int[] parts;

  private Version(int[] parts) { this.parts = parts; }

  public static Version make(String s)
  {
    if (s == null || s.trim().isEmpty()) return new Version(new int[0]);
    String[] p = s.trim().split("\\.");
    int[] parts = new int[p.length];
    for (int i = 0; i < p.length; i++) parts[i] = Integer.parseInt(p[i]);
    return new Version(parts);
  }

  @Override
  public int compareTo(Version o)
  {
    for (int i = 0; i < Math.max(parts.length, o.parts.length); i++)
    {
      int a = i < parts.length ? parts[i] : 0, b = i < o.parts.length ? o.parts[i] : 0;
      if (a != b) return Integer.compare(a, b);
    }
    return 0;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (int p : parts) sb.append(sb.length() == 0 ? "" : ".").append(p);
    return sb.toString();
  }
}
