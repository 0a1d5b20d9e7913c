/*
 * Checks how HomeDataModel lays out its home list from the boxes in the store, and that a model
 * comes back equal after a Parcel round trip. The layout test seeds the today, conf and Facebook
 * card boxes before building the model, so the list's ads and card come from them. The parcel
 * tests fill the nested model types, including a Gson JsonObject, and compare with equals.
 */
package com.symero.spi.model

import android.app.Application
import android.os.Parcel
import app.store.AppData
import app.store.TestBoxStore
import com.google.gson.JsonObject
import com.symero.spi.dao.TodayModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeDataModelTest {
    @Test
    fun homeListPlacesTheFacebookCardAndAFeedAdPerInterval() {
        TestBoxStore.openEmpty()
        // The today record's date equals the model's today below, and its feed plaque flag is on.
        AppData.todayBox.put(TodayModel(today = "2026-12-16", showAdFeedPlaque = true))
        AppData.confBox.put(ConfModel(adFeedInterval = 4))
        AppData.bindFacebookCardBox.put(BindFacebookCard(position = 1))
        // scratchOriginCount matches the eight cards built below.
        HomeDataModel.scratchOriginCount = 8
        val home = HomeDataModel(
            scratches = (0 until 8).map { ScratcheModel(id = it + 1L, name = "$it", index = it) },
            lottoBaseInfo = LottoBaseInfo(measures = emptyList()),
            today = "2026-12-16"
        )

        // Each item is mapped to a short tag; an unexpected type shows its class name in the
        // failure message.
        val names = home.gameItemModes.map {
            when (it) {
                is GameItemScratcheModel -> "s${it.scratcheModel.index}"
                is GameItemFacebookModel -> "fb"
                is GameItemAdFeedModel -> "ad"
                is GameItemHeaderSpaceModel -> "header"
                is GameItemFooterSpaceModel -> "footer"
                is GameItemlottoModel -> "lotto"
                else -> it.javaClass.simpleName
            }
        }
        // Worked layout with an interval of 4: an ad follows every fourth card, so after s0 to s3
        // and after s4 to s7. The Facebook card goes in at index 1 among the cards and does not
        // count toward the four. The header and lotto rows lead the list, and the footer ends it.
        assertEquals(
            listOf("header", "lotto", "s0", "fb", "s1", "s2", "s3", "ad", "s4", "s5", "s6", "s7", "ad", "footer"),
            names
        )
    }
    @Test
    fun homeDataSurvivesAParcel() {
        val cash = NodelInfo(unit = "cash", number = 120)
        val home = HomeDataModel(
            adsConfig = AdsConfigModel(banner = listOf(AdItemConfig())),
            conf = ConfModel(appLink = "link", adFeedInterval = 4, notifications = listOf(NotificationModel(title = "t"))),
            specialRewards = cash, checkInRewardRules = listOf(cash),
            lottoBaseInfo = LottoBaseInfo(measures = listOf(cash), nextRevealDay = "d"),
            scratches = listOf(ScratcheModel(id = 1, income = cash, name = "3", isLocked = true)),
            lottoUserResult = LottoUserResultModel(day = "d", numbers = listOf(1, 2), resultIncome = cash),
            today = "2026-12-16", showPromo = true, todayTotalScratchCount = 9
        )
        // The parcel must be rewound to position 0 after writing, or createFromParcel would start
        // reading at the end.
        val parcel = Parcel.obtain()
        home.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // assertEquals uses HomeDataModel.equals, so every nested model filled above must come
        // back equal for this to pass.
        assertEquals(home, HomeDataModel.CREATOR.createFromParcel(parcel))
    }

    @Test
    fun homeDataWithABTestParametersSurvivesAParcel() {
        // The A/B parameters carry a Gson JsonObject, which the round trip must rebuild as an
        // equal object.
        val params = JsonObject().apply { addProperty("group", "b") }
        val home = HomeDataModel(abtestStrategy = AbParamInfo(abdata = listOf(params)), today = "2026-12-16")
        val parcel = Parcel.obtain()
        home.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(home, HomeDataModel.CREATOR.createFromParcel(parcel))
    }
}
