/*
 * Maps draft rows to DocumentEntity objects and back over the helper's SQLite database. Reads go
 * through getReadableDatabase and writes through getWritableDatabase. toValues gives insert and
 * update the same four columns, and update and delete match rows by id.
 */
package com.welberia.wedding.data.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.welberia.wedding.data.database.entity.DocumentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the rows of the documents table.
 */
public class DocumentDao {

    public static final String TABLE = "documents";

    public final WeddingDatabase database;

    public DocumentDao(WeddingDatabase database) {
        this.database = database;
    }

    /**
     * Newest first.
     */
    public List<DocumentEntity> getDocuments() {
        List<DocumentEntity> documents = new ArrayList<>();
        // A null column list reads every column. Ordering by id descending puts the latest insert
        // first, since ids grow with each insert.
        Cursor cursor = database.getReadableDatabase().query(TABLE, null, null, null, null, null, "id DESC");
        // The cursor is closed in finally even when getColumnIndexOrThrow throws for a missing
        // column.
        try {
            while (cursor.moveToNext()) {
                DocumentEntity entity = new DocumentEntity();
                entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                entity.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                entity.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                entity.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                entity.setDocument(cursor.getString(cursor.getColumnIndexOrThrow("document")));
                documents.add(entity);
            }
        } finally {
            cursor.close();
        }
        return documents;
    }

    public long count() {
        return DatabaseUtils.queryNumEntries(database.getReadableDatabase(), TABLE);
    }

    public long countWithoutStatus(int status) {
        // Counts rows whose status differs from the given one; with statuses 0, 2 and 2 and status
        // 2, the result is 1.
        return DatabaseUtils.queryNumEntries(database.getReadableDatabase(), TABLE, "status != ?",
                new String[]{String.valueOf(status)});
    }

    /**
     * Stores the new row's id in the entity.
     */
    public void insertDocument(DocumentEntity entity) {
        // insertOrThrow throws on failure instead of returning -1, so the stored id is a real row
        // id.
        entity.setId(database.getWritableDatabase().insertOrThrow(TABLE, null, toValues(entity)));
    }

    public void updateDocument(DocumentEntity entity) {
        // An entity whose id matches no row changes nothing and raises no error.
        database.getWritableDatabase().update(TABLE, toValues(entity), "id = ?",
                new String[]{String.valueOf(entity.getId())});
    }

    public void deleteDocument(DocumentEntity entity) {
        database.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(entity.getId())});
    }

    /**
     * id is left out, so an insert gets a new id from the table and an update never changes a
     * row's id.
     */
    private static ContentValues toValues(DocumentEntity entity) {
        ContentValues values = new ContentValues();
        values.put("type", entity.getType());
        values.put("status", entity.getStatus());
        values.put("title", entity.getTitle());
        values.put("document", entity.getDocument());
        return values;
    }
}
