/*
 * Writes AdIntervalModel objects into an ObjectBox store through a native cursor handle. The
 * column IDs come from AdIntervalModelInfo. put sends both strings and both longs in one native
 * call and then stores the returned ID on the entity. The nested Factory is what
 * AdIntervalModelInfo hands out, so the store can build one cursor per transaction.
 */
package com.symero.spi.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for
 * {@link AdIntervalModel}.
 */
public final class AdIntervalModelCursor extends Cursor<AdIntervalModel> {
    // Shortcut for ID access
    public static final AdIntervalModelInfo.AdIntervalModelIdGetter idGetter =
            AdIntervalModelInfo.idGetter;

    // Property IDs shortcuts
    public final static int adPlatformColumn =
            AdIntervalModelInfo.adPlatformProperty.id;
    public final static int minNextRequestIntervalColumn =
            AdIntervalModelInfo.minNextRequestIntervalProperty.id;
    public final static int adPlacementIdColumn =
            AdIntervalModelInfo.adPlacementIdProperty.id;
    public final static int lastErrorTimesColumn =
            AdIntervalModelInfo.lastErrorTimesProperty.id;

    public AdIntervalModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AdIntervalModelInfo.instance, boxStore);
    }

    @Override
    public final long getId(AdIntervalModel entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AdIntervalModel entity) {
        String adPatform = entity.getAdPatform();
        // A null string gets column ID 0 instead of its column, so the native call skips that slot
        // and the property is not written.
        int __id1 = adPatform != null ? adPlatformColumn : 0;
        String adPlacementId = entity.getAdPlacementId();
        int __id3 = adPlacementId != null ? adPlacementIdColumn : 0;

        // Flag 3 marks a put that fits in one call, and unused slot pairs carry column ID 0.
        // entity.getId() is the key, so 0 asks the store for a new ID and any other value
        // overwrites that record.
        long __assignedId =
                collect313311(cursor, entity.getId(), 3, __id1,
                        adPatform, __id3, adPlacementId, 0, null, 0, null,
                        minNextRequestIntervalColumn, entity.getMinNextRequestInterval(),
                        lastErrorTimesColumn, entity.getLastErrorTimes(), 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0);

        // Written back so a later put of the same object updates this record rather than adding
        // another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<AdIntervalModel> {
        @Override
        public Cursor<AdIntervalModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AdIntervalModelCursor(tx, cursor, boxStore);
        }
    }
}
