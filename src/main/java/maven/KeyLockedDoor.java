/*
 * Adds nothing to BasicEntity; all of its behaviour is inherited from it.
 */
package maven;

public class KeyLockedDoor extends BasicEntity {
}
