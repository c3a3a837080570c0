// Stand-in for the app engine's binary messenger; not part of the project.
package messaging;

public interface Messenger {
}
