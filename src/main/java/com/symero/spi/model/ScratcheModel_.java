/*
 * Describes to ObjectBox how ScratcheModel objects are stored. One shared instance carries the
 * entity's name and id, its cursor factory, an id getter and one Property descriptor per stored
 * field. The Property constants also serve as handles for building queries, and cursors read their
 * ids when writing values. Static fields initialise top to bottom, so every descriptor needs
 * __INSTANCE to exist first, and the property array needs every descriptor to exist before it.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListExtraRewardToString;
import com.symero.spi.dao.NodeInfoToString;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ScratcheModel_ implements EntityInfo<ScratcheModel> {
    public static final String __DB_NAME = "ScratcheModel";
    public static final int __ENTITY_ID = 30;
    public static final String __ENTITY_NAME = "ScratcheModel";
    public static final Class<ScratcheModel> __ENTITY_CLASS = ScratcheModel.class;
    public static final CursorFactory<ScratcheModel> __CURSOR_FACTORY = new ScratcheModelCursor.Factory();
    public static final ScratcheModelIdGetter __ID_GETTER = new ScratcheModelIdGetter();
    /**
     * Must stay above the Property fields, which receive it as their owner; if it were moved
     * lower, they would be built with null.
     */
    public static final ScratcheModel_ __INSTANCE = new ScratcheModel_();
    /**
     * The arguments are ordinal 0, property id 1, and the flag marking this as the id property;
     * cursors use the property id to address the value on write.
     */
    public static final Property<ScratcheModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Held on the entity as a NodelInfo but stored as a String, with NodeInfoToString translating
     * between the two; prize below works the same way.
     */
    public static final Property<ScratcheModel> income = new Property<>(__INSTANCE, 1, 2, String.class, "income", false, "income", NodeInfoToString.class, NodelInfo.class);
    public static final Property<ScratcheModel> prize = new Property<>(__INSTANCE, 2, 3, String.class, "prize", false, "prize", NodeInfoToString.class, NodelInfo.class);
    public static final Property<ScratcheModel> imageUrl = new Property<>(__INSTANCE, 3, 4, String.class, "imageUrl");
    public static final Property<ScratcheModel> imagePath = new Property<>(__INSTANCE, 4, 5, String.class, "imagePath");
    public static final Property<ScratcheModel> minAppVersion = new Property<>(__INSTANCE, 5, 6, String.class, "minAppVersion");
    public static final Property<ScratcheModel> name = new Property<>(__INSTANCE, 6, 7, String.class, "name");
    public static final Property<ScratcheModel> targetCount = new Property<>(__INSTANCE, 7, 8, Integer.TYPE, "targetCount");
    public static final Property<ScratcheModel> viewAdsFirst = new Property<>(__INSTANCE, 8, 9, Boolean.TYPE, "viewAdsFirst");
    public static final Property<ScratcheModel> viewAdsDouble = new Property<>(__INSTANCE, 9, 10, Boolean.TYPE, "viewAdsDouble");
    public static final Property<ScratcheModel> viewAdsLast = new Property<>(__INSTANCE, 10, 11, Boolean.TYPE, "viewAdsLast");
    /**
     * Uses boxed Boolean rather than Boolean.TYPE, so unlike the three flags above this one can
     * hold null.
     */
    public static final Property<ScratcheModel> isLocked = new Property<>(__INSTANCE, 11, 12, Boolean.class, "isLocked");
    public static final Property<ScratcheModel> serialNo = new Property<>(__INSTANCE, 12, 13, String.class, "serialNo");
    /**
     * The List of rewards is stored as one String through ListExtraRewardToString.
     */
    public static final Property<ScratcheModel> addRewards = new Property<>(__INSTANCE, 13, 14, String.class, "addRewards", false, "addRewards", ListExtraRewardToString.class, List.class);
    public static final Property<ScratcheModel> index = new Property<>(__INSTANCE, 14, 15, Integer.TYPE, "index");
    /**
     * Ordered by ordinal, so each descriptor's position equals its first numeric argument; for
     * example, index sits at position 14.
     */
    public static final Property[] __ALL_PROPERTIES = {id, income, prize, imageUrl, imagePath, minAppVersion, name, targetCount, viewAdsFirst, viewAdsDouble, viewAdsLast, isLocked, serialNo, addRewards, index};
    public static final Property<ScratcheModel> __ID_PROPERTY = id;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ScratcheModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ScratcheModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ScratcheModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "ScratcheModel";
    }

    @Override
    public Class<ScratcheModel> getEntityClass() {
        return ScratcheModel.class;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return "ScratcheModel";
    }

    /**
     * Lets the library read an entity's id without reflection; it is reached through getIdGetter.
     */
    public static final class ScratcheModelIdGetter implements IdGetter<ScratcheModel> {
        public long getId(ScratcheModel object) {
            return object.getId();
        }
    }
}
