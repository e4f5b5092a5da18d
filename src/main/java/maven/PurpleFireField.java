/*
 * Declares no members, so BasicEntity supplies all of its behaviour.
 */
package maven;

public class PurpleFireField extends BasicEntity {
}
