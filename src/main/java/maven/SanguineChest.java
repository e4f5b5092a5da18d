/*
 * A BasicEntity subtype whose entire behaviour is inherited from BasicEntity.
 */
package maven;

public class SanguineChest extends BasicEntity {
}
