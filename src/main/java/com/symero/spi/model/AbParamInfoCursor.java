/*
 * Writes AbParamInfo entities through an ObjectBox cursor. put reads the id and the abdata list,
 * and the converter turns the list into its stored String form. Both go to the native cursor in a
 * single call, and the returned id is copied back into the entity. The property id and the id
 * getter come from AbParamInfo_, which is read during this class's static initialization.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ConvertListJsonObjectToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

import com.google.gson.JsonObject;

public final class AbParamInfoCursor extends Cursor<AbParamInfo> {

    private final static AbParamInfo_.AbParamInfoIdGetter ID_GETTER = AbParamInfo_.__ID_GETTER;

    private final static int __ID_abdata = AbParamInfo_.abdata.id;

    private final ConvertListJsonObjectToString abdataConverter = new ConvertListJsonObjectToString();

    public AbParamInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AbParamInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AbParamInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AbParamInfo entity) {
        List<JsonObject> abdata = entity.getAbdata();
        // A property id of 0 marks the slot as unused. A null list is therefore not written, and
        // the converter is never called with null; flag 3 starts and completes the put in one
        // call.
        int __id_abdata = abdata != null ? __ID_abdata : 0;

        long id = collect313311(cursor, entity.getId(), 3,
                __id_abdata, __id_abdata != 0 ? abdataConverter.convertToDatabaseValue(abdata) : null,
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

    public static final class Factory implements CursorFactory<AbParamInfo> {

        @Override
        public Cursor<AbParamInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AbParamInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
