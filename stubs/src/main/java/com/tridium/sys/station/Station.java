// Stand-in of the Niagara Framework host class com.tridium.sys.station.Station: the save listeners
// that a station save calls.
package com.tridium.sys.station;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Station
{
  private static final List<SaveListener> LISTENERS = new CopyOnWriteArrayList<>();

  private Station() {}

  public static void addSaveListener(SaveListener l) { if (!LISTENERS.contains(l)) LISTENERS.add(l); }

  /** Runs a save: stationSave on every listener, the save itself, then stationSaveOk or stationSaveFail. */
  public static void save(Runnable save) throws Exception
  {
    for (SaveListener l : LISTENERS) l.stationSave();
    try
    {
      save.run();
    }
    catch (RuntimeException e)
    {
      for (SaveListener l : LISTENERS) l.stationSaveFail(String.valueOf(e.getMessage()));
      throw e;
    }
    for (SaveListener l : LISTENERS) l.stationSaveOk();
  }

  public interface SaveListener
  {
    void stationSave() throws Exception;
    void stationSaveOk() throws Exception;
    void stationSaveFail(String reason) throws Exception;
  }
}
