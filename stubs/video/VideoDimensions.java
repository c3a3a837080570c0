// Stand-in for the media player engine that drives this plug-in; not part of the project.
package video;

public final class VideoDimensions {
}
