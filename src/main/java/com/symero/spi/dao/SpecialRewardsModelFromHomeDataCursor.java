/*
 * Writes SpecialRewardsModelFromHomeData objects to ObjectBox through a native cursor. Besides the
 * ID, its only stored value is a NodelInfo. This cursor's own NodeInfoToString converts it to a
 * String before a single native put call, and the ID that call returns is set on the entity. The
 * nested Factory is the one SpecialRewardsModelFromHomeDataInfo hands to the store.
 */
package com.symero.spi.dao;

import com.symero.spi.model.NodelInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for
 * {@link SpecialRewardsModelFromHomeData}.
 */
public final class SpecialRewardsModelFromHomeDataCursor extends
        Cursor<SpecialRewardsModelFromHomeData> {
    // Shortcut for ID access
    public static final SpecialRewardsModelFromHomeDataInfo.SpecialRewardsModelFromHomeDataIdGetter idGetter =
            SpecialRewardsModelFromHomeDataInfo.idGetter;

    // Property IDs shortcuts
    public final static int specialRewardsInfoColumn =
            SpecialRewardsModelFromHomeDataInfo.specialRewardsInfoProperty.id;

    // Converters
    public final NodeInfoToString specialRewardsInfoConverter = new NodeInfoToString();

    public SpecialRewardsModelFromHomeDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SpecialRewardsModelFromHomeDataInfo.instance, boxStore);
    }

    @Override
    public final long getId(SpecialRewardsModelFromHomeData entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SpecialRewardsModelFromHomeData entity) {

        NodelInfo specialRewardsInfoModel = entity.getSpecialRewardsInfo();
        // Null gives column ID 0, which skips both the conversion and the slot, so no value is
        // written for this property.
        int __id2 = specialRewardsInfoModel != null ? specialRewardsInfoColumn : 0;
        String specialRewardsInfo =
                __id2 != 0 ? specialRewardsInfoConverter.convertToDatabaseValue(specialRewardsInfoModel)
                        : null;

        // Flag 3 means the put completes in this one call, and every pair apart from the first
        // string slot is 0. Passing the entity's ID as the key updates an existing record, while 0
        // gets a new ID.
        long __assignedId =
                collect313311(cursor, entity.getId(), 3, __id2,
                        specialRewardsInfo, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0);

        // Written back so the same object maps to this record on a later put.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<SpecialRewardsModelFromHomeData> {
        @Override
        public Cursor<SpecialRewardsModelFromHomeData> createCursor(Transaction tx, long cursor,
                                                                    BoxStore boxStore) {
            return new SpecialRewardsModelFromHomeDataCursor(tx, cursor, boxStore);
        }
    }
}
