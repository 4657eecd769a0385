// Stand-in for Firebase transport's SQLiteEventStore.Function: one step run against the database.
package unnamed;

public interface DatabaseOperation {
    Object apply(Object database);
}
