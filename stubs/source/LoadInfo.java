// Stand-in for the media player engine that drives this plug-in; not part of the project.
package source;

public final class LoadInfo {
}
