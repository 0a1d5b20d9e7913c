/*
 * Describes the AbParamInfo entity to ObjectBox: its class, names, entity id, the factory that
 * builds AbParamInfoCursor, the id getter and the metadata for the id and abdata properties. Every
 * getter only returns a static field, so all values are fixed once the class is initialized. The
 * cursor reads its property ids from here.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ConvertListJsonObjectToString;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AbParamInfo".
 */
public final class AbParamInfo_ implements EntityInfo<AbParamInfo> {

    // Leave initializers as they are: They set fields that are used in Cursor code.

    public static final Class<AbParamInfo> __ENTITY_CLASS = AbParamInfo.class;
    public static final String __DB_NAME = "AbParamInfo";
    public static final int __ENTITY_ID = 26;
    public static final String __ENTITY_NAME = "AbParamInfo";
    public static final CursorFactory<AbParamInfo> __CURSOR_FACTORY = new AbParamInfoCursor.Factory();
    public static final AbParamInfoIdGetter __ID_GETTER = new AbParamInfoIdGetter();

    public final static AbParamInfo_ __INSTANCE = new AbParamInfo_();

    /**
     * The arguments are the owning info and the ordinal, which matches the position in
     * __ALL_PROPERTIES. Then come the property id the cursor writes to, the Java type, the name,
     * whether this is the id, and the database name.
     */
    public final static Property<AbParamInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * abdata is stored as a String; the converter class and the List custom type map it to and
     * from the entity's List<JsonObject>.
     */
    public final static Property<AbParamInfo> abdata = new Property<>(__INSTANCE, 1, 3, String.class, "abdata", false, "abdata", ConvertListJsonObjectToString.class, java.util.List.class);

    @SuppressWarnings("unchecked")
    public final static Property<AbParamInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            abdata
    };

    public final static Property<AbParamInfo> __ID_PROPERTY = __INSTANCE.id;

    @Override
    public Class<AbParamInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<AbParamInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<AbParamInfo> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<AbParamInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    public static final class AbParamInfoIdGetter implements IdGetter<AbParamInfo> {
        @Override
        public long getId(AbParamInfo object) {
            return object.getId();
        }
    }

}
