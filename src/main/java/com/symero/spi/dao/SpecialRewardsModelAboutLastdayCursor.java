/*
 * Writes SpecialRewardsModelAboutLastday objects to ObjectBox through a native cursor. put turns
 * the NodelInfo property into a String with NodeInfoToString and takes the day string as is. It
 * sends both in one native call that returns the ID, which is then set on the entity. Column IDs
 * come from SpecialRewardsModelAboutLastdayInfo, whose factory creates this cursor for each
 * transaction.
 */
package com.symero.spi.dao;

import com.symero.spi.model.NodelInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for
 * {@link SpecialRewardsModelAboutLastday}.
 */
public final class SpecialRewardsModelAboutLastdayCursor extends
        Cursor<SpecialRewardsModelAboutLastday> {
    // Shortcut for ID access
    public static final SpecialRewardsModelAboutLastdayInfo.SpecialRewardsModelAboutLastdayIdGetter idGetter =
            SpecialRewardsModelAboutLastdayInfo.idGetter;

    // Property IDs shortcuts
    public final static int specialRewardsInfoColumn =
            SpecialRewardsModelAboutLastdayInfo.specialRewardsInfoProperty.id;
    public final static int dayColumn =
            SpecialRewardsModelAboutLastdayInfo.dayProperty.id;

    // Converters
    public final NodeInfoToString specialRewardsInfoConverter = new NodeInfoToString();

    public SpecialRewardsModelAboutLastdayCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SpecialRewardsModelAboutLastdayInfo.instance, boxStore);
    }

    @Override
    public final long getId(SpecialRewardsModelAboutLastday entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SpecialRewardsModelAboutLastday entity) {
        NodelInfo specialRewardsInfoModel = entity.getSpecialRewardsInfo();
        // A null NodelInfo yields column ID 0, which skips the converter and leaves the slot
        // unused in the call below.
        int __id1 = specialRewardsInfoModel != null ? specialRewardsInfoColumn : 0;
        String specialRewardsInfo =
                __id1 != 0 ? specialRewardsInfoConverter.convertToDatabaseValue(specialRewardsInfoModel)
                        : null;

        String day = entity.getDay();
        // Same rule for day: null means column ID 0, and the property is not written.
        int __id2 = day != null ? dayColumn : 0;

        // Flag 3 sends the whole put in this one call. Only the first two string slots are filled,
        // and every other pair is 0.
        long __assignedId =
                collect313311(cursor, entity.getId(), 3, __id1,
                        specialRewardsInfo, __id2, day, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0);

        // Stored on the entity so a later put of the same object updates this record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<SpecialRewardsModelAboutLastday> {
        @Override
        public Cursor<SpecialRewardsModelAboutLastday> createCursor(Transaction tx, long cursor,
                                                                    BoxStore boxStore) {
            return new SpecialRewardsModelAboutLastdayCursor(tx, cursor, boxStore);
        }
    }
}
