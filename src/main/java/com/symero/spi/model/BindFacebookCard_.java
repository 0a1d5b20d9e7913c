/*
 * Describes the BindFacebookCard entity to ObjectBox: its class, names, entity id, cursor factory,
 * id getter and one Property per stored field. BindFacebookCardCursor takes its property ids from
 * here. __ALL_PROPERTIES lists the properties in ordinal order, from id at 0 to content at 6.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ConvertNodeInfoToString;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BindFacebookCard".
 */
public final class BindFacebookCard_ implements EntityInfo<BindFacebookCard> {

    // Leave initializers as they are: They set fields that are used in Cursor code.

    public static final Class<BindFacebookCard> __ENTITY_CLASS = BindFacebookCard.class;
    public static final String __DB_NAME = "BindFacebookCard";
    public static final int __ENTITY_ID = 28;
    public static final String __ENTITY_NAME = "BindFacebookCard";
    public static final CursorFactory<BindFacebookCard> __CURSOR_FACTORY = new BindFacebookCardCursor.Factory();
    public static final BindFacebookCardIdGetter __ID_GETTER = new BindFacebookCardIdGetter();

    /**
     * This must stay above the Property fields. Static initializers run in textual order, and each
     * Property is given __INSTANCE as its owner.
     */
    public final static BindFacebookCard_ __INSTANCE = new BindFacebookCard_();

    public final static Property<BindFacebookCard> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Plain properties use the short constructor (ordinal, property id, type and name) with no
     * converter. Here every property id is one more than its ordinal; for example, imageUrl is
     * ordinal 1 and id 2.
     */
    public final static Property<BindFacebookCard> imageUrl = new Property<>(__INSTANCE, 1, 2, String.class, "imageUrl");

    public final static Property<BindFacebookCard> position = new Property<>(__INSTANCE, 2, 3, int.class, "position");

    public final static Property<BindFacebookCard> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    /**
     * prize is kept as a String in the store. ConvertNodeInfoToString maps it to and from the
     * entity's NodelInfo object, and the cursor calls that converter only for non-null values.
     */
    public final static Property<BindFacebookCard> prize = new Property<>(__INSTANCE, 4, 5, String.class, "prize", false, "prize", ConvertNodeInfoToString.class, NodelInfo.class);

    public final static Property<BindFacebookCard> title = new Property<>(__INSTANCE, 5, 6, String.class, "title");

    public final static Property<BindFacebookCard> content = new Property<>(__INSTANCE, 6, 7, String.class, "content");

    @SuppressWarnings("unchecked")
    public final static Property<BindFacebookCard>[] __ALL_PROPERTIES = new Property[]{
            id,
            imageUrl,
            position,
            name,
            prize,
            title,
            content
    };

    public final static Property<BindFacebookCard> __ID_PROPERTY = __INSTANCE.id;

    @Override
    public Class<BindFacebookCard> getEntityClass() {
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
    public CursorFactory<BindFacebookCard> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<BindFacebookCard> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<BindFacebookCard> getIdProperty() {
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
     * Reads the id straight from the entity; the cursor's getId delegates here.
     */
    public static final class BindFacebookCardIdGetter implements IdGetter<BindFacebookCard> {
        @Override
        public long getId(BindFacebookCard object) {
            return object.getId();
        }
    }

}
