/*
 * Holds the ObjectBox metadata for SpecialRewardsModelFromHomeData, an entity with only an ID and
 * one converted property. The cursor takes its column ID from specialRewardsInfoProperty. The
 * store reaches the cursor factory and ID getter through the EntityInfo methods, which return the
 * static values declared here.
 */
package com.symero.spi.dao;

import com.symero.spi.model.NodelInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SpecialRewardsModelFromHomeData".
 */
public final class SpecialRewardsModelFromHomeDataInfo implements
        EntityInfo<SpecialRewardsModelFromHomeData> {

    public static final Class<SpecialRewardsModelFromHomeData> entityClass =
            SpecialRewardsModelFromHomeData.class;
    public static final CursorFactory<SpecialRewardsModelFromHomeData> cursorFactory =
            new SpecialRewardsModelFromHomeDataCursor.Factory();
    public static final SpecialRewardsModelFromHomeDataIdGetter idGetter = new SpecialRewardsModelFromHomeDataIdGetter();
    /**
     * Initialised ahead of the Property fields, which receive it in their constructors; placed
     * after them, it would be null.
     */
    public final static SpecialRewardsModelFromHomeDataInfo instance = new SpecialRewardsModelFromHomeDataInfo();

    /**
     * Index 0 and property ID 1; the true flag marks it as the ID.
     */
    public static final Property<SpecialRewardsModelFromHomeData> idProperty = new Property<>(instance,
            0, 1, long.class, "id", true, "id");

    /**
     * Persisted as a String. The converter class and NodelInfo type let ObjectBox rebuild the
     * object on read, while the cursor converts it on write.
     */
    public static final Property<SpecialRewardsModelFromHomeData> specialRewardsInfoProperty =
            new Property<>(instance, 1, 2, String.class, "specialRewardsInfo",
            false, "specialRewardsInfo", NodeInfoToString.class, NodelInfo.class);

    /**
     * Order follows each property's index.
     */
    public final static Property[] allProperties = {
            idProperty,
            specialRewardsInfoProperty
    };

    @Override
    public String getEntityName() {
        return "SpecialRewardsModelFromHomeData";
    }

    @Override
    public Property<SpecialRewardsModelFromHomeData> getIdProperty() {
        return idProperty;
    }

    @Override
    public String getDbName() {
        return "SpecialRewardsModelFromHomeData";
    }

    @Override
    public Class<SpecialRewardsModelFromHomeData> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return 18;
    }

    @Override
    public CursorFactory<SpecialRewardsModelFromHomeData> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<SpecialRewardsModelFromHomeData> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    /**
     * Returns the entity's own ID, which the cursor's getId uses.
     */
    public static final class SpecialRewardsModelFromHomeDataIdGetter implements
            IdGetter<SpecialRewardsModelFromHomeData> {
        public long getId(SpecialRewardsModelFromHomeData entity) {
            return entity.getId();
        }
    }
}
