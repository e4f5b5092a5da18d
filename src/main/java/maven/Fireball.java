/*
 * A BasicEntity kind with no members, drawn from its type alone.
 */
package maven;

public class Fireball extends BasicEntity {
}
