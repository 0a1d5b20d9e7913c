package com.symero.spi.dao;

import com.symero.spi.model.NodelInfo;

import nh.d_2;
import nh.h_2;
import oh.a_2;
import oh.b_2;

/**
 * Properties for entity "SpecialRewardsModelAboutLastday".
 */
public final class SpecialRewardsModelAboutLastdayInfo implements
        d_2<SpecialRewardsModelAboutLastday> {

    public static final Class<SpecialRewardsModelAboutLastday> entityClass =
            SpecialRewardsModelAboutLastday.class;
    public static final a_2<SpecialRewardsModelAboutLastday> cursorFactory =
            new SpecialRewardsModelAboutLastdayCursor.Factory();
    public static final SpecialRewardsModelAboutLastdayIdGetter idGetter =
            new SpecialRewardsModelAboutLastdayIdGetter();
    /**
     * This field must stay above the property fields: they pass instance to their constructors,
     * and static fields initialize in textual order.
     */
    public final static SpecialRewardsModelAboutLastdayInfo instance = new SpecialRewardsModelAboutLastdayInfo();

    public static final h_2<SpecialRewardsModelAboutLastday> idProperty =
            new h_2<>(instance, 0, 1, long.class, "id", true, "id");

    /**
     * The value is stored as a String. The extra arguments name NodeInfoToString and NodelInfo,
     * the same converter the cursor uses in put to build that string.
     */
    public static final h_2<SpecialRewardsModelAboutLastday> specialRewardsInfoProperty =
            new h_2<>(instance, 1, 2, String.class, "specialRewardsInfo", false,
            "specialRewardsInfo", NodeInfoToString.class, NodelInfo.class);

    public static final h_2<SpecialRewardsModelAboutLastday> dayProperty =
            new h_2<>(instance, 2, 3, String.class, "day");

    /**
     * The order follows each property's second constructor argument, from 0 to 2.
     */
    public final static h_2[] allProperties = {
            idProperty,
            specialRewardsInfoProperty,
            dayProperty
    };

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
        // This is a fixed number for this entity type, unlike the 18 returned for the home-data
        // entity.
        return 19;
    }

    @Override
    public a_2<SpecialRewardsModelAboutLastday> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public b_2<SpecialRewardsModelAboutLastday> getIdGetter() {
        return idGetter;
    }

    @Override
    public h_2[] getAllProperties() {
        return allProperties;
    }

    public static final class SpecialRewardsModelAboutLastdayIdGetter implements
            b_2<SpecialRewardsModelAboutLastday> {
        public long idOf(SpecialRewardsModelAboutLastday entity) {
            return entity.getId();
        }
    }
}
