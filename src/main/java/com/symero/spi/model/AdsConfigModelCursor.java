/*
 * Writes AdsConfigModel entities through an ObjectBox cursor. Each of the seven list fields is
 * turned into a String by its own ListAdItemConfigToString instance. The first native call takes
 * four String slots and the completing call three, so put splits them: all, interstitial, nativead
 * and banner go first. offerWall, fyber and survey follow in the call that also carries the entity
 * id and returns the stored id. Both calls must run in this order on the same cursor.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListAdItemConfigToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AdsConfigModelCursor extends Cursor<AdsConfigModel> {

    private final static AdsConfigModel_.AdsConfigModelIdGetter ID_GETTER = AdsConfigModel_.__ID_GETTER;

    /**
     * These are the property ids from AdsConfigModel_, and they do not follow field order (all is
     * 2, interstitial 7, banner 3). Each slot must therefore use its own constant.
     */
    private final static int __ID_all = AdsConfigModel_.all.id;
    private final static int __ID_interstitial = AdsConfigModel_.interstitial.id;
    private final static int __ID_nativead = AdsConfigModel_.nativead.id;
    private final static int __ID_banner = AdsConfigModel_.banner.id;
    private final static int __ID_offerWall = AdsConfigModel_.offerWall.id;
    private final static int __ID_fyber = AdsConfigModel_.fyber.id;
    private final static int __ID_survey = AdsConfigModel_.survey.id;

    /**
     * There is one converter per list property, and each is used only for its own field inside
     * put.
     */
    private final ListAdItemConfigToString allConverter = new ListAdItemConfigToString();
    private final ListAdItemConfigToString interstitialConverter = new ListAdItemConfigToString();
    private final ListAdItemConfigToString nativeadConverter = new ListAdItemConfigToString();
    private final ListAdItemConfigToString bannerConverter = new ListAdItemConfigToString();
    private final ListAdItemConfigToString offerWallConverter = new ListAdItemConfigToString();
    private final ListAdItemConfigToString fyberConverter = new ListAdItemConfigToString();
    private final ListAdItemConfigToString surveyConverter = new ListAdItemConfigToString();

    public AdsConfigModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AdsConfigModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AdsConfigModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AdsConfigModel entity) {
        java.util.List<com.symero.spi.model.AdItemConfig> all = entity.getAll();
        // A null list gets property id 0, which leaves that slot empty. The field is then not
        // written and its converter is not called.
        int __id_all = all != null ? __ID_all : 0;
        java.util.List<com.symero.spi.model.AdItemConfig> interstitial = entity.getInterstitial();
        int __id_interstitial = interstitial != null ? __ID_interstitial : 0;
        java.util.List<com.symero.spi.model.AdItemConfig> nativead = entity.getNativead();
        int __id_nativead = nativead != null ? __ID_nativead : 0;
        java.util.List<com.symero.spi.model.AdItemConfig> banner = entity.getBanner();
        int __id_banner = banner != null ? __ID_banner : 0;

        // Flag 1 opens a multi-call put. The key is 0 here because the entity id is given only in
        // the completing call below.
        collect400000(cursor, 0, 1,
                __id_all, __id_all != 0 ? allConverter.convertToDatabaseValue(all) : null,
                __id_interstitial, __id_interstitial != 0 ? interstitialConverter.convertToDatabaseValue(interstitial) : null,
                __id_nativead, __id_nativead != 0 ? nativeadConverter.convertToDatabaseValue(nativead) : null,
                __id_banner, __id_banner != 0 ? bannerConverter.convertToDatabaseValue(banner) : null);

        java.util.List<com.symero.spi.model.AdItemConfig> offerWall = entity.getOfferWall();
        int __id_offerWall = offerWall != null ? __ID_offerWall : 0;
        java.util.List<com.symero.spi.model.AdItemConfig> fyber = entity.getFyber();
        int __id_fyber = fyber != null ? __ID_fyber : 0;
        java.util.List<com.symero.spi.model.AdItemConfig> survey = entity.getSurvey();
        int __id_survey = survey != null ? __ID_survey : 0;

        // Flag 2 completes the put begun above and passes the entity id. The store returns the id
        // under which the object was kept; an entity with id 0 receives a newly assigned one.
        // Writing it back makes a later put update the same object.
        long id = collect313311(cursor, entity.getId(), 2,
                __id_offerWall, __id_offerWall != 0 ? offerWallConverter.convertToDatabaseValue(offerWall) : null,
                __id_fyber, __id_fyber != 0 ? fyberConverter.convertToDatabaseValue(fyber) : null,
                __id_survey, __id_survey != 0 ? surveyConverter.convertToDatabaseValue(survey) : null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<AdsConfigModel> {

        @Override
        public Cursor<AdsConfigModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AdsConfigModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
