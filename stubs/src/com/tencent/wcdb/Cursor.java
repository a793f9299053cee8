// Stand-in for Tencent WCDB: com.tencent.wcdb.Cursor. As in WCDB it is the Android cursor interface; the
// stand-in SQLiteDatabase returns android.database.sqlite cursors behind it.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
