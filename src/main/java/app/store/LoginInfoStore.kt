/*
 * Keeps login info as a single row. put with null clears the box. Otherwise saveLoginInfo runs in
 * a transaction: it inserts into an empty box, or overwrites the first existing row by taking over
 * its id. get returns that first row.
 */
package app.store

import com.symero.spi.model.LoginInfo
import io.objectbox.Box

/**
 * 用户信息
 */
class LoginInfoStore(private val box: Box<LoginInfo>) : Store<LoginInfo> {
    /**
     * 保存登录信息
     */
    private fun saveLoginInfo(loginInfo: LoginInfo) {
        if (getBoxStore().isEmpty) {
            loginInfo.id = 0L
            getBoxStore().put(loginInfo)
            return
        }
        // 查询当前存在对象
        val old = getBoxStore().all.firstOrNull() ?: return
        // accessToken为空赋值一下
        if (loginInfo.accessToken.isNullOrBlank()) {
            // For example, saving info with a blank token over a stored row with token T keeps T.
            loginInfo.accessToken = old.accessToken
        }
        loginInfo.id = old.id
        getBoxStore().put(loginInfo)
    }

    override fun getBox(): Box<LoginInfo> {
        return box
    }


    override fun clear() {
        box.removeAll()
    }

    override fun get(): LoginInfo? {
        return box.all.firstOrNull()
    }

    override fun put(entity: LoginInfo?) {
        if (entity == null) {
            clear()
        } else {
            GlobalDao.appBoxStore.runInTx { saveLoginInfo(entity) }
        }
    }

    fun getBoxStore(): Box<LoginInfo> {
        return box
    }

}
