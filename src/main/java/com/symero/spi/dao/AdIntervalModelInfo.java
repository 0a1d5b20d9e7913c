package com.symero.spi.dao;

import nh.d_2;
import nh.h_2;
import oh.a_2;
import oh.b_2;

/**
 * Properties for entity "AdIntervalModel".
 */
public final class AdIntervalModelInfo implements d_2<AdIntervalModel> {

    public static final Class<AdIntervalModel> entityClass = AdIntervalModel.class;
    public static final a_2<AdIntervalModel> cursorFactory =
            new AdIntervalModelCursor.Factory();
    public static final AdIntervalModelIdGetter idGetter = new AdIntervalModelIdGetter();
    /**
     * This field must stay above the property fields, which pass instance to their constructors.
     * Static fields initialize in textual order, so declaring it after them would hand them null.
     */
    public final static AdIntervalModelInfo instance = new AdIntervalModelInfo();

    public static final h_2<AdIntervalModel> adPlatformProperty =
            new h_2<>(instance, 0, 1, String.class, "adPatform");
    public static final h_2<AdIntervalModel> minNextRequestIntervalProperty =
            new h_2<>(instance, 1, 2, long.class, "minNextRequestInterval");
    public static final h_2<AdIntervalModel> adPlacementIdProperty =
            new h_2<>(instance, 2, 3, String.class, "adPlacementId");
    public static final h_2<AdIntervalModel> lastErrorTimesProperty =
            new h_2<>(instance, 3, 4, long.class, "lastErrorTimes");

    /**
     * Here the ID property comes last, while the other entities list it first. Its second
     * argument, 4, still matches its index in allProperties.
     */
    public static final h_2<AdIntervalModel> idProperty =
            new h_2<>(instance, 4, 5, long.class, "id", true, "id");

    public final static h_2[] allProperties = {
            adPlatformProperty,

            minNextRequestIntervalProperty,

            adPlacementIdProperty,

            lastErrorTimesProperty,

            idProperty
    };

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
        // This is a fixed number for this entity type; the other entities here return 18, 19 and
        // 23.
        return 25;
    }

    @Override
    public a_2<AdIntervalModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public b_2<AdIntervalModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public h_2[] getAllProperties() {
        return allProperties;
    }

    public static final class AdIntervalModelIdGetter implements b_2<AdIntervalModel> {
        public long idOf(AdIntervalModel entity) {
            return entity.getId();
        }
    }
}
