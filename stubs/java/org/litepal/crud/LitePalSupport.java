// Stand-in for LitePal's LitePalSupport (not served): entity base class stored in a table named after the class.
package org.litepal.crud;

import android.database.SQLException;

import org.litepal.LitePal;

public class LitePalSupport {

    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        try {
            String table = DataHandler.table(getClass());
            if (isSaved()) {
                LitePal.getDatabase().update(table, DataHandler.values(this), "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                baseObjId = LitePal.getDatabase().insertOrThrow(table, null, DataHandler.values(this));
            }
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    public int updateAll(String... conditions) {
        // Writes every mapped field, default values included, while the library skips fields still
        // at their default unless setToDefault names them.
        return LitePal.getDatabase().update(DataHandler.table(getClass()), DataHandler.values(this),
                DataHandler.where(conditions), DataHandler.args(conditions));
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = LitePal.getDatabase().delete(DataHandler.table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
