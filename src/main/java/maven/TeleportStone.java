/*
 * Declares no members, so it behaves exactly as a BasicEntity.
 */
package maven;

public class TeleportStone extends BasicEntity {
}
