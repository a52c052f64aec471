package com.welberia.wedding.unfinished.unpublish;

import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.database.WeddingDatabase;

/**
 * Counts the notes not yet published: the documents PublishEngine has taken into its queue and
 * not finished. A document is saved with status 1; the engine stores its queue states (uploading,
 * waiting, failed) on it and deletes it once published.
 */
public class UnpublishHelper {

    public static final int STATUS_SAVED = 1;

    public static int getUnpublishCount() {
        return (int) WeddingDatabase.getInstance(WApplication.getInstance()).documentDao().countWithoutStatus(STATUS_SAVED);
    }
}
