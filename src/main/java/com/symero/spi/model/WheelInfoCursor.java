/*
 * Writes WheelInfo entities to ObjectBox. Factory builds one cursor per transaction. put turns
 * cost and the two rule lists into strings with per-cursor converters, passes them together with
 * the three numeric fields in one native call, and stores the returned id back on the entity.
 * Property ids are read once from WheelInfo_ into static fields.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListNodeInfoToString;
import com.symero.spi.dao.NodeInfoToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

import io.objectbox.internal.CursorFactory;

public final class WheelInfoCursor extends Cursor<WheelInfo> {
    private static final WheelInfo_.WheelInfoIdGetter ID_GETTER = WheelInfo_.__ID_GETTER;
    private static final int __ID_cost = WheelInfo_.cost.id;
    private static final int __ID_freeTimes = WheelInfo_.freeTimes.id;
    private static final int __ID_freeTimesLeft = WheelInfo_.freeTimesLeft.id;
    private static final int __ID_rules = WheelInfo_.rules.id;
    private static final int __ID_rules20 = WheelInfo_.rules20.id;
    private static final int __ID_nextFreeMillis = WheelInfo_.nextFreeMillis.id;
    /**
     * One converter per converted property, owned by this cursor instance and reused on each put.
     */
    private final NodeInfoToString costConverter = new NodeInfoToString();
    private final ListNodeInfoToString rulesConverter = new ListNodeInfoToString();
    private final ListNodeInfoToString rules20Converter = new ListNodeInfoToString();

    public static final class Factory implements CursorFactory<WheelInfo> {
        @Override
        public Cursor<WheelInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new WheelInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public WheelInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WheelInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(WheelInfo entity) {
        return ID_GETTER.getId(entity);
    }

    // Converts the object-valued properties to strings and writes everything in a single native call.
    @Override
    public final long put(WheelInfo entity) {
        NodelInfo cost = entity.getCost();
        // Id 0 marks an empty slot, so a null cost is skipped and its converter is never called;
        // rules and rules20 below follow the same rule.
        int __id4 = cost != null ? __ID_cost : 0;
        List<NodelInfo> rules = entity.getRules();
        int __id6 = rules != null ? __ID_rules : 0;
        List<NodelInfo> rules20 = entity.getRules20();
        int __id7 = rules20 != null ? __ID_rules20 : 0;
        // The slot order is three strings, one byte array (unused here), three longs, then ints, a
        // float and a double. nextFreeMillis, freeTimes and freeTimesLeft fill the three long
        // slots, with the two ints widened to long. Flag 3 makes this the only call for the
        // entity.
        long __assignedId = Cursor.collect313311(this.cursor, entity.getId(), 3, __id4, __id4 != 0 ? this.costConverter.convertToDatabaseValue(cost) : null, __id6, __id6 != 0 ? this.rulesConverter.convertToDatabaseValue(rules) : null, __id7, __id7 != 0 ? this.rules20Converter.convertToDatabaseValue(rules20) : null, 0, null, __ID_nextFreeMillis, entity.getNextFreeMillis(), __ID_freeTimes, entity.getFreeTimes(), __ID_freeTimesLeft, entity.getFreeTimesLeft(), 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Stores the assigned id on the entity, so a new entity is updated in place.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
