// Stand-in of the Niagara Framework host interface javax.baja.agent.BIAgent.
package javax.baja.agent;

public interface BIAgent
{
}
