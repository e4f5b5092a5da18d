/*
 * Declares no fields or methods, so it acts as BasicEntity.
 */
package maven;

public class Sign extends BasicEntity {
}
