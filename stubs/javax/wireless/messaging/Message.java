/*
 * Stand-in for the Wireless Messaging API (JSR 120), which no package serves:
 * only what SmsSender uses. Kept out of the MIDlet jar.
 */
package javax.wireless.messaging;

public interface Message {
}
