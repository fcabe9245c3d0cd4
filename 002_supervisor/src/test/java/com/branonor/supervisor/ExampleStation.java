/*
 * Boots the example stations for tests inside a fresh temporary home. The constructor copies
 * ../example/config.bog, a path relative to the working directory, into home/src, optionally
 * passing its text through an edit first. It then boots it together with the remote example under
 * home/home. Tests look components up by ord with get() and files by path with file(). close()
 * stops and unpublishes every booted station.
 */
package com.branonor.supervisor;

import com.branonor.supervisor.service.BOasSupervisorService;
import com.tridium.nd.BNiagaraStation;
import com.tridium.sys.station.StationMain;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.UnaryOperator;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;

/** Test support: boots the README's example stations in a fresh station home. */
public final class ExampleStation implements AutoCloseable
{
  /**
   * The root given by the test; the station home itself is the "home" directory under it.
   */
  public final Path home;
  public final List<BStation> stations;

  /**
   * Boots the example unchanged by using an identity edit.
   */
  public ExampleStation(Path home) throws Exception { this(home, s -> s); }

  /** Boots the example, its config.bog first passed through the edit. */
  public ExampleStation(Path home, UnaryOperator<String> edit) throws Exception
  {
    this.home = home;
    Path bog = Files.createDirectories(home.resolve("src")).resolve("config.bog");
    // The whole file is read and written as UTF-8 text. The edit sees the full text, so a
    // String.replace that matches nothing leaves the config unchanged without an error.
    Files.write(bog, edit.apply(new String(Files.readAllBytes(new File("../example/config.bog").toPath()), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
    stations = StationMain.boot(home.resolve("home").toFile(), bog.toFile(), new File("../example/remote/config.bog"));
  }

  public BOasSupervisorService service() { return (BOasSupervisorService)get("station:|slot:/Services/OasSupervisorService"); }

  /**
   * Throws ClassCastException if the ord resolves to something that is not a component.
   */
  public BComponent get(String ord) { return (BComponent)BOrd.make(ord).get(); }

  public Path file(String homePath) { return home.resolve("home").resolve(homePath); }

  @Override
  public void close()
  {
    // Each station is stopped before it is unpublished.
    for (BStation s : stations) { s.stop(); BNiagaraStation.unpublish(s); }
  }
}
