/*
 * Supplies ObjectBox with the layout of WheelInfo: its name, entity id 5, cursor factory, id
 * getter and seven property descriptors. WheelInfoCursor reads each descriptor's id to address
 * values on write, and the converter classes named here match the converter fields it holds.
 * Static fields initialise in order, so __INSTANCE comes before the descriptors and
 * __ALL_PROPERTIES comes after them.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListNodeInfoToString;
import com.symero.spi.dao.NodeInfoToString;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class WheelInfo_ implements EntityInfo<WheelInfo> {
    public static final String __DB_NAME = "WheelInfo";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "WheelInfo";
    public static final Class<WheelInfo> __ENTITY_CLASS = WheelInfo.class;
    public static final CursorFactory<WheelInfo> __CURSOR_FACTORY = new WheelInfoCursor.Factory();
    public static final WheelInfoIdGetter __ID_GETTER = new WheelInfoIdGetter();
    public static final WheelInfo_ __INSTANCE = new WheelInfo_();
    public static final Property<WheelInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Stored as a String; NodeInfoToString maps it to and from NodelInfo.
     */
    public static final Property<WheelInfo> cost = new Property<>(__INSTANCE, 1, 2, String.class, "cost", false, "cost", NodeInfoToString.class, NodelInfo.class);
    public static final Property<WheelInfo> freeTimes = new Property<>(__INSTANCE, 2, 3, Integer.TYPE, "freeTimes");
    /**
     * Ordinal and property id diverge from here on: freeTimesLeft is ordinal 3 but id 5, rules is
     * ordinal 4 with id 4, rules20 is ordinal 5 with id 7, and nextFreeMillis is ordinal 6 with id
     * 6. Writers must use the id, as WheelInfoCursor does, while the array below follows the
     * ordinal.
     */
    public static final Property<WheelInfo> freeTimesLeft = new Property<>(__INSTANCE, 3, 5, Integer.TYPE, "freeTimesLeft");
    public static final Property<WheelInfo> rules = new Property<>(__INSTANCE, 4, 4, String.class, "rules", false, "rules", ListNodeInfoToString.class, List.class);
    /**
     * Like rules, this List is stored as one String through ListNodeInfoToString.
     */
    public static final Property<WheelInfo> rules20 = new Property<>(__INSTANCE, 5, 7, String.class, "rules20", false, "rules20", ListNodeInfoToString.class, List.class);
    public static final Property<WheelInfo> nextFreeMillis = new Property<>(__INSTANCE, 6, 6, Long.TYPE, "nextFreeMillis");
    public static final Property[] __ALL_PROPERTIES = {id, cost, freeTimes, freeTimesLeft, rules, rules20, nextFreeMillis};
    public static final Property<WheelInfo> __ID_PROPERTY = id;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<WheelInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<WheelInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<WheelInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        // A literal copy of __DB_NAME, so both must change together.
        return "WheelInfo";
    }

    @Override
    public Class<WheelInfo> getEntityClass() {
        return WheelInfo.class;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return "WheelInfo";
    }

    /**
     * Returns the entity's id to the library without reflection; passing a null object throws
     * NullPointerException.
     */
    public static final class WheelInfoIdGetter implements IdGetter<WheelInfo> {
        public long getId(WheelInfo object) {
            return object.getId();
        }
    }
}
