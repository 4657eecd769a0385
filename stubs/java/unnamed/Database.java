// Stand-in for androidx.sqlite's SQLiteConnection: prepares statements.
package unnamed;

public interface Database {
    SqlStatement prepare(String sql);
}
