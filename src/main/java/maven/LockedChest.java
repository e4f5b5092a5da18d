/*
 * Adds no fields or methods; BasicEntity supplies all of its behaviour.
 */
package maven;

public class LockedChest extends BasicEntity {
}
