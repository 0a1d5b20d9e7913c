/*
 * Describes the AdIntervalModel entity to ObjectBox: its class, name, properties, ID property,
 * cursor factory and ID getter. The cursor reads these static Property objects for their column
 * IDs. The store reaches the factory and getter through the EntityInfo methods, which return only
 * these shared static values.
 */
package com.symero.spi.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AdIntervalModel".
 */
public final class AdIntervalModelInfo implements EntityInfo<AdIntervalModel> {

    public static final Class<AdIntervalModel> entityClass = AdIntervalModel.class;
    public static final CursorFactory<AdIntervalModel> cursorFactory =
            new AdIntervalModelCursor.Factory();
    public static final AdIntervalModelIdGetter idGetter = new AdIntervalModelIdGetter();
    /**
     * Must be initialised before the Property fields below, which pass it to their constructors;
     * declared after them, it would still be null there.
     */
    public final static AdIntervalModelInfo instance = new AdIntervalModelInfo();

    /**
     * The two numbers are the property's index, which matches its place in allProperties, and its
     * property ID; the ID is what the cursor uses as a column.
     */
    public static final Property<AdIntervalModel> adPlatformProperty =
            new Property<>(instance, 0, 1, String.class, "adPatform");
    public static final Property<AdIntervalModel> minNextRequestIntervalProperty =
            new Property<>(instance, 1, 2, long.class, "minNextRequestInterval");
    public static final Property<AdIntervalModel> adPlacementIdProperty =
            new Property<>(instance, 2, 3, String.class, "adPlacementId");
    public static final Property<AdIntervalModel> lastErrorTimesProperty =
            new Property<>(instance, 3, 4, long.class, "lastErrorTimes");

    /**
     * The true flag marks this as the ID property; here it comes last, at index 4 with property ID
     * 5.
     */
    public static final Property<AdIntervalModel> idProperty =
            new Property<>(instance, 4, 5, long.class, "id", true, "id");

    /**
     * Order matches the first constructor number of each property, 0 through 4.
     */
    public final static Property[] allProperties = {
            adPlatformProperty,

            minNextRequestIntervalProperty,

            adPlacementIdProperty,

            lastErrorTimesProperty,

            idProperty
    };

    @Override
    public String getEntityName() {
        return "AdIntervalModel";
    }

    @Override
    public Property<AdIntervalModel> getIdProperty() {
        return idProperty;
    }

    @Override
    public String getDbName() {
        return "AdIntervalModel";
    }

    @Override
    public Class<AdIntervalModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return 25;
    }

    @Override
    public CursorFactory<AdIntervalModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<AdIntervalModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    public static final class AdIntervalModelIdGetter implements IdGetter<AdIntervalModel> {
        public long getId(AdIntervalModel entity) {
            return entity.getId();
        }
    }
}
