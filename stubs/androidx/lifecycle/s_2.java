// Stand-in for the lifecycle library's lifecycle owner; not part of the project.
package androidx.lifecycle;

public interface s_2 {
}
