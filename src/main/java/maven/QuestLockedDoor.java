/*
 * A BasicEntity subtype with no fields or methods of its own.
 */
package maven;

public class QuestLockedDoor extends BasicEntity {
}
