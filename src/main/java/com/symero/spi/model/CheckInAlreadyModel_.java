/*
 * Describes the CheckInAlreadyModel entity to ObjectBox through two properties, the long id and
 * the String checkInDay. Each getter returns a static field, and the cursor factory creates
 * CheckInAlreadyModelCursor. That cursor reads checkInDay's property id from here.
 */
package com.symero.spi.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CheckInAlreadyModel".
 */
public final class CheckInAlreadyModel_ implements EntityInfo<CheckInAlreadyModel> {

    // Leave initializers as they are: They set fields that are used in Cursor code.

    public static final Class<CheckInAlreadyModel> __ENTITY_CLASS = CheckInAlreadyModel.class;
    public static final String __DB_NAME = "CheckInAlreadyModel";
    public static final int __ENTITY_ID = 17;
    public static final String __ENTITY_NAME = "CheckInAlreadyModel";
    public static final CursorFactory<CheckInAlreadyModel> __CURSOR_FACTORY = new CheckInAlreadyModelCursor.Factory();
    public static final CheckInAlreadyModelIdGetter __ID_GETTER = new CheckInAlreadyModelIdGetter();

    /**
     * Declared before the properties because they receive it as their owner during static
     * initialization, which runs top to bottom.
     */
    public final static CheckInAlreadyModel_ __INSTANCE = new CheckInAlreadyModel_();

    /**
     * This is the id property: ordinal 0, property id 1, type long, flagged as the id with the
     * database name id. __ID_PROPERTY and getIdProperty return it.
     */
    public final static Property<CheckInAlreadyModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * checkInDay is ordinal 1 and property id 2, and it is stored directly as a String with no
     * converter.
     */
    public final static Property<CheckInAlreadyModel> checkInDay = new Property<>(__INSTANCE, 1, 2, String.class, "checkInDay");

    @SuppressWarnings("unchecked")
    public final static Property<CheckInAlreadyModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            checkInDay
    };

    public final static Property<CheckInAlreadyModel> __ID_PROPERTY = __INSTANCE.id;

    @Override
    public Class<CheckInAlreadyModel> getEntityClass() {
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
    public CursorFactory<CheckInAlreadyModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<CheckInAlreadyModel> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<CheckInAlreadyModel> getIdProperty() {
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

    /**
     * Used by the cursor's getId; it returns the entity's own id field.
     */
    public static final class CheckInAlreadyModelIdGetter implements IdGetter<CheckInAlreadyModel> {
        @Override
        public long getId(CheckInAlreadyModel object) {
            return object.getId();
        }
    }

}
