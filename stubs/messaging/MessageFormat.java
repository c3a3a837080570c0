// Stand-in for the app engine's message codec; not part of the project.
package messaging;

public interface MessageFormat {
}
