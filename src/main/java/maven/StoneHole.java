/*
 * Adds nothing to BasicEntity; all of its behaviour is inherited.
 */
package maven;

public class StoneHole extends BasicEntity {
}
