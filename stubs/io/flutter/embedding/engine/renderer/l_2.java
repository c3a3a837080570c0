// Stand-in for the app engine's texture registry; not part of the project.
package io.flutter.embedding.engine.renderer;

public interface l_2 {
}
