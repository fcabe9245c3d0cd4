// Stand-in of the Niagara Framework host interface javax.baja.license.Feature: only the members this module calls.
package javax.baja.license;

public interface Feature
{
  void check() throws FeatureNotLicensedException;
  String get(String attribute);
}
