/*
 * Holds ObjectBox's description of WelcomeBackModel: the entity name and id 21, its cursor
 * factory, the id getter, and the two property descriptors, id and showWelcomeLastDay.
 * WelcomeBackModelCursor copies this class's id getter and the showWelcomeLastDay property id into
 * its own statics, so changes here flow into every write.
 */
package com.symero.spi.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class WelcomeBackModel_ implements EntityInfo<WelcomeBackModel> {
    public static final String __DB_NAME = "WelcomeBackModel";
    public static final int __ENTITY_ID = 21;
    public static final String __ENTITY_NAME = "WelcomeBackModel";
    public static final Class<WelcomeBackModel> __ENTITY_CLASS = WelcomeBackModel.class;
    public static final CursorFactory<WelcomeBackModel> __CURSOR_FACTORY = new WelcomeBackModelCursor.Factory();
    public static final WelcomeBackModelIdGetter __ID_GETTER = new WelcomeBackModelIdGetter();
    /**
     * Created before the Property fields because they take it as their owner, and static
     * initialisers run in source order.
     */
    public static final WelcomeBackModel_ __INSTANCE = new WelcomeBackModel_();
    /**
     * Ordinal 0 and property id 1; true marks this as the entity's id.
     */
    public static final Property<WelcomeBackModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<WelcomeBackModel> showWelcomeLastDay = new Property<>(__INSTANCE, 1, 2, String.class, "showWelcomeLastDay");
    /**
     * Indexed by ordinal, so the array order must match each descriptor's first numeric argument.
     */
    public static final Property[] __ALL_PROPERTIES = {id, showWelcomeLastDay};
    public static final Property<WelcomeBackModel> __ID_PROPERTY = id;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<WelcomeBackModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<WelcomeBackModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<WelcomeBackModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "WelcomeBackModel";
    }

    @Override
    public Class<WelcomeBackModel> getEntityClass() {
        return WelcomeBackModel.class;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return "WelcomeBackModel";
    }

    public static final class WelcomeBackModelIdGetter implements IdGetter<WelcomeBackModel> {
        public long getId(WelcomeBackModel object) {
            return object.getId();
        }
    }
}
