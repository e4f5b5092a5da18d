/*
 * Declares no members, so it acts exactly as a BasicEntity does.
 */
package maven;

public class Pitfall extends BasicEntity {
}
