// Build step of 003_ux (run by exec-maven-plugin): makes rc/oasSupervisorUtils.built.min.js from the
// AMD scripts under rc/, each anonymous define(...) named by its RequireJS id
// (nmodule/<module>/rc/<path>), so one file defines them all. Scripts without a define are left out.
// Usage: java ConcatRc.java <module> <rc folder> <built file>
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ConcatRc
{
  /**
   * Only a define at the very start of a line counts. The first match is the one that gets named.
   */
  private static final Pattern DEFINE = Pattern.compile("(?m)^define\\(\\s*");

  public static void main(String[] args) throws IOException
  {
    String module = args[0];
    Path rc = Path.of(args[1]);
    Path out = Path.of(args[2]);
    List<Path> scripts;
    try (Stream<Path> s = Files.walk(rc))
    {
      // The output file is skipped so a rerun does not fold the previous build into the next one.
      // Sorting keeps the order the same between builds.
      scripts = s.filter(p -> p.toString().endsWith(".js") && !p.equals(out)).sorted().collect(Collectors.toList());
    }
    StringBuilder built = new StringBuilder();
    for (Path p : scripts)
    {
      String src = Files.readString(p, StandardCharsets.UTF_8);
      Matcher m = DEFINE.matcher(src);
      if (!m.find()) continue;
      // Backslashes become slashes so ids are the same on Windows.
      String rel = rc.relativize(p).toString().replace('\\', '/');
      // Cuts ".js": widget/base/A.js becomes nmodule/<module>/rc/widget/base/A.
      String id = "nmodule/" + module + "/rc/" + rel.substring(0, rel.length() - 3);
      built.append("// ").append(rel).append('\n')
        .append(src, 0, m.end()).append('\'').append(id).append("', ").append(src.substring(m.end()));
      // Ensures the next file's path comment starts on a line of its own.
      if (!src.endsWith("\n")) built.append('\n');
    }
    Files.createDirectories(out.getParent());
    Files.writeString(out, built, StandardCharsets.UTF_8);
  }
}
