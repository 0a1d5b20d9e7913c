/*
 * Gives ObjectBox the metadata for TodayModel: the ID, a date string, two longs, two properties
 * stored as strings through converters, and seven booleans. It also supplies the cursor factory
 * and ID getter. TodayModelCursor takes every column ID from these Property fields. The store
 * reaches the factory and getter through the EntityInfo methods, which return only these shared
 * static values.
 */
package com.symero.spi.dao;

import com.symero.spi.model.WheelInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TodayModel".
 */
public final class TodayModelInfo implements EntityInfo<TodayModel> {

    public static final Class<TodayModel> entityClass = TodayModel.class;
    public static final CursorFactory<TodayModel> cursorFactory = new TodayModelCursor.Factory();
    public static final TodayModelIdGetter idGetter = new TodayModelIdGetter();
    /**
     * Must exist before the Property fields that receive it in their constructors, or they would
     * get null.
     */
    public final static TodayModelInfo instance = new TodayModelInfo();

    /**
     * ID property: index 0 and property ID 1, marked by the true flag.
     */
    public static final Property<TodayModel> idProperty = new Property<>(instance, 0, 1,
            long.class, "id", true, "id");

    public static final Property<TodayModel> todayProperty = new Property<>(instance, 1, 2,
            String.class, "today");

    /**
     * The first number is the index in allProperties and the second the property ID, and they need
     * not match. For example, todayLeftTime sits at index 2 with ID 4, while timestamp below is
     * index 3 with ID 3.
     */
    public static final Property<TodayModel> todayLeftTimeProperty = new Property<>(instance,
            2, 4, long.class, "todayLeftTime");

    public static final Property<TodayModel> timestampProperty = new Property<>(instance, 3, 3,
            long.class, "timestamp");

    /**
     * A String column with converter LottoDayModelToString and type LottoDayModel, so reads yield
     * LottoDayModel objects while the cursor converts on write.
     */
    public static final Property<TodayModel> lottoDayInfoProperty = new Property<>(instance, 4, 7,
            String.class, "lottoDayInfo", false, "lottoDayInfo",
            LottoDayModelToString.class, LottoDayModel.class);

    /**
     * Same scheme, with WheelInfo objects stored through LuckWheelDayModelToString.
     */
    public static final Property<TodayModel> wheelInfoProperty = new Property<>(instance, 5, 9,
            String.class, "wheelInfo", false, "wheelInfo",
            LuckWheelDayModelToString.class, WheelInfo.class);

    /**
     * The cursor writes booleans as 1 or 0.
     */
    public static final Property<TodayModel> showFiveStarsProperty = new Property<>(instance, 6, 10,
            boolean.class, "showFiveStars");

    public static final Property<TodayModel> showCardPlaqueProperty = new Property<>(instance, 7, 13,
            boolean.class, "showCardPlaque");

    public static final Property<TodayModel> showTablePlaqueProperty = new Property<>(instance, 8, 14,
            boolean.class, "showTablePlaque");

    public static final Property<TodayModel> showTopBannerPlaqueProperty = new Property<>(instance, 9, 15,
            boolean.class, "showTopBannerPlaque");

    public static final Property<TodayModel> showBottomBannerPlaqueProperty = new Property<>(instance, 10, 16,
            boolean.class, "showBottomBannerPlaque");

    /**
     * Property IDs are not in index order: showPromo at index 11 has ID 12, below the IDs of both
     * neighbours, 16 and 17.
     */
    public static final Property<TodayModel> showPromoProperty = new Property<>(instance, 11, 12,
            boolean.class, "showPromo");

    public static final Property<TodayModel> showAdFeedPlaqueProperty = new Property<>(instance, 12, 17,
            boolean.class, "showAdFeedPlaque");

    /**
     * Order must follow the first constructor number, 0 through 12.
     */
    public final static Property[] allProperties = {
            idProperty,
            todayProperty,
            todayLeftTimeProperty,
            timestampProperty,
            lottoDayInfoProperty,
            wheelInfoProperty,
            showFiveStarsProperty,
            showCardPlaqueProperty,
            showTablePlaqueProperty,
            showTopBannerPlaqueProperty,
            showBottomBannerPlaqueProperty,
            showPromoProperty,
            showAdFeedPlaqueProperty
    };

    @Override
    public String getEntityName() {
        return "TodayModel";
    }

    @Override
    public Property<TodayModel> getIdProperty() {
        return idProperty;
    }

    @Override
    public String getDbName() {
        return "TodayModel";
    }

    @Override
    public Class<TodayModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return 23;
    }

    @Override
    public CursorFactory<TodayModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<TodayModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    public static final class TodayModelIdGetter implements IdGetter<TodayModel> {
        public long getId(TodayModel entity) {
            return entity.getId();
        }
    }
}
