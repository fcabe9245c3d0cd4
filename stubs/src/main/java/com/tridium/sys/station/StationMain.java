// Stand-in of the Niagara Framework station runner: boots stations from config.bog files, starts
// them, reaches steady state and keeps them running until stopped. The first file is this VM's
// station; any further ones are stations a NiagaraStation reaches by their name (no Fox).
// Settings (system properties): niagara.stationHome (folder), niagara.webPort, niagara.webUser.
// Standard input takes commands: get <ord>, invoke <ord> <action> [arg], save, quit.
package com.tridium.sys.station;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import com.tridium.nd.BNiagaraStation;

import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BStation;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.web.BWebService;

public final class StationMain
{
  private static final Logger LOG = Logger.getLogger("sys.station");

  private StationMain() {}

  /** Boots the stations of the files (the first is this VM's own) and answers them, started and steady. */
  public static List<BStation> boot(File home, File... bogs) throws Exception
  {
    List<BStation> stations = new ArrayList<>();
    for (File bog : bogs) stations.add(BogFile.load(bog));
    Sys.setStationHome(home);
    Sys.setStation(stations.get(0));
    for (int i = stations.size() - 1; i >= 0; i--)
    {
      BStation s = stations.get(i);
      File stationHome = i == 0 ? home : new File(home, "stations/" + s.getStationName());
      stationHome.mkdirs();
      copyMissing(bogs[i].getAbsoluteFile().getParentFile(), stationHome, bogs);
      s.setHome(stationHome);
      s.setSaver(() -> { try { BogFile.save(s, new File(stationHome, "config.bog")); } catch (Exception e) { throw new RuntimeException(e); } });
      configureWeb(s, i == 0);
      BNiagaraStation.publish(s);
      s.start();
      s.steadyState();
      LOG.info("station " + s.getStationName() + " started at steady state");
    }
    return stations;
  }

  /** The files beside a config.bog belong to its station home: copied there where missing. */
  private static void copyMissing(File from, File to, File[] bogs) throws java.io.IOException
  {
    File[] kids = from.listFiles();
    if (kids == null || from.equals(to)) return;
    for (File f : kids)
    {
      if (java.util.Arrays.stream(bogs).anyMatch(b -> b.getAbsoluteFile().equals(f) || b.getAbsoluteFile().toPath().startsWith(f.toPath()))) continue;
      File target = new File(to, f.getName());
      if (f.isDirectory()) { target.mkdirs(); copyMissing(f, target, bogs); }
      else if (!target.exists()) java.nio.file.Files.copy(f.toPath(), target.toPath());
    }
  }

  private static void configureWeb(BStation s, boolean own)
  {
    BWebService web = (BWebService)Sys.runIn(s, () -> Sys.getService(BWebService.TYPE));
    if (web == null) return;
    if (System.getProperty("niagara.webPort") != null) web.setHttpPort(own ? Integer.getInteger("niagara.webPort") : 0);
    if (System.getProperty("niagara.webUser") != null) web.setSessionUser(System.getProperty("niagara.webUser"));
  }

  public static void main(String[] args) throws Exception
  {
    File home = new File(System.getProperty("niagara.stationHome", "station")).getAbsoluteFile();
    File[] bogs = new File[args.length];
    for (int i = 0; i < args.length; i++) bogs[i] = new File(args[i]);
    List<BStation> stations = boot(home, bogs);
    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
      for (BStation s : stations) { try { s.save(); s.stop(); } catch (RuntimeException e) { LOG.warning("save at shutdown failed: " + e); } }
    }));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; )
    {
      String[] w = line.trim().split("\\s+", 4);
      try
      {
        if (w[0].equals("quit")) System.exit(0);
        else if (w[0].equals("save")) stations.get(0).save();
        else if (w[0].equals("get")) System.out.println(text(BOrd.make(w[1]).get()));
        else if (w[0].equals("invoke"))
        {
          BComponent c = (BComponent)BOrd.make(w[1]).get();
          Action a = c.getAction(w[2]);
          BValue arg = c.getActionParameterDefault(a);
          if (w.length > 3 && arg instanceof BSimple) arg = ((BSimple)arg).decodeFromString(w[3]);
          System.out.println(text(c.invoke(a, arg, null)));
        }
        else if (!w[0].isEmpty()) System.out.println("commands: get <ord> | invoke <ord> <action> [arg] | save | quit");
      }
      catch (RuntimeException e)
      {
        System.out.println("error: " + e);
      }
    }
    Thread.currentThread().join(); // at the end of input the stations keep running until stopped
  }

  private static String text(BObject o)
  {
    return o == null ? "null" : o.toString(Context.NULL);
  }
}
