// Stand-in of the Niagara Framework host class com.tridium.provisioningNiagara.ui.program.BProvisioningRobotEditor: only the members this module calls.
// Edits a provisioning robot's source; submitJob compiles that source with javax.tools against the
// class path and runs the robot on the station (in this VM, at once).
package com.tridium.provisioningNiagara.ui.program;

import com.tridium.program.Robot;
import com.tridium.provisioningNiagara.program.BProvisioningRobot;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.workbench.BWbEditor;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

public class BProvisioningRobotEditor extends BWbEditor
{
  private static final Logger LOG = Logger.getLogger("provisioningNiagara");

  private final BTextEditorPane sourcePane = new BTextEditorPane("", 30, 100, true);
  private BProvisioningRobot robot;

  public BProvisioningRobotEditor() { setChild("source", sourcePane); }

  @Override
  protected void doLoadValue(BObject value, Context cx)
  {
    robot = (BProvisioningRobot)value;
    sourcePane.setText(robot.getSource());
  }

  @Override
  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    BProvisioningRobot r = (BProvisioningRobot)value;
    r.setSource(sourcePane.getText());
    return r;
  }

  /** Compiles the loaded robot's source and runs it; fails if it does not compile. */
  public void submitJob() throws Exception
  {
    String source = robot.getSource();
    Matcher m = Pattern.compile("public\\s+class\\s+(\\w+)").matcher(source);
    if (!m.find()) throw new IllegalArgumentException("The robot source declares no public class");
    Path dir = Files.createTempDirectory("robot");
    try
    {
      Path file = dir.resolve(m.group(1) + ".java");
      Files.writeString(file, source);
      String classPath = System.getProperty("java.class.path") + File.pathSeparator
        + Paths.get(Robot.class.getProtectionDomain().getCodeSource().getLocation().toURI());
      JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
      ByteArrayOutputStream errors = new ByteArrayOutputStream();
      if (javac.run(null, errors, errors, "-proc:none", "-encoding", "UTF-8", "-classpath", classPath, "-d", dir.toString(), file.toString()) != 0)
        throw new IllegalStateException("The robot source does not compile:\n" + errors.toString(StandardCharsets.UTF_8));
      try (URLClassLoader loader = new URLClassLoader(new URL[] { dir.toUri().toURL() }, Robot.class.getClassLoader()))
      {
        Robot r = (Robot)loader.loadClass(m.group(1)).getDeclaredConstructor().newInstance();
        r.run();
        LOG.fine(r.getLogText());
      }
    }
    finally
    {
      try (Stream<Path> files = Files.walk(dir)) { files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
    }
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProvisioningRobotEditor.class);
}
