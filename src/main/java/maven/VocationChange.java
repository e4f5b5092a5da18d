/*
 * An entity kind that adds no fields or methods to BasicEntity.
 */
package maven;

public class VocationChange extends BasicEntity {
}
