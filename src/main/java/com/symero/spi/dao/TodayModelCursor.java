/*
 * Writes TodayModel objects to ObjectBox through a native cursor. put gathers one plain string,
 * two objects turned into strings by this cursor's own converters, two longs, and seven booleans
 * sent as 1 or 0. It splits them across two native calls. Only the second call carries the
 * entity's ID and returns the assigned one, which is then set on the entity. Column IDs come from
 * TodayModelInfo, whose factory builds this cursor for each transaction.
 */
package com.symero.spi.dao;

import com.symero.spi.model.WheelInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for
 * {@link TodayModel}.
 */
public final class TodayModelCursor extends Cursor<TodayModel> {
    // Shortcut for ID access
    public static final TodayModelInfo.TodayModelIdGetter idGetter = TodayModelInfo.idGetter;

    // Property IDs shortcuts
    public final static int todayColumn =
            TodayModelInfo.todayProperty.id;
    public final static int todayLeftTimeColumn =
            TodayModelInfo.todayLeftTimeProperty.id;
    public final static int timestampColumn =
            TodayModelInfo.timestampProperty.id;
    public final static int lottoDayInfoColumn =
            TodayModelInfo.lottoDayInfoProperty.id;
    public final static int wheelInfoColumn =
            TodayModelInfo.wheelInfoProperty.id;
    public final static int showFiveStarsColumn =
            TodayModelInfo.showFiveStarsProperty.id;
    public final static int showCardPlaqueColumn =
            TodayModelInfo.showCardPlaqueProperty.id;
    public final static int showTablePlaqueColumn =
            TodayModelInfo.showTablePlaqueProperty.id;
    public final static int showTopBannerPlaqueColumn =
            TodayModelInfo.showTopBannerPlaqueProperty.id;
    public final static int showBottomBannerPlaqueColumn =
            TodayModelInfo.showBottomBannerPlaqueProperty.id;
    public final static int showPromoColumn =
            TodayModelInfo.showPromoProperty.id;
    public final static int showAdFeedPlaqueColumn =
            TodayModelInfo.showAdFeedPlaqueProperty.id;

    // Converters
    public final LottoDayModelToString lottoDayInfoConverter = new LottoDayModelToString();
    /**
     * Each cursor owns its two converters, and put calls them only for non-null values.
     */
    public final LuckWheelDayModelToString wheelInfoConverter = new LuckWheelDayModelToString();

    public TodayModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TodayModelInfo.instance, boxStore);
    }

    @Override
    public final long getId(TodayModel entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(TodayModel entity) {
        String today = entity.getToday();
        // Each nullable value gets its column ID or 0, and a 0 makes the native call skip that
        // slot. For example, a null today is not written, and a null lottoDayInfo or wheelInfo is
        // never converted.
        int __id1 = today != null ? todayColumn : 0;
        LottoDayModel lottoDayInfoModel = entity.getLottoDayInfo();
        int __id4 = lottoDayInfoModel != null ? lottoDayInfoColumn : 0;
        String lottoDayInfo =
                __id4 != 0 ? lottoDayInfoConverter.convertToDatabaseValue(lottoDayInfoModel) : null;

        WheelInfo wheelInfoInfoModel = entity.getWheelInfo();
        int __id6 = wheelInfoInfoModel != null ? wheelInfoColumn : 0;
        String wheelInfo =
                __id6 != 0 ? wheelInfoConverter.convertToDatabaseValue(wheelInfoInfoModel) : null;
        // First part of a put split over two calls; the second one assigns the ID
        collect313311(cursor, 0, 1, __id1, today,
                __id4, lottoDayInfo, __id6, wheelInfo, 0, null, todayLeftTimeColumn,
                entity.getTodayLeftTime(), timestampColumn, entity.getTimestamp(),
                showFiveStarsColumn, entity.isShowFiveStars() ? 1L : 0L, showCardPlaqueColumn,
                entity.isShowCardPlaque() ? 1 : 0, showTablePlaqueColumn,
                entity.isShowTablePlaque() ? 1 : 0, showTopBannerPlaqueColumn,
                entity.isShowTopBannerPlaque() ? 1 : 0, 0, 0, 0, 0);

        // Flag 2 completes the put begun above with flag 1 and key 0. This call carries the last
        // three booleans plus one empty pair, so the 9 numeric values split 6 and 3. A key from
        // entity.getId() of 0 gets a new ID; any other value overwrites that record.
        long __assignedId = collect004000(cursor, entity.getId(), 2, showBottomBannerPlaqueColumn,
                entity.isShowBottomBannerPlaque() ? 1L : 0L, showPromoColumn,
                entity.isShowPromo() ? 1L : 0L, showAdFeedPlaqueColumn,
                entity.isShowAdFeedPlaque() ? 1L : 0L, 0, 0L);

        // Stored back so a later put of this object updates the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<TodayModel> {
        @Override
        public Cursor<TodayModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TodayModelCursor(tx, cursor, boxStore);
        }
    }
}
