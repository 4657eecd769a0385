// Stand-in for protobuf's CodedOutputStream: tags and varints into a byte buffer.
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ByteOutput {
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    public TaggedHolder owner;

    public void writeTag(int field, int wireType) {
        writeVarint((field << 3) | wireType);
    }

    public void writeVarint(int value) {
        while ((value & ~0x7f) != 0) {
            bytes.write((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        bytes.write(value);
    }
}
