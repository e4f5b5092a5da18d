/*
 * A BasicEntity subtype whose entire behaviour comes from BasicEntity.
 */
package maven;

public class LockedDoor extends BasicEntity {
}
