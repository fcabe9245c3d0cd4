// Stand-in of the Niagara Framework host interface javax.baja.web.BIFormFactorMax: a view for every form factor.
package javax.baja.web;

public interface BIFormFactorMax
{
}
