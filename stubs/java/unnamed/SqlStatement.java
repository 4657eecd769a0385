// Stand-in for androidx.sqlite's SQLiteStatement: steps through rows and reads columns.
package unnamed;

public interface SqlStatement extends AutoCloseable {
    boolean step();

    long getLong(int index);

    @Override
    void close();
}
