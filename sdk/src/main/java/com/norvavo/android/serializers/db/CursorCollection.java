package com.norvavo.android.serializers.db;

import android.database.Cursor;

import com.norvavo.android.model.BaseModel;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The rows of an open cursor as models, read one by one while iterating. Every iteration starts
 * again at the first row. The collection owns the cursor: whoever holds it must close it.
 */
public class CursorCollection<T extends BaseModel> implements Iterable<T> {

    final Cursor cursor;
    final DatabaseSerializer<T> serializer;

    public CursorCollection(Cursor cursor, BaseModel.Type type) {
        this.cursor = cursor;
        this.serializer = DatabaseSerializer.Factory.getSerializer(type);
    }

    @Override
    public Iterator<T> iterator() {
        cursor.moveToPosition(-1);
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return cursor.getPosition() < cursor.getCount() - 1;
            }

            @Override
            public T next() {
                if (!cursor.moveToNext()) {
                    throw new NoSuchElementException();
                }
                return serializer.fromDatabase(cursor);
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    public boolean isEmpty() {
        return cursor.getCount() == 0;
    }

    public void close() {
        cursor.close();
    }
}
