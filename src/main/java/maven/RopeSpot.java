/*
 * Adds no members and behaves exactly as a BasicEntity does.
 */
package maven;

public class RopeSpot extends BasicEntity {
}
