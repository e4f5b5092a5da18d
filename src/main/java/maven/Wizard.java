/*
 * A kind of Npc that adds no fields or methods of its own.
 */
package maven;

public class Wizard extends Npc {
}
