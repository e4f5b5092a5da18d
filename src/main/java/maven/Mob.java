/*
 * An Avatar subtype with no members; Avatar supplies all its behaviour.
 */
package maven;

public class Mob extends Avatar {
}
