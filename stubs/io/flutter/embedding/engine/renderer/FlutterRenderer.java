// Stand-in for the app engine's renderer, its texture registry; not part of the project.
package io.flutter.embedding.engine.renderer;

public interface FlutterRenderer {
}
