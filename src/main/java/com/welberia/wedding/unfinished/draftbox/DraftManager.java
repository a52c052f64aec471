package com.welberia.wedding.unfinished.draftbox;

import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.database.WeddingDatabase;

/**
 * Counts the drafts box: every document kept in the drafts storage.
 */
public class DraftManager {

    public static int getDraftCount() {
        return (int) WeddingDatabase.getInstance(WApplication.getInstance()).documentDao().count();
    }
}
