// Stand-in of the Niagara Framework station database file (config.bog), in a plain XML form:
//   <station name="demo">                      the root, a BStation
//     <p n="Services" t="baja:ServiceContainer"> a dynamic slot: name, type spec
//       <p n="enabled" v="false"/>              a frozen slot: value decoded by its type
//     </p>
//   </station>
// Optional attribute f: slot flags. Simples carry v; complexes nest their own slots.
package com.tridium.sys.station;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.BStation;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class BogFile
{
  private BogFile() {}

  public static BStation load(File file) throws Exception
  {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
    BStation station = new BStation();
    if (root.hasAttribute("name")) station.setStationName(root.getAttribute("name"));
    read(station, root);
    return station;
  }

  private static void read(BComplex parent, Element e)
  {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element) || !((Element)n).getTagName().equals("p")) continue;
      Element p = (Element)n;
      String name = p.getAttribute("n");
      Property frozen = parent.getProperty(name);
      if (!p.hasAttribute("t") && frozen != null)
      {
        BValue cur = parent.get(frozen);
        if (cur instanceof BSimple) parent.set(frozen, ((BSimple)cur).decodeFromString(p.getAttribute("v")));
        else read((BComplex)cur, p);
        continue;
      }
      BValue v = (BValue)Sys.getType(p.getAttribute("t")).getInstance();
      if (v instanceof BSimple && p.hasAttribute("v")) v = ((BSimple)v).decodeFromString(p.getAttribute("v"));
      if (v instanceof BComplex) read((BComplex)v, p);
      int flags = p.hasAttribute("f") ? Integer.parseInt(p.getAttribute("f")) : 0;
      if (frozen != null) parent.set(frozen, v);
      else parent.add(name, v, flags);
    }
  }

  /** Writes every non-transient slot: frozen ones by value, dynamic ones with their type spec. */
  public static void save(BStation station, File file) throws Exception
  {
    file.getParentFile().mkdirs();
    try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
    {
      w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<station name=\"" + esc(station.getStationName()) + "\">\n");
      write(w, station, "  ");
      w.write("</station>\n");
    }
  }

  private static void write(Writer w, BComplex c, String indent) throws Exception
  {
    for (Property p : c.getProperties())
    {
      if ((c.getFlags(p) & Flags.TRANSIENT) != 0 || (c instanceof BStation && p.getName().equals("stationName"))) continue;
      BValue v = c.get(p);
      w.write(indent + "<p n=\"" + esc(p.getName()) + "\"");
      if (!p.isFrozen()) w.write(" t=\"" + v.getType() + "\"" + (c.getFlags(p) != 0 ? " f=\"" + c.getFlags(p) + "\"" : ""));
      if (v instanceof BSimple) { w.write(" v=\"" + esc(((BSimple)v).encodeToString()) + "\"/>\n"); continue; }
      w.write(">\n");
      write(w, (BComplex)v, indent + "  ");
      w.write(indent + "</p>\n");
    }
  }

  private static String esc(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;").replace("\n", "&#10;");
  }
}
