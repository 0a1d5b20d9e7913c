/*
 * Describes the AdsConfigModel entity to ObjectBox: its class, names, entity id, cursor factory,
 * id getter and one Property per field. Apart from id, all seven properties store a String that
 * ListAdItemConfigToString converts to and from the entity's List<AdItemConfig>.
 * AdsConfigModelCursor reads each property id from here in its own static initializers, so these
 * values decide which stored slot each list lands in.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListAdItemConfigToString;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AdsConfigModel".
 */
public final class AdsConfigModel_ implements EntityInfo<AdsConfigModel> {

    // Leave initializers as they are: They set fields that are used in Cursor code.

    public static final Class<AdsConfigModel> __ENTITY_CLASS = AdsConfigModel.class;
    public static final String __DB_NAME = "AdsConfigModel";
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "AdsConfigModel";
    public static final CursorFactory<AdsConfigModel> __CURSOR_FACTORY = new AdsConfigModelCursor.Factory();
    public static final AdsConfigModelIdGetter __ID_GETTER = new AdsConfigModelIdGetter();

    /**
     * __INSTANCE is declared before the Property fields because static fields initialize in
     * textual order. If it were placed after them, every Property would receive a null owner.
     */
    public final static AdsConfigModel_ __INSTANCE = new AdsConfigModel_();

    public final static Property<AdsConfigModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Here the ordinal and the property id differ: all sits at ordinal 1 with id 2, while
     * interstitial is ordinal 2 with id 7. The ordinal must match the index in __ALL_PROPERTIES,
     * and the id is what the cursor writes.
     */
    public final static Property<AdsConfigModel> all = new Property<>(__INSTANCE, 1, 2, String.class, "all", false, "all", ListAdItemConfigToString.class, java.util.List.class);

    public final static Property<AdsConfigModel> interstitial = new Property<>(__INSTANCE, 2, 7, String.class, "interstitial", false, "interstitial", ListAdItemConfigToString.class, java.util.List.class);

    public final static Property<AdsConfigModel> nativead = new Property<>(__INSTANCE, 3, 8, String.class, "nativead", false, "nativead", ListAdItemConfigToString.class, java.util.List.class);

    public final static Property<AdsConfigModel> banner = new Property<>(__INSTANCE, 4, 3, String.class, "banner", false, "banner", ListAdItemConfigToString.class, java.util.List.class);

    public final static Property<AdsConfigModel> offerWall = new Property<>(__INSTANCE, 5, 4, String.class, "offerWall", false, "offerWall", ListAdItemConfigToString.class, java.util.List.class);

    public final static Property<AdsConfigModel> fyber = new Property<>(__INSTANCE, 6, 6, String.class, "fyber", false, "fyber", ListAdItemConfigToString.class, java.util.List.class);

    public final static Property<AdsConfigModel> survey = new Property<>(__INSTANCE, 7, 5, String.class, "survey", false, "survey", ListAdItemConfigToString.class, java.util.List.class);

    /**
     * Holds the properties in ordinal order, from 0 for id through 7 for survey; getAllProperties
     * returns this array itself.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AdsConfigModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            all,
            interstitial,
            nativead,
            banner,
            offerWall,
            fyber,
            survey
    };

    /**
     * Reads the static id field through the instance, which is the same as id.
     */
    public final static Property<AdsConfigModel> __ID_PROPERTY = __INSTANCE.id;

    @Override
    public Class<AdsConfigModel> getEntityClass() {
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
    public CursorFactory<AdsConfigModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<AdsConfigModel> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<AdsConfigModel> getIdProperty() {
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

    public static final class AdsConfigModelIdGetter implements IdGetter<AdsConfigModel> {
        @Override
        public long getId(AdsConfigModel object) {
            return object.getId();
        }
    }

}
