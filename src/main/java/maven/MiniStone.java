/*
 * A BasicEntity subtype that adds no fields or methods.
 */
package maven;

public class MiniStone extends BasicEntity {
}
