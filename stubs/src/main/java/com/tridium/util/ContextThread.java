// Stand-in of the Niagara Framework host class com.tridium.util.ContextThread: a thread that carries a context.
package com.tridium.util;

public class ContextThread extends Thread
{
  public ContextThread(Runnable r, String name) { super(r, name); }
}
