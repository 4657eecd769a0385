/*
 * Database operation that upserts next_request_ms for one transport context. It updates the
 * transport_contexts row matched by backend name and integer priority. If no row matched, it
 * inserts a new row with those key columns. It returns null.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;

public final class NextRequestUpdater implements DatabaseOperation
{
    public final long nextRequestMs;
    public final TransportContext transportContext;

    public NextRequestUpdater(long j, TransportContext transportContext) {
        this.nextRequestMs = j;
        this.transportContext = transportContext;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(this.nextRequestMs));
        String[] strArr = new String[2];
        TransportContext transportContext = this.transportContext;
        String str = (strArr[0] = transportContext.backendName);
        Priority priority = transportContext.priority;
        // The priority is stored as its PriorityMapping integer: as a string in the selection
        // arguments and as an Integer on insert. Both paths must use the same mapping, or the next
        // update will not find the inserted row.
        String valueOf = String.valueOf(PriorityMapping.toInt(priority));
        strArr[1] = valueOf;
        int update = sQLiteDatabase.update(
                "transport_contexts", contentValues, "backend_name = ? and priority = ?", strArr);
        // contentValues already holds next_request_ms, so the insert only adds the two key columns
        // to it.
        if (update < 1) {
            contentValues.put("backend_name", str);
            contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(priority)));
            sQLiteDatabase.insert("transport_contexts", null, contentValues);
        }
        return null;
    }
}
