/*
 * Adds nothing to BasicEntity; it inherits all of its behaviour.
 */
package maven;

public class PoisonField extends BasicEntity {
}
