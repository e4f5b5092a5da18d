/*
 * Declares no members, so it behaves exactly as a BasicEntity does.
 */
package maven;

public class HouseLockedDoor extends BasicEntity {
}
