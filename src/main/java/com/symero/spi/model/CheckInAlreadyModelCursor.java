/*
 * Writes CheckInAlreadyModel entities, whose only stored field besides the id is the checkInDay
 * String, to an ObjectBox cursor in a single call. The id the store returns is copied back into
 * the entity.
 */
package com.symero.spi.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CheckInAlreadyModelCursor extends Cursor<CheckInAlreadyModel> {

    private final static CheckInAlreadyModel_.CheckInAlreadyModelIdGetter ID_GETTER = CheckInAlreadyModel_.__ID_GETTER;

    private final static int __ID_checkInDay = CheckInAlreadyModel_.checkInDay.id;

    public CheckInAlreadyModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CheckInAlreadyModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CheckInAlreadyModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CheckInAlreadyModel entity) {
        String checkInDay = entity.getCheckInDay();
        // A null day gets property id 0, so nothing is written for that slot.
        int __id_checkInDay = checkInDay != null ? __ID_checkInDay : 0;

        // Flag 3 both starts and completes the put in one call. The remaining two String slots,
        // the byte array slot and every numeric slot are unused, marked by id 0.
        long id = collect313311(cursor, entity.getId(), 3,
                __id_checkInDay, __id_checkInDay != 0 ? checkInDay : null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<CheckInAlreadyModel> {

        @Override
        public Cursor<CheckInAlreadyModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CheckInAlreadyModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
