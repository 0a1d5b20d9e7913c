/*
 * Writes WelcomeBackModel entities to ObjectBox. The nested Factory builds a cursor for a given
 * transaction and native handle. put sends the id and the single string property in one native
 * call, then stores the returned id back on the entity.
 */
package com.symero.spi.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class WelcomeBackModelCursor extends Cursor<WelcomeBackModel> {
    private static final WelcomeBackModel_.WelcomeBackModelIdGetter ID_GETTER = WelcomeBackModel_.__ID_GETTER;
    private static final int __ID_showWelcomeLastDay = WelcomeBackModel_.showWelcomeLastDay.id;

    public static final class Factory implements CursorFactory<WelcomeBackModel> {
        @Override
        public Cursor<WelcomeBackModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new WelcomeBackModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public WelcomeBackModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WelcomeBackModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(WelcomeBackModel entity) {
        return ID_GETTER.getId(entity);
    }

    // Writes all properties in a single native call; returns the id assigned to the entity.
    @Override
    public final long put(WelcomeBackModel entity) {
        String showWelcomeLastDay = entity.getShowWelcomeLastDay();
        // A property id of 0 marks the slot as empty, so a null string is left out of the write.
        int __id1 = showWelcomeLastDay != null ? __ID_showWelcomeLastDay : 0;
        // Flag 3 sends the whole entity in this one call; every other slot carries id 0 and is
        // ignored.
        long __assignedId = Cursor.collect313311(this.cursor, entity.getId(), 3, __id1, showWelcomeLastDay, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writes the id back so that a new entity (id 0) receives the id the store assigned.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
