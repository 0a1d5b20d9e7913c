package com.symero.spi.dao;

import com.symero.spi.model.WheelInfo;

import nh.d_2;
import nh.h_2;
import oh.a_2;
import oh.b_2;

/**
 * Properties for entity "TodayModel".
 */
public final class TodayModelInfo implements d_2<TodayModel> {

    public static final Class<TodayModel> entityClass = TodayModel.class;
    public static final a_2<TodayModel> cursorFactory = new TodayModelCursor.Factory();
    public static final TodayModelIdGetter idGetter = new TodayModelIdGetter();
    /**
     * This field must stay above every property field, since each passes instance to its
     * constructor and static fields initialize in textual order.
     */
    public final static TodayModelInfo instance = new TodayModelInfo();

    public static final h_2<TodayModel> idProperty = new h_2<>(instance, 0, 1,
            long.class, "id", true, "id");

    public static final h_2<TodayModel> todayProperty = new h_2<>(instance, 1, 2,
            String.class, "today");

    /**
     * The second arguments run 0 to 12 in allProperties order, but the third ones do not:
     * todayLeftTime has 4 and timestamp 3, showPromo has 12 after showBottomBannerPlaque's 16, and
     * 5, 6, 8 and 11 never appear. The cursor reads its column numbers from these fields, so
     * renumbering changes what it writes.
     */
    public static final h_2<TodayModel> todayLeftTimeProperty = new h_2<>(instance,
            2, 4, long.class, "todayLeftTime");

    public static final h_2<TodayModel> timestampProperty = new h_2<>(instance, 3, 3,
            long.class, "timestamp");

    /**
     * The value is stored as a String built by LottoDayModelToString, the same converter the
     * cursor calls only when the model is non-null.
     */
    public static final h_2<TodayModel> lottoDayInfoProperty = new h_2<>(instance, 4, 7,
            String.class, "lottoDayInfo", false, "lottoDayInfo",
            LottoDayModelToString.class, LottoDayModel.class);

    public static final h_2<TodayModel> wheelInfoProperty = new h_2<>(instance, 5, 9,
            String.class, "wheelInfo", false, "wheelInfo",
            LuckWheelDayModelToString.class, WheelInfo.class);

    /**
     * The cursor writes these booleans as 1 or 0, splitting them over its two collect calls.
     */
    public static final h_2<TodayModel> showFiveStarsProperty = new h_2<>(instance, 6, 10,
            boolean.class, "showFiveStars");

    public static final h_2<TodayModel> showCardPlaqueProperty = new h_2<>(instance, 7, 13,
            boolean.class, "showCardPlaque");

    public static final h_2<TodayModel> showTablePlaqueProperty = new h_2<>(instance, 8, 14,
            boolean.class, "showTablePlaque");

    public static final h_2<TodayModel> showTopBannerPlaqueProperty = new h_2<>(instance, 9, 15,
            boolean.class, "showTopBannerPlaque");

    public static final h_2<TodayModel> showBottomBannerPlaqueProperty = new h_2<>(instance, 10, 16,
            boolean.class, "showBottomBannerPlaque");

    public static final h_2<TodayModel> showPromoProperty = new h_2<>(instance, 11, 12,
            boolean.class, "showPromo");

    public static final h_2<TodayModel> showAdFeedPlaqueProperty = new h_2<>(instance, 12, 17,
            boolean.class, "showAdFeedPlaque");

    public final static h_2[] allProperties = {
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
    public String getDbName() {
        return "TodayModel";
    }

    @Override
    public Class<TodayModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // This is a fixed number for this entity type; the other entities here return 18, 19 and
        // 25.
        return 23;
    }

    @Override
    public a_2<TodayModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public b_2<TodayModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public h_2[] getAllProperties() {
        return allProperties;
    }

    public static final class TodayModelIdGetter implements b_2<TodayModel> {
        public long idOf(TodayModel entity) {
            return entity.getId();
        }
    }
}
