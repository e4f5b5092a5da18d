/*
 * Adds no members; BasicEntity supplies all of its behaviour.
 */
package maven;

public class Torch extends BasicEntity {
}
