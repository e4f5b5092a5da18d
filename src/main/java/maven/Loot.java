/*
 * Declares nothing of its own, so it behaves as a BasicEntity.
 */
package maven;

public class Loot extends BasicEntity {
}
