// Stand-in for protobuf's Schema: writes a message's fields through a writer.
package unnamed;

public interface MessageSchema {
    void writeTo(ProtoMessage message, TaggedHolder writer);
}
