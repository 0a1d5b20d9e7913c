/*
 * Supplies ObjectBox with the metadata for SpecialRewardsModelAboutLastday: its ID, the converted
 * specialRewardsInfo and day properties, and the cursor factory and ID getter the store uses.
 * Every accessor returns a fixed name or a shared static object, so one description serves every
 * store and cursor.
 */
package com.symero.spi.dao;

import com.symero.spi.model.NodelInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SpecialRewardsModelAboutLastday".
 */
public final class SpecialRewardsModelAboutLastdayInfo implements
        EntityInfo<SpecialRewardsModelAboutLastday> {

    public static final Class<SpecialRewardsModelAboutLastday> entityClass =
            SpecialRewardsModelAboutLastday.class;
    public static final CursorFactory<SpecialRewardsModelAboutLastday> cursorFactory =
            new SpecialRewardsModelAboutLastdayCursor.Factory();
    public static final SpecialRewardsModelAboutLastdayIdGetter idGetter =
            new SpecialRewardsModelAboutLastdayIdGetter();
    /**
     * Created before the Property fields because each one passes it to its constructor; reordering
     * would hand them null.
     */
    public final static SpecialRewardsModelAboutLastdayInfo instance = new SpecialRewardsModelAboutLastdayInfo();

    /**
     * Here the ID property comes first, at index 0 with property ID 1, and the true flag marks it
     * as the ID.
     */
    public static final Property<SpecialRewardsModelAboutLastday> idProperty =
            new Property<>(instance, 0, 1, long.class, "id", true, "id");

    /**
     * Stored as a String column. The trailing converter class and NodelInfo type let ObjectBox map
     * the stored text back to NodelInfo on read, while SpecialRewardsModelAboutLastdayCursor
     * converts it on write.
     */
    public static final Property<SpecialRewardsModelAboutLastday> specialRewardsInfoProperty =
            new Property<>(instance, 1, 2, String.class, "specialRewardsInfo", false,
            "specialRewardsInfo", NodeInfoToString.class, NodelInfo.class);

    public static final Property<SpecialRewardsModelAboutLastday> dayProperty =
            new Property<>(instance, 2, 3, String.class, "day");

    /**
     * Listed in index order, matching the first number passed to each Property.
     */
    public final static Property[] allProperties = {
            idProperty,
            specialRewardsInfoProperty,
            dayProperty
    };

    @Override
    public String getEntityName() {
        return "SpecialRewardsModelAboutLastday";
    }

    @Override
    public Property<SpecialRewardsModelAboutLastday> getIdProperty() {
        return idProperty;
    }

    @Override
    public String getDbName() {
        return "SpecialRewardsModelAboutLastday";
    }

    @Override
    public Class<SpecialRewardsModelAboutLastday> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return 19;
    }

    @Override
    public CursorFactory<SpecialRewardsModelAboutLastday> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<SpecialRewardsModelAboutLastday> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    /**
     * Reads the ID straight from the entity; the cursor's getId delegates here.
     */
    public static final class SpecialRewardsModelAboutLastdayIdGetter implements
            IdGetter<SpecialRewardsModelAboutLastday> {
        public long getId(SpecialRewardsModelAboutLastday entity) {
            return entity.getId();
        }
    }
}
