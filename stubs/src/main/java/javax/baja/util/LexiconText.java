// Stand-in of the Niagara Framework host class javax.baja.util.LexiconText: only the members this module calls.
package javax.baja.util;

public final class LexiconText
{
  private final String module;
  private final String key;

  private LexiconText(String module, String key) { this.module = module; this.key = key; }

  public static LexiconText make(String module, String key) { return new LexiconText(module, key); }

  public String getText() { return Lexicon.make(module).getText(key); }
}
