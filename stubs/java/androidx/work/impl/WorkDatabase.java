// Stand-in for WorkManager's Room database.
package androidx.work.impl;

public class WorkDatabase {
}
