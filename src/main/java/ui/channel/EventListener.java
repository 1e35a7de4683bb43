/*
 * Callback a channel invokes once for each published message, receiving its text.
 */
package ui.channel;

public interface EventListener {
    void onResult(String message);
}
