/*
 * A BasicEntity subtype with no fields, constructors or methods.
 */
package maven;

public class Teleporter extends BasicEntity {
}
