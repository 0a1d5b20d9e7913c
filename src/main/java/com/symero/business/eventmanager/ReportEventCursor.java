/*
 * Writes ReportEvent entities into the ObjectBox native store. ReportEventInfo's Factory creates
 * one cursor per transaction. put reads every getter and gives each null value the id 0, so
 * nothing is written for it. It then sends the values to the native cursor in three calls: two
 * calls of strings and converted JSON, then one call of numbers and the flag. The first call
 * carries PUT_FLAG_FIRST. The last carries PUT_FLAG_COMPLETE and returns the id, which is written
 * back into the entity.
 */
package com.symero.business.eventmanager;

import com.symero.utils.JsonObjectToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

import com.google.gson.JsonObject;

/**
 * Cursor for ReportEvent entities.
 */
public final class ReportEventCursor extends Cursor<ReportEvent> {
    /**
     * Same instance as ReportEventInfo.idGetter; getId below delegates to it, so both classes read
     * the id the same way.
     */
    public static final ReportEventInfo.ReportEventIdGetter ID_GETTER =
            ReportEventInfo.idGetter;

    /**
     * Property ids are copied from ReportEventInfo, not ordinals: __ID_index is 14 and
     * __ID_placementId is 12, taken from the third Property constructor argument.
     */
    public static final int __ID_eventType = ReportEventInfo.eventType.id;
    public static final int __ID_index = ReportEventInfo.index.id;
    public static final int __ID_userTimestamp = ReportEventInfo.userTimestamp.id;
    public static final int __ID_today = ReportEventInfo.today.id;
    public static final int __ID_name = ReportEventInfo.name.id;
    public static final int __ID_incomeNumber = ReportEventInfo.incomeNumber.id;
    public static final int __ID_incomeUnit = ReportEventInfo.incomeUnit.id;
    public static final int __ID_costNumber = ReportEventInfo.costNumber.id;
    public static final int __ID_costUnit = ReportEventInfo.costUnit.id;
    public static final int __ID_doubled = ReportEventInfo.doubled.id;
    public static final int __ID_placementId = ReportEventInfo.placementId.id;
    public static final int __ID_dataObject = ReportEventInfo.dataObject.id;
    public static final int __ID_abParam = ReportEventInfo.abParam.id;


    /**
     * ReportEventInfo.cursorFactory holds one of these, and the store calls createCursor to get a
     * cursor bound to a transaction and native cursor handle.
     */
    public static final class Factory implements CursorFactory<ReportEvent> {
        @Override
        public Cursor<ReportEvent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReportEventCursor(tx, cursor, boxStore);
        }
    }
    /**
     * Each cursor owns its own pair of converters; they turn the JsonObject values of dataObject
     * and abParam into the Strings the store keeps.
     */
    public final JsonObjectToString dataObjectConverter = new JsonObjectToString();
    public final JsonObjectToString abParamConverter = new JsonObjectToString();

    /**
     * Binds the cursor to the shared ReportEventInfo.INSTANCE metadata, so property ids here and
     * there stay in step.
     */
    public ReportEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReportEventInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(ReportEvent entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ReportEvent entity) {
        // Values go to the native cursor in batches; the last call completes the put and returns the id.
        String eventType = entity.getEventType();
        // A null value sends id 0 in place of the property id; for example a null name makes __id5
        // 0 and its slot carries no value.
        int __id1 = eventType != null ? __ID_eventType : 0;
        String today = entity.getToday();
        int __id4 = today != null ? __ID_today : 0;
        String name = entity.getName();
        int __id5 = name != null ? __ID_name : 0;
        String incomeUnit = entity.getIncomeUnit();
        int __id7 = incomeUnit != null ? __ID_incomeUnit : 0;
        // First batch: four strings, PUT_FLAG_FIRST and entity id 0; no id is needed until the
        // completing call.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,
                __id1, eventType, __id4, today, __id5, name, __id7, incomeUnit);

        // Middle batch with flags 0: two plain strings and the two JSON values as Strings.
        String costUnit = entity.getCostUnit();
        int __id9 = costUnit != null ? __ID_costUnit : 0;
        String placementId = entity.getPlacementId();
        int __id12 = placementId != null ? __ID_placementId : 0;
        JsonObject dataObject = entity.getDataObject();
        int __id11 = dataObject != null ? __ID_dataObject : 0;
        JsonObject abParam = entity.getAbParam();
        int __id13 = abParam != null ? __ID_abParam : 0;
        // The converters run only for non-null values, so a null JsonObject never reaches
        // JsonObjectToString.
        collect400000(this.cursor, 0, 0,
                __id9, costUnit, __id12, placementId, __id11,
                __id11 != 0 ? dataObjectConverter.convertToDatabaseValue(dataObject) : null, __id13,
                __id13 != 0 ? abParamConverter.convertToDatabaseValue(abParam) : null);

        // Boxed numbers and doubled are null-checked like the strings; index and userTimestamp are
        // primitives and are always written.
        Long incomeNumber = entity.getIncomeNumber();
        int __id6 = incomeNumber != null ? __ID_incomeNumber : 0;
        Long costNumber = entity.getCostNumber();
        int __id8 = costNumber != null ? __ID_costNumber : 0;
        Boolean doubled = entity.getDoubled();
        int __id10 = doubled != null ? __ID_doubled : 0;
        // The string slots are passed as 0/null and the trailing zeros fill unused slots. doubled
        // becomes 1 only when present and true, else 0. This call sends the entity's own id with
        // PUT_FLAG_COMPLETE and returns the id the store used.
        long __id = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_userTimestamp, entity.getUserTimestamp(),
                __id6, __id6 != 0 ? incomeNumber : 0,
                __id8, __id8 != 0 ? costNumber : 0,
                __ID_index, entity.getIndex(),
                __id10, __id10 != 0 && doubled ? 1 : 0,
                0, 0, 0, 0, 0, 0);
        // Keeps the entity's id equal to the stored id, so later calls to getId see it.
        entity.setId(__id);
        return __id;
    }
}
