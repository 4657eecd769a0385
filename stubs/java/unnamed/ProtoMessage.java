// Stand-in for a protobuf lite message.
package unnamed;

public interface ProtoMessage {
    int serializedSize(MessageSchema schema);
}
