// Stand-in for the Kotlin runtime's lambda base class; not part of the project.
package kotlinsupport;

public abstract class LambdaBase {
}
