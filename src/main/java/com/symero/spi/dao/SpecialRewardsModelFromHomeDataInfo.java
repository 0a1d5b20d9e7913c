package com.symero.spi.dao;

import com.symero.spi.model.NodelInfo;

import nh.d_2;
import nh.h_2;
import oh.a_2;
import oh.b_2;

/**
 * Properties for entity "SpecialRewardsModelFromHomeData".
 */
public final class SpecialRewardsModelFromHomeDataInfo implements
        d_2<SpecialRewardsModelFromHomeData> {

    public static final Class<SpecialRewardsModelFromHomeData> entityClass =
            SpecialRewardsModelFromHomeData.class;
    public static final a_2<SpecialRewardsModelFromHomeData> cursorFactory =
            new SpecialRewardsModelFromHomeDataCursor.Factory();
    public static final SpecialRewardsModelFromHomeDataIdGetter idGetter = new SpecialRewardsModelFromHomeDataIdGetter();
    /**
     * This field must stay above idProperty and specialRewardsInfoProperty, which read instance
     * during static initialization and would otherwise get null.
     */
    public final static SpecialRewardsModelFromHomeDataInfo instance = new SpecialRewardsModelFromHomeDataInfo();

    public static final h_2<SpecialRewardsModelFromHomeData> idProperty = new h_2<>(instance,
            0, 1, long.class, "id", true, "id");

    /**
     * The value is stored as a String produced by NodeInfoToString from a NodelInfo, matching the
     * converter the cursor applies before writing.
     */
    public static final h_2<SpecialRewardsModelFromHomeData> specialRewardsInfoProperty =
            new h_2<>(instance, 1, 2, String.class, "specialRewardsInfo",
            false, "specialRewardsInfo", NodeInfoToString.class, NodelInfo.class);

    public final static h_2[] allProperties = {
            idProperty,
            specialRewardsInfoProperty
    };

    @Override
    public String getDbName() {
        // This is a literal, so renaming the class leaves the stored name unchanged.
        return "SpecialRewardsModelFromHomeData";
    }

    @Override
    public Class<SpecialRewardsModelFromHomeData> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // This is a fixed number for this entity type, distinct from the 19 used by the last-day
        // entity.
        return 18;
    }

    @Override
    public a_2<SpecialRewardsModelFromHomeData> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public b_2<SpecialRewardsModelFromHomeData> getIdGetter() {
        return idGetter;
    }

    @Override
    public h_2[] getAllProperties() {
        return allProperties;
    }

    public static final class SpecialRewardsModelFromHomeDataIdGetter implements
            b_2<SpecialRewardsModelFromHomeData> {
        public long idOf(SpecialRewardsModelFromHomeData entity) {
            return entity.getId();
        }
    }
}
