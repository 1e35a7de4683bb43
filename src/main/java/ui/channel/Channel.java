/*
 * Contract for a message channel: listeners subscribe, and each published string is delivered to
 * them.
 */
package ui.channel;

public interface Channel {

    /**
     * 订阅消息
     */
    void subscribe(EventListener listener);

    /**
     * 发布消息
     */
    void publish(String message);
}
