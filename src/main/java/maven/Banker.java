/*
 * Adds nothing to Npc, so a banker acts as any Npc.
 */
package maven;

public class Banker extends Npc {
}
