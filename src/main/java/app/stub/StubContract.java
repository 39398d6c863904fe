/*
 * An empty interface that declares no methods.
 */
package app.stub;

public interface StubContract {
}
