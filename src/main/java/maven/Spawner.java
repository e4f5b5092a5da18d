/*
 * A BasicEntity subtype that adds no members of its own.
 */
package maven;

public class Spawner extends BasicEntity {
}
