/*
 * A BasicEntity subtype that declares no fields, constructors or methods.
 */
package maven;

public class LevelLockedDoor extends BasicEntity {
}
