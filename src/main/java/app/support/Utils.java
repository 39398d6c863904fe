/*
 * Declares an empty final utility class with no members.
 */
package app.support;

public final class Utils {
}
