// Stand-in of the Niagara Framework host class com.tridium.webChart.BChartFile: a ".chart" file.
package com.tridium.webChart;

import javax.baja.file.BDataFile;
import javax.baja.file.BLocalFileStore;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BChartFile extends BDataFile
{
  public BChartFile(BLocalFileStore store) { super(store); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BChartFile.class);
}
