/*
 * A wall entity that adds no fields or methods to BasicEntity.
 */
package maven;

public class Wall extends BasicEntity {
}
