// Stand-in for Firebase's delivery-metrics message type.
package unnamed;

public enum MessageType {
    DATA_MESSAGE,
    DISPLAY_NOTIFICATION
}
